/*
 * Builds the 上课 tab's two-page pager and its share sheet. onCreateView inflates the layout, binds
 * the annotated views, then fills the pager. onDestroyView releases the bindings, and the next
 * onCreateView binds afresh. getInstance keeps one fragment in a static field, so every caller
 * gets the same fragment object.
 */
package com.ralnoren.khb.ui.conf;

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
import com.ralnoren.khb.ui.conf.conf.ConfListFragment;
import com.ralnoren.khb.ui.conf.conf.SupportCenterActivity;
import com.ralnoren.khb.ui.conf.conf.manage.UserManageActivity;
import com.ralnoren.khb.ui.conf.conf.manage.account.AccountManageActivity;
import com.ralnoren.khb.ui.conf.conf.manage.account.ConfManageActivity;
import com.ralnoren.khb.ui.conf.live.ConfLiveFragment;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;

/**
 * 上课 tab: a pager with the course list (ConfListFragment) and the live rooms (ConfLiveFragment)
 * under its TabLayout. The share button opens a sheet with the own room and the management
 * screens.
 */
public class ConfFragment extends BaseFragment {
    /**
     * Set on the first getInstance call and kept afterwards; nothing here clears it.
     */
    private static ConfFragment confFragment;

    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Assigned in onCreateView and released in onDestroyView; it is replaced on every view
     * rebuild.
     */
    Unbinder unbinder;

    /**
     * Its length is the page count and its entries are the tab labels, so index 0 is the course
     * page and index 1 the live page.
     */
    private String[] mTitles = {"课程", "直播"};

    public static ConfFragment getInstance() {
        if (confFragment == null) {
            confFragment = new ConfFragment();
        }
        return confFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conf, container, false);
        // Binding must come before initView, which uses vpContent and tabLayout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Child fragments live in the child manager, which finds the pages again by tag when the
        // view is rebuilt; getItem only runs for a page it does not hold yet.
        vpContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only position 0 gets the course list. Every other position gets the live page,
                // and with two titles that means position 1.
                return position == 0 ? new ConfListFragment() : new ConfLiveFragment();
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
        // The tabs take their labels from getPageTitle and stay in step with page swipes.
        tabLayout.setupWithViewPager(vpContent);
    }

    /**
     * 分享:我的课堂(邀请、测试入会)及管理入口
     */
    @OnClick(R.id.fl_share)
    public void onViewClicked(View view) {
        // A new sheet is built and shown on each click, so no sheet state carries over between
        // clicks.
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("我的课堂", "用户管理", "账号管理", "会议室管理")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Positions follow the labels above; cancel (-1) does nothing.
                        switch (position) {
                            case 0:
                                // None of the four screens gets extras; each starts from mContext
                                // alone.
                                startActivity(new Intent(mContext, SupportCenterActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(mContext, UserManageActivity.class));
                                break;
                            case 2:
                                startActivity(new Intent(mContext, AccountManageActivity.class));
                                break;
                            case 3:
                                startActivity(new Intent(mContext, ConfManageActivity.class));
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
        // Unbinding after super nulls the bound views that belonged to the view now gone.
        unbinder.unbind();
    }
}
