/*
 * Lets the user join a discussion group. initView requests the group list once and shows it
 * through ContactGroupListAdapter, and tapping a row sends a join request for that group's gid. A
 * successful load replaces both the local list and the shared CommonData.confGroupBeen with the
 * same entries, and marks the first entry. A successful join shows a toast and closes the screen,
 * while errors only show a toast.
 */
package com.ralnoren.khb.ui.contact.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.search.ContactGroupListAdapter;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.bean.group.ConfGroupListBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.presenter.ConfGroupPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.confgroup.GetConfGroupListView;
import com.ralnoren.khb.view.confgroup.JoinConfgroupView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.ArrayList;

/**
 * 加入讨论组
 */
public class JoinGroupActivity extends BaseActivity implements GetConfGroupListView, JoinConfgroupView {
    @BindView(R.id.rv_join_conf)
    RecyclerView rvJoinConf;
    @BindView(R.id.header_view)
    HeaderView headerView;
    private ArrayList<GroupBean> groupList = new ArrayList<>();
    private ConfGroupPresenter mGetConfGroupListPersenter, mJoinConfgroupPresenter;
    private ContactGroupListAdapter contactGroupListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_join_group);
        ButterKnife.bind(this);
        mGetConfGroupListPersenter = new ConfGroupPresenter(this);
        mJoinConfgroupPresenter = new ConfGroupPresenter(this);
        initView();
    }

    private void initView() {
        headerView.setHeader("加入讨论组")
                .setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        rvJoinConf.setLayoutManager(new LinearLayoutManager(mContext));
        contactGroupListAdapter = new ContactGroupListAdapter(mContext, groupList);
        contactGroupListAdapter.setOnItemClickListener(new ContactGroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GroupBean confGroupBean) {
                // The join request goes out on each tap without confirmation.
                mJoinConfgroupPresenter.joinConfgroup(SpUtils.getToken(mContext), confGroupBean.getGid());
            }
        });

        rvJoinConf.setAdapter(contactGroupListAdapter);
        // The list is loaded only here, so it is not refreshed when the activity resumes.
        mGetConfGroupListPersenter.getConfGroupList(SpUtils.getToken(mContext), 0, 100, false);
    }

    @Override
    public void onJoinConfGroupSuccess(String message) {
        ToastUtils.showShort(mContext, "加入讨论组成功");
        // Closes with finish directly, while the back button goes through AppManager.
        finish();
    }

    @Override
    public void onGetConfGroupListSuccess(ConfGroupListBean entity) {
        // The shared list and the local list receive the same entries from one response.
        CommonData.confGroupBeen.clear();
        CommonData.confGroupBeen.addAll(entity.getList());
        groupList.clear();
        groupList.addAll(entity.getList());
        LogUtils.e(groupList + "");
        // Only the first entry is marked as first, and an empty result skips the marking.
        if (groupList.size() > 0) {
            groupList.get(0).setFirst(true);
        }
        contactGroupListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }
}
