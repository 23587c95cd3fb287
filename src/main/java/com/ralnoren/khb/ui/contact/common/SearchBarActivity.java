/*
 * Fills one of four searchable lists on a page whose search bar and result list are bound into
 * BaseSearchBarActivity. Each init hook records its mode, builds an adapter over the shown list
 * and attaches it with a text watcher. Except in changeManager mode, it also starts the request
 * that loads the full list. Every text change runs filter, which uses mMode to choose which full
 * list to scan and which adapter to refresh. Picking an entry sends a join, quit or manager-change
 * request, or opens a details page.
 */
package com.ralnoren.khb.ui.contact.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;

import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.adapter.search.ContactGroupListAdapter;
import com.ralnoren.khb.adapter.search.ContactUserRecycleAdapter;
import com.ralnoren.khb.adapter.search.GroupAndUserListAdapter;
import com.ralnoren.khb.bean.common.SearchBean;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.group.ConfGroupListUserBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.presenter.ConfGroupPresenter;
import com.ralnoren.khb.ui.contact.group.ChangeManagerActivity;
import com.ralnoren.khb.ui.contact.group.GroupDetailsActivity;
import com.ralnoren.khb.ui.contact.user.ContactUserListDetailsActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.confgroup.ChangeConfgroupManagerView;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;

import java.util.List;

/**
 * 搜索页。每种模式先取到完整列表（base），输入的文字把 base 里名字含有它的条目筛到当前显示的列表（current）。
 * "joinGroup"：所有讨论组，点击加入；"contact"：自己的讨论组和人员，点击看详情，长按讨论组退出；
 * "changeManager"：讨论组成员（extras "confGroupListUserBean"、"gid"），点击转移管理员；
 * "AllUser"：公司所有成员，点击看详情。
 */
public class SearchBarActivity extends BaseSearchBarActivity {

    /**
     * Values for mMode. Each is set by its init hook and read only in filter.
     */
    private static final int MODE_JOIN_GROUP = 0;
    private static final int MODE_CONTACT = 1;
    private static final int MODE_CHANGE_MANAGER = 2;
    private static final int MODE_ALL_USER = 3;

    private int mMode;
    /**
     * The group whose manager is being changed. It is read from the "gid" extra in changeManager
     * mode only, and is 0 when that extra is absent.
     */
    private long mGid;
    //转移管理员
    private ConfGroupPresenter mChangeManagerPresenter;

    @Override
    protected void initJoinGroup() {
        mMode = MODE_JOIN_GROUP;
        // The adapter draws from groupListCurrent, which is the list that filter refills.
        contactGroupListAdapter = new ContactGroupListAdapter(mContext, groupListCurrent);
        contactGroupListAdapter.setSearchBarAble(false);
        contactGroupListAdapter.setOnItemClickListener(new ContactGroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GroupBean groupBean) {
                // Tapping a group sends the join request at once, with no confirmation.
                mJoinConfgroupPresenter.joinConfgroup(SpUtils.getToken(mContext), groupBean.getGid());
            }
        });
        initSearchList(contactGroupListAdapter);
        mGetConfGroupListPersenter.getConfGroupList(SpUtils.getToken(mContext), 0, 100, false);
    }

    @Override
    protected void initContact() {
        mMode = MODE_CONTACT;
        mGroupAndUserListAdapter = new GroupAndUserListAdapter(mContext, searchListCurrent);
        mGroupAndUserListAdapter.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onClick(int position, Object data) {
                SearchBean searchBean = (SearchBean) data;
                // Group rows open GroupDetailsActivity with the gid, name and kind. Every other
                // row type is treated as a user.
                if (SearchBean.TYPE_GROUP.equals(searchBean.getType())) {
                    GroupBean groupBean = searchBean.getGroup();
                    Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                    intent.putExtra("gid", groupBean.getGid());
                    intent.putExtra("cName", groupBean.getName());
                    intent.putExtra("kind", groupBean.getKind());
                    startActivity(intent);
                } else {
                    openUserDetails(searchBean.getUser());
                }
            }
        });
        mGroupAndUserListAdapter.setOnLongClickListener(new BaseOnClickListener() {
            @Override
            public void onClick(int position, Object data) {
                final GroupBean groupBean = ((SearchBean) data).getGroup();
                new AlertView.Builder()
                        .setContext(mContext)
                        .setStyle(AlertView.Style.ActionSheet)
                        .setMessage(null)
                        .setCancelText("取消")
                        .setDestructive("退出讨论组")
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Only position 0, the destructive 退出讨论组 item, sends the quit
                                // request.
                                if (position == 0) {
                                    mQuitConfgroupPresenter.quitConfgroup(SpUtils.getToken(mContext), groupBean.getGid(), "");
                                }
                            }
                        })
                        .build()
                        .setCancelable(true)
                        .show();
            }
        });
        initSearchList(mGroupAndUserListAdapter);
        mGetGroupAndUserListPersenter.getGroupAndUserList(SpUtils.getToken(mContext));
    }

    @Override
    protected void initChangeManager() {
        mMode = MODE_CHANGE_MANAGER;
        mGid = getIntent().getLongExtra("gid", 0L);
        // mChangeConfgroupManagerView is this presenter's view, so manager-change results arrive
        // in its callbacks at the end of the class.
        mChangeManagerPresenter = new ConfGroupPresenter(mChangeConfgroupManagerView);
        // 候选人是讨论组里除自己以外的成员，由 ChangeManagerActivity 带来，不用再请求
        ConfGroupListUserBean bean = (ConfGroupListUserBean) getIntent().getSerializableExtra("confGroupListUserBean");
        String selfUid = SpUtils.getUserInfo(mContext).getUid();
        // The candidate list is built only once, here, from the intent. A missing bean leaves it
        // empty, and no request is made to fill it.
        if (bean != null) {
            for (UserBean userBean : bean.getList()) {
                if (!userBean.getUid().equals(selfUid)) {
                    changeManagerBase.add(userBean);
                }
            }
        }
        mChangeManagerAdapter = new ContactUserRecycleAdapter(mContext, changeManagerCurrent);
        mChangeManagerAdapter.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onClick(int position, Object data) {
                // 第 0 行是固定的头部，不是成员
                if (position == 0) {
                    return;
                }
                // Any other row sends the tapped user's uid as the new manager at once.
                mChangeManagerPresenter.changeConfgroupManager(SpUtils.getToken(mContext), mGid, ((UserBean) data).getUid());
            }
        });
        initSearchList(mChangeManagerAdapter);
    }

    @Override
    protected void initAllUser() {
        mMode = MODE_ALL_USER;
        mAllUserrecycleAdapter = new ContactUserRecycleAdapter(mContext, allUserCurrent);
        mAllUserrecycleAdapter.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onClick(int position, Object data) {
                // 头部：1 查找联系人（就是本页），2 手机通讯录
                if (position == 0) {
                    // On the header row, data holds an Integer, not a UserBean, and only the value
                    // 2 does anything.
                    if ((int) data == 2) {
                        Intent intent = new Intent(mContext, LocalContactListActivity.class);
                        // In "self" mode the address book page can invite unregistered numbers or
                        // add registered ones as contacts.
                        intent.putExtra("flag", "self");
                        startActivity(intent);
                    }
                    return;
                }
                openUserDetails((UserBean) data);
            }
        });
        initSearchList(mAllUserrecycleAdapter);
        mGetDepartmentAllUserPersenter.getDepartmentAllUser(SpUtils.getToken(mContext));
    }

    /**
     * Used by every mode. The watcher it adds runs filter again on each edit, so the results
     * follow the text as it is typed.
     */
    private void initSearchList(RecyclerView.Adapter adapter) {
        rvSearchList.setLayoutManager(new LinearLayoutManager(mContext));
        rvSearchList.setAdapter(adapter);
        searchBar.getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed, so a key of only spaces counts as empty
                // and clears the results.
                filter(s.toString().trim());
            }
        });
    }

    /**
     * 把 base 列表里含有 key 的条目放进当前列表；key 为空时清空当前列表。
     */
    private void filter(String key) {
        switch (mMode) {
            case MODE_JOIN_GROUP:
                groupListCurrent.clear();
                for (GroupBean groupBean : groupListBase) {
                    // first is reset on every base entry and set again only on the first match. At
                    // most one header therefore sits above the results, however the entries were
                    // flagged before.
                    groupBean.setFirst(false);
                    if (matches(key, groupBean.getName())) {
                        groupListCurrent.add(groupBean);
                    }
                }
                if (groupListCurrent.size() > 0) {
                    groupListCurrent.get(0).setFirst(true);
                }
                contactGroupListAdapter.notifyDataSetChanged();
                break;
            case MODE_CONTACT:
                searchListCurrent.clear();
                // 段名只在一段的第一行上；每段筛出的第一行标为 isFirst 并带上段名
                String section = null;
                // shown holds the last section that has been given a header, so each section's
                // first match gets that header once. Example: take base rows A (header "讨论组"), B,
                // C (header "联系人") and D. A key matching only B and D marks both of them first,
                // with "讨论组" and "联系人" as their headers.
                String shown = null;
                for (SearchBean searchBean : searchListBase) {
                    // section follows the header rows even when those rows do not match, so a
                    // match later in a section still gets that section's name.
                    if (searchBean.getHeaderName() != null) {
                        section = searchBean.getHeaderName();
                    }
                    searchBean.setFirst(false);
                    if (matches(key, searchBean.getName())
                            || (searchBean.getUser() != null && matches(key, searchBean.getUser().getMobile()))) {
                        if (!section.equals(shown)) {
                            searchBean.setFirst(true);
                            // This also writes onto the base entry. Because it writes the name of
                            // the section that row already belongs to, later filters read the same
                            // section.
                            searchBean.setHeaderName(section);
                            shown = section;
                        }
                        searchListCurrent.add(searchBean);
                    }
                }
                mGroupAndUserListAdapter.notifyDataSetChanged();
                break;
            case MODE_CHANGE_MANAGER:
                filterUsers(key, changeManagerBase, changeManagerCurrent);
                mChangeManagerAdapter.notifyDataSetChanged();
                break;
            case MODE_ALL_USER:
                filterUsers(key, allUserBase, allUserCurrent);
                mAllUserrecycleAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void filterUsers(String key, List<UserBean> base, List<UserBean> current) {
        current.clear();
        for (UserBean userBean : base) {
            // A user matches on nickname, username or mobile. For example, key "138" finds a user
            // by number even when neither name contains it.
            if (matches(key, userBean.getNickname()) || matches(key, userBean.getUsername()) || matches(key, userBean.getMobile())) {
                current.add(userBean);
            }
        }
    }

    private static boolean matches(String key, String value) {
        // A case-insensitive substring test: key "li" matches "Li Lei". An empty key or a null
        // value never matches.
        return !TextUtils.isEmpty(key) && value != null && value.toLowerCase().contains(key.toLowerCase());
    }

    private void openUserDetails(UserBean userBean) {
        Intent intent = new Intent(mContext, ContactUserListDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", userBean);
        intent.putExtras(bundle);
        // The details page is always opened with flag "company", in both contact and all-user
        // modes.
        intent.putExtra("flag", "company");
        startActivity(intent);
    }

    /**
     * 转移管理员
     */
    private ChangeConfgroupManagerView mChangeConfgroupManagerView = new ChangeConfgroupManagerView() {

        @Override
        public void onChangeConfgroupManagerSuccess(String message) {
            ToastUtils.showShort(mContext, "转移管理员成功");
            // Closes ChangeManagerActivity as well as this page, so both leave the back stack
            // after the change.
            AppManager.getAppManager().finishActivity(ChangeManagerActivity.class);
            finish();
        }

        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }
    };
}
