/*
 * Shows one live room, received from ConfLiveFragment as the "item" Parcelable extra, in read-only
 * rows, and offers start, share and delete actions on it. The header's left button closes the
 * screen, and its right button opens NewLiveActivity in edit mode for the room's cid; the "编辑"
 * (edit) label is set only when the stored user's is_owner is 1. Sharing builds an invitation text
 * plus a join link and sends it by SMS, email or the clipboard. Deleting asks for confirmation,
 * and the presenter then answers through onError or onDeleteLiveSuccess, where success toasts and
 * closes the screen.
 */
package com.ralnoren.khb.ui.conf.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.bean.live.LiveBean;
import com.ralnoren.khb.presenter.LivePresenter;
import com.ralnoren.khb.ui.conf.live.edit.NewLiveActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.CommonUtils;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.live.DeleteLiveView;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;
import com.ralnoren.share.onekeyshare.OnekeyShare;

public class LiveItemDetailsActivity extends BaseActivity implements DeleteLiveView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ni_time)
    NormalItemView niTime;
    @BindView(R.id.ni_title)
    NormalItemView niTitle;
    @BindView(R.id.ni_id)
    NormalItemView niId;
    @BindView(R.id.ni_time_long)
    NormalItemView niTimeLong;
    @BindView(R.id.ni_live_info)
    NormalItemView niLiveInfo;

    /**
     * Set once in initView from the intent; every click handler reads it and assumes it is
     * non-null.
     */
    private LiveBean mLiveBean;
    private LivePresenter mDeleteLivePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_item_details);
        ButterKnife.bind(this);

        // The presenter reports back to this activity through the DeleteLiveView callbacks at the
        // end of the class.
        mDeleteLivePresenter = new LivePresenter(this);

        initView();
        initHeader();
    }

    private void initView() {
        // The starting intent must carry a LiveBean under "item"; without it this is null and the
        // next line throws.
        mLiveBean = getIntent().getParcelableExtra("item");
        niTime.setTvSubName(mLiveBean.getStart_time());
        niTitle.setTvSubName(mLiveBean.getName());
        niId.setTvSubName(mLiveBean.getCid());
        // The duration row shows the hour difference between start and stop time that TextUtils
        // computes, followed by "小时" (hours).
        niTimeLong.setTvSubName(TextUtils.compareTimeResultHours(mLiveBean.getStart_time(), mLiveBean.getStop_time()) + "小时");
        niLiveInfo.setTvSubName(mLiveBean.getDetail());
    }


    private void initHeader() {
        headerView.setLeftText("返回")
                .setHeader("信息")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Back only finishes this screen through AppManager and sends no result.
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent(mContext, NewLiveActivity.class);
                        intent.putExtra("flag", "edit");
                        // The editor receives the room's cid under "liveId" and the mode "edit"
                        // under "flag", and this screen is then finished through AppManager.
                        intent.putExtra("liveId", mLiveBean.getCid());
                        startActivity(intent);
                        AppManager.getAppManager().finishActivity();
                    }
                });
        LogUtils.e(SpUtils.getUserInfo(mContext).getIs_owner() + "-----------");
        // The user info is read from SpUtils again here rather than reusing the value logged on
        // the line above.
        if (SpUtils.getUserInfo(mContext).getIs_owner() == 1) {
            headerView.setRightText("编辑");
        }

    }

    @OnClick({R.id.btn_start, R.id.btn_share, R.id.btn_delete})
    public void onViewClicked(View view) {
        // One handler serves all three buttons and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_start:
                // As in the list fragment, the cid is parsed to a long, so a non-numeric cid
                // throws NumberFormatException.
                KhbAgentManager.getInstance().enterConf(mContext, Long.parseLong(mLiveBean.getCid()), mLiveBean.getNormal_password());
                break;
            case R.id.btn_share:
                popupSendJoin();
                break;
            case R.id.btn_delete:
                popupDelete();
                break;
        }
    }

    private void popupSendJoin() {
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("发送短信", "发送邮件", "复制到剪切板")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                        // Both stored values are read at click time, so a changed server or
                        // nickname is picked up without reopening the screen.
                        UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
                        ServerBean serverPort = SpUtils.getConfServerPort(mContext);

                        // The join link takes the conference server and port from storage and the
                        // cid and cp from the room, fixes sm=web and anon=1, sets ref to "android"
                        // plus the app's version code (for version 12 that is "ref=android12"),
                        // and leaves name, token, role and data empty.
                        String url = CommonData.mainUrl + "/callApp/index.html?" + "" + "server=" + serverPort.getServerUrl() + "&" + "port=" +
                                serverPort.getPort() + "&" + "name=" + "" + "&" + "token=" + "" + "&" + "cid=" + mLiveBean.getCid() + "&" +
                                "cp=" + mLiveBean.getNormal_password() + "&" + "sm=" + "web" + "&" + "anon=" + "1" + "&" + "role=" + "" + "&" +
                                "ref=" + "android" + CommonUtils.getVersionCode(mContext) + "&" + "data=";

                        // Forms "<nickname>邀请你加入《<room name>》直播", an invitation to join the named
                        // live room, with the link on the following line.
                        String shareText = userInfoBean.getNickname() + "邀请你加入《" + mLiveBean.getName() + "》直播";
                        String message = shareText + "\n" + url;
                        // The positions follow the order of the setDestructive labels: 0 is SMS, 1
                        // is email, 2 is clipboard. All three send the invitation line and the link.
                        switch (position) {
                            case 0:
                                // The recipient is passed as an empty string.
                                CommonUtils.sendSms(mContext, "", message);
                                break;
                            case 1:
                                // The email subject is the room name and the body is the full
                                // message.
                                CommonUtils.sendEmail(mContext, "", mLiveBean.getName(), message);
                                break;
                            case 2:
                                CommonUtils.copyPaintString(mContext, message);
                                ToastUtils.showShort(mContext, "复制成功");
                                break;
                        }

                    }
                }).build()
                .setCancelable(true)
                .show();
    }

    private void showWeChat(String title, String text, String url) {
        OnekeyShare oks = new OnekeyShare();

        oks.setImagePath(PictrueUtils.saveBitmap(PictrueUtils.drawableToBitmap(mContext, R.drawable.icon_share_1),"icon_share1.png"));
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setTitle(title);
        oks.setUrl(url);
        oks.setPlatform(Wechat.NAME);
        oks.show(mContext);
    }


    /**
     * The sheet has a single destructive entry, so position 0 is the only choice that deletes;
     * cancelling sends no request.
     */
    private void popupDelete() {
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("删除直播")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                // The delete request carries the stored token and the room's cid,
                                // and its outcome arrives in onError or onDeleteLiveSuccess.
                                mDeleteLivePresenter.deleteLive(SpUtils.getToken(mContext), mLiveBean.getCid());
                                break;
                        }

                    }
                }).build()
                .setCancelable(true)
                .show();
    }


    @Override
    public void onError(String error) {
        // On failure the screen stays open, so the user can retry.
        ToastUtils.showErrorStatus(mContext, error);
    }

    @Override
    public void onDeleteLiveSuccess(BaseBean success) {
        ToastUtils.showShort(mContext, "删除成功");
        // Closing returns to the list, whose fragment refetches in onStart, so the deleted room
        // should no longer appear.
        AppManager.getAppManager().finishActivity();

    }
}
