/*
 * onCreateView inflates the layout, binds the annotated views, then sets up the pager and the +
 * button; onDestroyView releases those bindings. The map button and the search bar go through one
 * ButterKnife click handler. The + button gets a plain listener and its own action sheet.
 * getInstance keeps one fragment in a static field, so every caller receives the same object.
 */
package com.ralnoren.khb.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseFragment;
import com.ralnoren.khb.ui.contact.amap.MapActivity;
import com.ralnoren.khb.ui.contact.common.SearchBarActivity;
import com.ralnoren.khb.ui.contact.group.GroupListFragment;
import com.ralnoren.khb.ui.contact.group.NewGroupActivity;
import com.ralnoren.khb.ui.contact.user.CompanyUserListFragment;
import com.ralnoren.khb.ui.contact.user.ContactUserAllListActivity;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;

/**
 * 通讯录 tab：公司成员（CompanyUserListFragment）和讨论组（GroupListFragment）两页；
 * 地图按钮打开 MapActivity，搜索栏打开"联系人"模式的搜索，"+" 打开新建讨论组和外部联系人。
 */
public class ContactFragment extends BaseFragment {
    /**
     * Created on the first getInstance call and then reused; nothing here resets it.
     */
    private static ContactFragment contactFragment;

    @BindView(R.id.iv_map)
    FrameLayout ivMap;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tool_bar)
    FrameLayout toolBar;
    /**
     * Replaced on each onCreateView and used in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The length gives the page count and the entries give the tab labels; index 0 is the member
     * list and index 1 the groups.
     */
    private String[] mTitles = {"联系人", "讨论组"};

    public static ContactFragment getInstance() {
        if (contactFragment == null) {
            contactFragment = new ContactFragment();
        }
        return contactFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The pages live in the child manager, which finds them again by tag when the view is
        // rebuilt.
        vpContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gets a new CompanyUserListFragment. Any other position gets the
                // object that GroupListFragment.getInstance returns.
                return position == 0 ? new CompanyUserListFragment() : GroupListFragment.getInstance();
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // The tabs take their labels from getPageTitle and follow the pager.
        tabLayout.setupWithViewPager(vpContent);
        // fl_add is found by id and wired by hand, outside ButterKnife, so unbind does not detach
        // this listener.
        view.findViewById(R.id.fl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu();
            }
        });
    }

    @OnClick({R.id.iv_map, R.id.frame_layout})
    public void onViewClicked(View view) {
        // Both bound ids share this handler. The switch picks by id, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_map:
                startActivity(new Intent(mContext, MapActivity.class));
                break;
            case R.id.frame_layout:
                Intent intent = new Intent(mContext, SearchBarActivity.class);
                // The string extra "flag" set to "contact" is the only data SearchBarActivity gets
                // from here.
                intent.putExtra("flag", "contact");
                startActivity(intent);
                break;
        }
    }

    private void showAddMenu() {
        // A new sheet is built each time + is tapped.
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("新建讨论组", "外部联系人")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Positions 0 and 1 follow the two labels in order; any other position
                        // does nothing.
                        switch (position) {
                            case 0:
                                startActivity(new Intent(mContext, NewGroupActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(mContext, ContactUserAllListActivity.class));
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build()
                .setCancelable(true)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the bound views of the destroyed view; the next onCreateView
        // binds again.
        unbinder.unbind();
    }
}
