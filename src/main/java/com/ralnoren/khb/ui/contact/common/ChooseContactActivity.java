/*
 * Lets the user tick people and then creates a discussion group, adds those people to a group, or
 * removes them from it, depending on the "flag" extra. In "create" mode the candidates come
 * straight from the contact presenter. The other modes first fetch the group's members. "add" uses
 * that list to hide existing members, and "delete" uses it as the candidate list itself. The
 * picked uids live in one set that the activity and its adapter share. The header's right button
 * sends them to the group presenter, whose success callbacks close the page.
 */
package com.ralnoren.khb.ui.contact.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.group.ConfGroupListUserBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.presenter.ConfGroupPresenter;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.ui.contact.group.NewGroupActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.confgroup.AddConfgroupUserView;
import com.ralnoren.khb.view.confgroup.CreateConfgroupView;
import com.ralnoren.khb.view.confgroup.DeleteConfgroupUserView;
import com.ralnoren.khb.view.confgroup.GetConfGroupUserListView;
import com.ralnoren.khb.view.contact.GetContactAllListView;
import com.ralnoren.khb.view.contact.GetContactListView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择讨论组成员。flag "create"（extras "isCompany"、"name"）：从公司成员（公司讨论组）或外部联系人中选人，新建讨论组；
 * "add"（extras "kind"、"gid"）：从同样的来源中选不在组里的人加入；"delete"（extra "gid"）：从组员中选人移出。
 */
public class ChooseContactActivity extends BaseActivity implements GetContactAllListView, GetContactListView,
        GetConfGroupUserListView, CreateConfgroupView, AddConfgroupUserView, DeleteConfgroupUserView {

    private HeaderView headerView;
    private String mFlag;
    private boolean mIsCompany;
    private String mGroupName;
    /**
     * Stays 0 when there is no "gid" extra. Only the member-list, "add" and "delete" requests send
     * it to the server.
     */
    private long mCurrentGid;
    private List<UserBean> userBeanList = new ArrayList<>();
    /**
     * Holds the uids of the current group members, filled from the member-list response. Only
     * "add" mode reads it, to skip people already in the group.
     */
    private Set<String> memberUids = new HashSet<>();
    /**
     * The same Set instance is handed to ChooseAdapter. Taps in the list and the clear in
     * showCandidates therefore change exactly what submit sends.
     */
    private Set<String> chosenUids = new HashSet<>();
    private ChooseAdapter mChooseAdapter;
    private ContactPresenter mContactPresenter;
    private ConfGroupPresenter mConfGroupPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contact);
        mFlag = getIntent().getStringExtra("flag");
        mCurrentGid = getIntent().getLongExtra("gid", 0L);
        mGroupName = getIntent().getStringExtra("name");
        // "add" 按讨论组的种类选来源：kind 1 是公司讨论组
        mIsCompany = "create".equals(mFlag) ? getIntent().getBooleanExtra("isCompany", false)
                : getIntent().getIntExtra("kind", -1) == 1;
        // Both presenters take this activity as their view, so their results come back through the
        // callback methods below.
        mContactPresenter = new ContactPresenter(this);
        mConfGroupPresenter = new ConfGroupPresenter(this);
        initView();
        if ("create".equals(mFlag)) {
            loadCandidates();
        } else {
            // "add" 先取组员以便排除，"delete" 只从组员中选
            mConfGroupPresenter.getConfGroupUserList(SpUtils.getToken(mContext), mCurrentGid);
        }
    }

    private void initView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setHeader("delete".equals(mFlag) ? "移除成员" : "选择成员")
                .setLeftText("返回")
                .setRightText("确定")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        submit();
                    }
                });
        RecyclerView rvChooseList = (RecyclerView) findViewById(R.id.rv_choose_list);
        rvChooseList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given the activity's own list and set objects, so it sees later clears
        // and refills once they are followed by notifyDataSetChanged.
        mChooseAdapter = new ChooseAdapter(mContext, userBeanList, chosenUids);
        rvChooseList.setAdapter(mChooseAdapter);
    }

    private void loadCandidates() {
        if (mIsCompany) {
            // Company candidates come from the all-contacts list and the others from the contact
            // list. Both success callbacks end in showCandidates.
            mContactPresenter.getContactAllList(SpUtils.getToken(mContext), 0, 1024);
        } else {
            mContactPresenter.getContactList(SpUtils.getToken(mContext), 0, 1024);
        }
    }

    private void submit() {
        // With nothing ticked, only a hint is shown and no request is sent.
        if (chosenUids.isEmpty()) {
            ToastUtils.showShort(mContext, "请选择成员");
            return;
        }
        // Copying the HashSet gives the uids in no particular order.
        List<String> uids = new ArrayList<>(chosenUids);
        String token = SpUtils.getToken(mContext);
        // Any non-null flag other than these three sends nothing.
        switch (mFlag) {
            case "create":
                // The kind argument is 1 for a company group and 0 otherwise, which matches the
                // kind == 1 test in onCreate.
                mConfGroupPresenter.createConfgroup(token, mGroupName, mIsCompany ? 1 : 0, uids);
                break;
            case "add":
                mConfGroupPresenter.addConfgroupUser(token, mCurrentGid, uids);
                break;
            case "delete":
                mConfGroupPresenter.deleteConfgroupUser(token, mCurrentGid, uids);
                break;
        }
    }

    /**
     * 候选人：去掉自己、列表里的操作行（uid "-1"、"-2"）和已在组里的人。
     */
    private void showCandidates(List<UserBean> list) {
        // Example: take rows with uids null, "-1", self, "12" and "15", where "15" is already a
        // member. "add" shows only "12", while "create" shows "12" and "15", because memberUids
        // stays empty in create mode.
        String selfUid = SpUtils.getUserInfo(mContext).getUid();
        // The list is rebuilt in place because the adapter holds this same list object.
        userBeanList.clear();
        for (UserBean userBean : list) {
            String uid = userBean.getUid();
            if (uid == null || uid.equals(selfUid) || "-1".equals(uid) || "-2".equals(uid)) {
                continue;
            }
            if ("add".equals(mFlag) && memberUids.contains(uid)) {
                continue;
            }
            userBeanList.add(userBean);
        }
        // The ticks are dropped on every refresh, so a uid that left the list cannot stay picked
        // without being visible.
        chosenUids.clear();
        mChooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetContactAllListSuccess(List<UserBean> userBeans) {
        showCandidates(userBeans);
    }

    @Override
    public void onGetContactListSuccess(List<UserBean> userBeans) {
        showCandidates(userBeans);
    }

    @Override
    public void onGetConfGroupUserListSuccess(ConfGroupListUserBean bean) {
        // The set is cleared first so that a repeated response cannot keep uids of people who are
        // no longer listed.
        memberUids.clear();
        for (UserBean userBean : bean.getList()) {
            memberUids.add(userBean.getUid());
        }
        // In "delete" mode the members themselves are the candidates, minus self and the "-1" and
        // "-2" rows, so the user cannot remove themselves. In "add" mode the candidate request
        // starts only now, after memberUids is filled, so the exclusion sees the whole member set.
        if ("delete".equals(mFlag)) {
            showCandidates(bean.getList());
        } else {
            loadCandidates();
        }
    }

    @Override
    public void onCreateConfgroupSuccess(GroupBean groupBean) {
        ToastUtils.showShort(mContext, "创建讨论组成功");
        // Closes NewGroupActivity as well as this page, so both leave the back stack once the
        // group exists.
        AppManager.getAppManager().finishActivity(NewGroupActivity.class);
        finish();
    }

    @Override
    public void onAddConfgroupUserSuccess(String message) {
        ToastUtils.showShort(mContext, "添加成员成功");
        finish();
    }

    @Override
    public void onDeleteConfgroupUserSuccess(String message) {
        ToastUtils.showShort(mContext, "移除成员成功");
        finish();
    }

    @Override
    public void onError(String message) {
        // A failed request only shows the message. The page stays open and the ticks are kept, so
        // the user can press 确定 again.
        ToastUtils.showErrorStatus(mContext, message);
    }

    /**
     * 可多选的人员列表，选中的 uid 存在 chosenUids 里。
     */
    private static class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ItemViewHolder> {
        private Context mContext;
        private List<UserBean> userBeanList;
        private Set<String> chosenUids;

        ChooseAdapter(Context context, List<UserBean> userBeanList, Set<String> chosenUids) {
            this.mContext = context;
            this.userBeanList = userBeanList;
            this.chosenUids = chosenUids;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            // The name falls back from nickname to username, and then to an empty string.
            final UserBean userBean = userBeanList.get(position);
            String name = TextUtils.isEmpty(userBean.getNickname()) ? userBean.getUsername() : userBean.getNickname();
            if (name == null) {
                name = "";
            }
            // The round header shows the last two characters: "张小明" gives "小明". A one-character
            // name is shown whole, and an empty name leaves the header blank.
            holder.tvHeader.setText(name.length() >= 2 ? name.substring(name.length() - 2) : name);
            holder.tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
            holder.tvTitle.setText(name);
            holder.cbChoose.setChecked(chosenUids.contains(userBean.getUid()));
            // The listener is set again on every bind, so it captures the bean now at this
            // position and not one from an earlier use of the recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the uid was not chosen. One tap therefore unticks
                    // a chosen row or ticks an unchosen one.
                    if (!chosenUids.remove(userBean.getUid())) {
                        chosenUids.add(userBean.getUid());
                    }
                    // The box is set from the set, not toggled on its own, so it shows exactly
                    // what submit will send.
                    holder.cbChoose.setChecked(chosenUids.contains(userBean.getUid()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return userBeanList.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView tvHeader;
            TextView tvTitle;
            CheckBox cbChoose;

            ItemViewHolder(View itemView) {
                super(itemView);
                tvHeader = (TextView) itemView.findViewById(R.id.tv_header);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                cbChoose = (CheckBox) itemView.findViewById(R.id.cb_choose);
            }
        }
    }
}
