/*
 * Lists the discussion groups the user follows and opens the join screen or a group's details on
 * tap. ContactPresenter fetches the list on every onResume and on pull-to-refresh, and the result
 * is copied into groupBeanList for GroupListAdapter. Both presenter callbacks first stop the
 * refresh spinner if it is running. One instance is kept in a static field for reuse through
 * getInstance, and that field is cleared when the instance is destroyed.
 */
package com.ralnoren.khb.ui.contact.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.adapter.contact.GroupListAdapter;
import com.ralnoren.khb.base.BaseFragment;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.GetGroupConcernListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人-讨论组
 */

public class GroupListFragment extends BaseFragment implements GetGroupConcernListView {
    /**
     * This static instance is created lazily by getInstance and cleared in onDestroy. Each
     * onCreateView binds a new root.
     */
    public static GroupListFragment groupListFragment;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    Unbinder unbinder;
    private View rootView;
    private ContactPresenter mGetGroupListPresenter;
    private GroupListAdapter mGroupListAdapter;
    private List<GroupBean> groupBeanList = new ArrayList<>();

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Returns the stored instance and creates one only when the field is null.
     */
    public static GroupListFragment getInstance() {
        if (groupListFragment == null) {
            groupListFragment = new GroupListFragment();
        }
        return groupListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation inflates a new root and builds a new presenter, and the matching
        // unbinder is released in onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_contact_group, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mGetGroupListPresenter = new ContactPresenter(this);
        initView();
        return rootView;
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list, and the spinner stops in
                // onGetGroupConcernListSuccess or onError.
                mGetGroupListPresenter.getGroupConcernList(SpUtils.getToken(mContext));
            }
        });
        mGroupListAdapter = new GroupListAdapter(mContext, groupBeanList);
        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        recycleList.setAdapter(mGroupListAdapter);
        mGroupListAdapter.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onClick(int position, Object data) {
                // Adapter position 0 always opens JoinGroupActivity, and only other positions are
                // read as groups.
                if (position == 0) {
                    startActivity(new Intent(mContext, JoinGroupActivity.class));
                } else {
                    if (data instanceof GroupBean) {
                        GroupBean itemSearchGroupBean = (GroupBean) data;
                        Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                        // These extra keys match the ones GroupDetailsActivity reads in onCreate:
                        // gid as a long, cName and kind.
                        intent.putExtra("gid", itemSearchGroupBean.getGid());
                        intent.putExtra("cName", itemSearchGroupBean.getName());
                        intent.putExtra("kind", itemSearchGroupBean.getKind());
                        startActivity(intent);
                    } else {
                        // An item that is not a GroupBean only shows a toast and opens nothing.
                        ToastUtils.showShort(mContext, "数据错误");
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from a join or a details screen shows the current
        // list.
        mGetGroupListPresenter.getGroupConcernList(SpUtils.getToken(mContext));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why both callbacks check refreshLayout
        // for null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static instance is let go with its activity; getInstance makes a new one.
        if (groupListFragment == this) groupListFragment = null;
    }

    @Override
    public void onGetGroupConcernListSuccess(List<GroupBean> list) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Refilled in place because the adapter was built on this same list.
        groupBeanList.clear();
        groupBeanList.addAll(list);
        mGroupListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String message) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, message);
    }
}
