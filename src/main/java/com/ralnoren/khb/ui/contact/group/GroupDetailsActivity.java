/*
 * Shows one discussion group and its members, and lets the user rename, leave, delete or hand over
 * the group. The group id, name and kind come from the launching Intent, and each onResume reloads
 * the member list from the server into userBeanList, which fills a six-column grid. Each reload
 * also works out whether the signed-in user holds the manager role. That flag decides whether the
 * name can be edited and which actions the bottom sheet offers. Four presenters, each built with
 * this activity as its view, send the requests, and results return through the view interface
 * methods.
 */
package com.ralnoren.khb.ui.contact.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.contact.group.ConfGroupDetailsSettingAdapter;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.bean.group.ConfGroupListUserBean;
import com.ralnoren.khb.presenter.ConfGroupPresenter;
import com.ralnoren.khb.ui.contact.common.ChooseContactActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.confgroup.DeleteConfGroupView;
import com.ralnoren.khb.view.confgroup.EditConfgroupView;
import com.ralnoren.khb.view.confgroup.GetConfGroupUserListView;
import com.ralnoren.khb.view.confgroup.QuitConfgroupView;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalButton;
import com.ralnoren.khb.widget.Item.NormalItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组详情
 */
public class GroupDetailsActivity extends BaseActivity implements GetConfGroupUserListView, DeleteConfGroupView, QuitConfgroupView, EditConfgroupView {

    /**
     * ButterKnife fills these fields in onCreate, so nothing may touch them before
     * ButterKnife.bind runs.
     */
    @BindView(R.id.list_user)
    RecyclerView confGroupDeltailList;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.ni_delete_conf)
    NormalItemView niDeleteConf;
    @BindView(R.id.nb_video)
    NormalButton nbVideo;
    @BindView(R.id.nb_voice)
    NormalButton nbVoice;

    private ConfGroupDetailsSettingAdapter confGroupDetailsSettingAdapter;
    /**
     * Handed to the adapter in initView and afterwards only cleared and refilled, never
     * reassigned, so notifyDataSetChanged is enough to redraw it.
     */
    private List<UserBean> userBeanList = new ArrayList<>();
    /**
     * Null until the first member list arrives; passed on to ChangeManagerActivity when the
     * manager role is handed over.
     */
    private ConfGroupListUserBean mConfGroupListUserBean;
    /**
     * Separate instances of one presenter class, all reporting back to this activity through its
     * view interfaces.
     */
    private ConfGroupPresenter mGetConfGroupUserListPersenter, deleteConfgroupPresenter, mQuitConfgroupPresenter;
    /**
     * 0 when the Intent carries no gid; every request and every Intent built here sends this
     * value.
     */
    private long mCurrentGid;
    /**
     * -1 when the Intent has no kind; it is only passed on to ChooseContactActivity.
     */
    private int mCurrentKind;
    /**
     * Starting false keeps the name field locked and the sheet limited to quitting until a member
     * list has loaded.
     */
    private boolean mIsManager = false; //是否为讨论组管理员
    private String mCurrentGidName;
    private ConfGroupPresenter editConfgroupPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_group_details_setting);
        ButterKnife.bind(this);
        mGetConfGroupUserListPersenter = new ConfGroupPresenter(this);
        deleteConfgroupPresenter = new ConfGroupPresenter(this);
        mQuitConfgroupPresenter = new ConfGroupPresenter(this);
        editConfgroupPresenter = new ConfGroupPresenter(this);
        // These extras must be read before initHeaderView and initView, which use them for the
        // hint and for the Intents they build.
        mCurrentGid = getIntent().getLongExtra("gid", 0L);
        mCurrentGidName = getIntent().getStringExtra("cName");
        mCurrentKind = getIntent().getIntExtra("kind", -1);
        initHeaderView();
        initView();
    }

    private void initHeaderView() {
        headerView.setHeader("讨论组").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {
                // Clearing focus on an empty name hides the right button through the focus
                // listener set in initView, and nothing is sent.
                String groupName = etGroupName.getText().toString();
                if (groupName.equals("")) {
                    etGroupName.clearFocus();
                    return;
                }

                // On success, onEditConfgroupSuccess clears focus, and the focus listener then
                // hides the right button again.
                editConfgroupPresenter.editConfgroup(SpUtils.getToken(mContext), mCurrentGid, groupName);
            }
        });
    }

    private void initView() {

        confGroupDeltailList.setLayoutManager(new GridLayoutManager(mContext, 6)); //GridLayoutManager 六列
        confGroupDetailsSettingAdapter = new ConfGroupDetailsSettingAdapter(mContext, userBeanList);
        confGroupDeltailList.setAdapter(confGroupDetailsSettingAdapter);

        confGroupDetailsSettingAdapter.setOnItemClickListener(new ConfGroupDetailsSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemAdd() {//添加
                // The flag extra tells ChooseContactActivity whether to add or remove members; the
                // grid refreshes when this screen resumes.
                Intent intent = new Intent(mContext, ChooseContactActivity.class);
                intent.putExtra("flag", "add");
                intent.putExtra("kind", mCurrentKind);
                intent.putExtra("gid", mCurrentGid);
                startActivity(intent);
            }

            @Override
            public void onItemDelect() {//移除
                Intent intent = new Intent(mContext, ChooseContactActivity.class);
                intent.putExtra("flag", "delete");
                intent.putExtra("kind", mCurrentKind);
                intent.putExtra("gid", mCurrentGid);
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position, UserBean userBean) {

            }

            @Override
            public void onClickDelete(int position, UserBean userBean) {

                // Only the local list changes here, and the next onResume reload replaces it with
                // the server's member list.
                userBeanList.remove(position);
                confGroupDetailsSettingAdapter.notifyDataSetChanged();
            }
        });

        etGroupName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus shows the rename button in the header, and losing focus hides it,
                // so the button appears only while editing.
                if (hasFocus) {
                    headerView.setRightText("修改");
                } else {
                    headerView.setRightBtnVisible(false);
                }
            }
        });

        // The current name goes in as a hint, so the field's text starts empty and an unchanged
        // field submits as an empty name.
        etGroupName.setHint(mCurrentGidName);
        // The field stays unfocusable until a reload finds that the user is a manager.
        etGroupName.setFocusable(false);
        etGroupName.setFocusableInTouchMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up changes made in ChooseContactActivity or
        // ChangeManagerActivity.
        mGetConfGroupUserListPersenter.getConfGroupUserList(SpUtils.getToken(mContext), mCurrentGid);
    }

    @OnClick({R.id.ni_delete_conf, R.id.nb_video, R.id.nb_voice})
    public void onViewClicked(View view) {
        // The video and voice branches both parse self_conf as a long and enter that conference
        // with the normal password.
        UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
        switch (view.getId()) {
            case R.id.ni_delete_conf:
                popupSet();
                break;
            case R.id.nb_video:
                KhbAgentManager.getInstance().enterConf(mContext, Long.parseLong(userInfo.getSelf_conf()), userInfo.getNormal_password());
                break;
            case R.id.nb_voice:
                KhbAgentManager.getInstance().enterConf(mContext, Long.parseLong(userInfo.getSelf_conf()), userInfo.getNormal_password());
                break;
            default:
                break;
        }
    }


    /**
     * Builds an action sheet whose items depend on mIsManager, and each listener's position counts
     * from 0 in the order the labels go to setDestructive.
     */
    private void popupSet() {
        AlertView.Builder builder = new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消");
        if (mIsManager) {
            builder.setDestructive("转移群管理员", "删除并退出");
            builder.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0:
                            // Position 0 sends the full member bean and gid so the next screen can
                            // choose a new manager.
                            Intent intent = new Intent(mContext, ChangeManagerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("confGroupListUserBean",mConfGroupListUserBean);
                            intent.putExtras(bundle);
                            intent.putExtra("gid",mCurrentGid);
                            startActivity(intent);
                            break;
                        case 1:
                            // Deleting needs a second confirmation, and only the positive button
                            // sends the delete request.
                            AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(mContext);
                            deleteDialogBuilder.setMessage("您将永久移除该讨论组所有信息，档案和其他相关资讯。这些在操作之后将无法恢复")
                                    .setPositiveButton("继续删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteConfgroupPresenter.deleteConfgroup(SpUtils.getToken(mContext), mCurrentGid);
                                        }
                                    }).setNegativeButton("取消", null);
                            deleteDialogBuilder.create().show();

                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            builder.setDestructive("退出讨论组");
            builder.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0:
                            // Quitting is sent right away, without a confirmation dialog.
                            mQuitConfgroupPresenter.quitConfgroup(SpUtils.getToken(mContext), mCurrentGid, "");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        AlertView alertView = builder.build();
        alertView.setCancelable(true).show();

    }

    @Override
    public void onEditConfgroupSuccess(String message) {
        // Dropping focus runs the focus listener, which hides the header's rename button.
        etGroupName.clearFocus();
    }

    /**
     * Quitting and deleting both leave through AppManager's finishActivity, the same call the back
     * button uses.
     */
    @Override
    public void onQuitConfgroupSuccess(String message) {
        AppManager.getAppManager().finishActivity();

    }

    @Override
    public void onDeleteConfGroupSuccess(String message) {
        AppManager.getAppManager().finishActivity();

    }

    @Override
    public void onGetConfGroupUserListSuccess(ConfGroupListUserBean bean) {

        this.mConfGroupListUserBean = bean;
        userBeanList.clear();
        List<UserBean> list = this.mConfGroupListUserBean.getList();
        // Copies each username into nickname on the received beans themselves, so
        // mConfGroupListUserBean sees the change too.
        for (UserBean userBean : list) {
            userBean.setNickname(userBean.getUsername());
        }
        userBeanList.addAll(list);

        //判断是否为讨论组管理员
        UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
        // mIsManager follows each reload, so a manager who has handed the role over loses it.
        mIsManager = false;
        // The user is a manager if any member has the same uid and the role exactly "manager". For
        // example, members [A: member, B: manager] with the signed-in uid B gives true.
        for (int i = 0; i < userBeanList.size(); i++) {
            if (userBeanList.get(i).getUid().equals(userInfo.getUid()) && userBeanList.get(i).getRole().equals("manager")) {
                mIsManager = true;
            }
        }
        // Only a manager can focus the name field and so reach the rename button.
        etGroupName.setFocusable(mIsManager);
        etGroupName.setFocusableInTouchMode(mIsManager);
        // The adapter gets the flag before redrawing, so its manager-only controls match this
        // reload.
        confGroupDetailsSettingAdapter.setIsManager(mIsManager);
        confGroupDetailsSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        // Errors from all four presenters end up here as a toast plus a log line.
        ToastUtils.showErrorStatus(mContext, message);
        LogUtils.e(message);
    }

}
