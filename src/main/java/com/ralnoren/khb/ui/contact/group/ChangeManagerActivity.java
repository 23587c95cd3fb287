/*
 * Lets the signed-in user hand the manager role of one discussion group to another member.
 * onCreate reads the member bean and group id from the intent and builds the presenter. It then
 * calls initView, which copies every member except the user into userBeanList and shows them in
 * the list. Tapping a row opens a confirm dialog, and its positive button sends the request
 * through the presenter. The presenter answers through onChangeConfgroupManagerSuccess or onError
 * on this activity.
 */
package com.ralnoren.khb.ui.contact.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.CommonAdapter;
import com.ralnoren.khb.adapter.contact.UserListAdapter;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.group.ConfGroupListUserBean;
import com.ralnoren.khb.presenter.ConfGroupPresenter;
import com.ralnoren.khb.ui.contact.common.SearchBarActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.confgroup.ChangeConfgroupManagerView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 转移群管理员：列出讨论组里除自己以外的成员（extras "confGroupListUserBean"、"gid"），选中一人确认后转移。
 */
public class ChangeManagerActivity extends BaseActivity implements ChangeConfgroupManagerView {

    private HeaderView headerView;
    private ConfGroupListUserBean mConfGroupListUserBean;
    /**
     * Falls back to 0 when the intent has no "gid" extra, and that 0 is then sent with the request
     * unchanged.
     */
    private long mCurrentGid;
    /**
     * Filled once in initView before the adapter is built, so the adapter is created over the
     * complete list and no change notification is needed.
     */
    private List<UserBean> userBeanList = new ArrayList<>();
    private ConfGroupPresenter mChangeManagerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_manager);
        mConfGroupListUserBean = (ConfGroupListUserBean) getIntent().getSerializableExtra("confGroupListUserBean");
        mCurrentGid = getIntent().getLongExtra("gid", 0L);
        // Passing this as the view is what routes the request's outcome back to the two callbacks
        // at the end of the class.
        mChangeManagerPresenter = new ConfGroupPresenter(this);
        initView();
    }

    private void initView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setHeader("转移群管理员").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // The back button closes the screen through AppManager without sending any
                // request.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });

        // 成员列表在讨论组详情加载后才有，没加载到时列表为空
        String selfUid = SpUtils.getUserInfo(mContext).getUid();
        if (mConfGroupListUserBean != null) {
            for (UserBean userBean : mConfGroupListUserBean.getList()) {
                // Only the entry whose uid equals the saved uid is dropped; for example, members
                // "7" and "9" with self "7" leave just "9" in the list.
                if (!userBean.getUid().equals(selfUid)) {
                    userBeanList.add(userBean);
                }
            }
        }

        RecyclerView rvMemberList = (RecyclerView) findViewById(R.id.rv_member_list);
        rvMemberList.setLayoutManager(new LinearLayoutManager(mContext));
        UserListAdapter userListAdapter = new UserListAdapter(mContext, userBeanList);
        userListAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, Object obj) {
                confirmChangeManager((UserBean) obj);
            }
        });
        rvMemberList.setAdapter(userListAdapter);

        findViewById(R.id.frame_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the unfiltered bean, not userBeanList, together with
                // the gid and the flag "changeManager".
                Intent intent = new Intent(mContext, SearchBarActivity.class);
                intent.putExtra("flag", "changeManager");
                Bundle bundle = new Bundle();
                bundle.putSerializable("confGroupListUserBean", mConfGroupListUserBean);
                intent.putExtras(bundle);
                intent.putExtra("gid", mCurrentGid);
                startActivity(intent);
            }
        });
    }

    private void confirmChangeManager(final UserBean userBean) {
        // The nickname is used unless TextUtils reports it empty; for example, nickname "" and
        // username "lin" produce the message "确定将管理员转移给lin？".
        String name = TextUtils.isEmpty(userBean.getNickname()) ? userBean.getUsername() : userBean.getNickname();
        // The negative button has a null listener, so it only closes the dialog and sends nothing.
        new AlertDialog.Builder(mContext)
                .setMessage(String.format("确定将管理员转移给%s？", name))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token is read from SpUtils at the moment of confirming, and the
                        // request carries the stored gid and the chosen member's uid.
                        mChangeManagerPresenter.changeConfgroupManager(SpUtils.getToken(mContext), mCurrentGid, userBean.getUid());
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @Override
    public void onChangeConfgroupManagerSuccess(String message) {
        ToastUtils.showShort(mContext, "转移管理员成功");
        // The screen closes after the toast, so the member list, which is now out of date, is not
        // shown again.
        finish();
    }

    @Override
    public void onError(String message) {
        // On failure the screen stays open, so the user can pick a member again.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
