/*
 * Shows the details of one course, read from a ConfBean passed in the intent under "ConfBean", and
 * offers actions on it. Users can start the course, send an invitation link, delete it and, as
 * owners, edit it. onCreate must read the bean before initHeaderView and initView, which both use
 * it. The invitation combines the stored server and port with the course id and password. Deletion
 * goes through ConfPresenter, whose success callback closes the screen.
 */
package com.ralnoren.khb.ui.conf.conf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.ConfPresenter;
import com.ralnoren.khb.ui.conf.conf.edit.normal.EditNormalConfActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.CommonUtils;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.conf.DeleteConfView;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;
import com.ralnoren.share.onekeyshare.OnekeyShare;

public class ConfListDetailsActivity extends BaseActivity implements DeleteConfView {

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
    @BindView(R.id.ni_conf_info)
    NormalItemView niConfInfo;
    private ConfPresenter mDeleteConfPresenter;
    private ConfBean mConfBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_details_info);
        ButterKnife.bind(this);
        mDeleteConfPresenter = new ConfPresenter(this);
        // initView reads the bean without a check, so the intent must carry it.
        mConfBean = getIntent().getParcelableExtra("ConfBean");
        initHeaderView();
        initView(mConfBean);

    }

    private void initHeaderView() {
        headerView.setHeader("信息").setLeftText("取消").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {
                // Edit opens EditNormalConfActivity with flag "details" and the cid, then closes
                // this screen. Leaving the editor then returns to the earlier screen instead of
                // this copy of the old data.
                if (mConfBean != null) {
                    Intent intent = new Intent(mContext, EditNormalConfActivity.class);
                    intent.putExtra("flag", "details");
                    intent.putExtra("cid", mConfBean.getCid());
                    startActivity(intent);

                    AppManager.getAppManager().finishActivity();
                }

            }
        });

        // is_owner comes from the user info that MainActivity saved. Only owners (value 1) get the
        // edit label, but the click listener above is attached in every case.
        int is_owner = SpUtils.getUserInfo(mContext).getIs_owner();
        if (is_owner == 1) {
            headerView.setRightText("编辑");
        }

    }


    private void initView(ConfBean data) {
        // The start time is parsed, then formatted for display. The duration comes from comparing
        // the start and stop times, with the hour suffix added.
        niTime.setTvSubName(TextUtils.getLongTime(TextUtils.normalParseTime(data.getStart_time())));
        niId.setTvSubName(TextUtils.addFlag(data.getCid()));
        niTitle.setTvSubName(data.getName());
        niTimeLong.setTvSubName(TextUtils.compareTimeResultHours(data.getStart_time(), data.getStop_time()) + "小时");
        niConfInfo.setTvSubName(data.getDetail());

    }

    @OnClick({R.id.btn_start_conf, R.id.btn_add_user, R.id.btn_delete_conf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_conf:
                // The cid is kept as a string in the bean and parsed to a long for enterConf,
                // which also receives the course's normal password.
                String cid = mConfBean.getCid();
                KhbAgentManager.getInstance().enterConf(mContext, Long.parseLong(cid), mConfBean.getNormal_password());
                break;
            case R.id.btn_add_user:
                popupSendJoin();
                break;
            case R.id.btn_delete_conf:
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

                        UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
                        ServerBean serverBean = SpUtils.getConfServerPort(mContext);
                        // The join link carries the saved server and port, the course cid, its
                        // password as cp, and the app version code after ref=android. name, token,
                        // role and data are left empty, and anon=1 is sent.
                        String mUrl = CommonData.mainUrl + "/callApp/index.html?server=" + serverBean.getServerUrl() +
                                "&port=" + serverBean.getPort() +
                                "&name=" + "&token=" + "&cid=" + mConfBean.getCid() +
                                "&cp=" + mConfBean.getNormal_password() + "&sm=web" +
                                "&anon=1&role=&ref=android" + CommonUtils.getVersionCode(mContext) + "&data=";
                        // For a nickname A and a course B, the first line reads "A邀请你加入《B》课程", and
                        // message puts the link on the next line.
                        String shareText = userInfo.getNickname() + "邀请你加入《" + mConfBean.getName() + "》课程";
                        String message = shareText + "\n" + mUrl;

                        // Positions follow the setDestructive order: 0 SMS, 1 email, 2 clipboard;
                        // each sends the invitation line with the join link and leaves the
                        // recipient empty.
                        switch (position) {
                            case 0:
                                CommonUtils.sendSms(mContext, "", message);
                                break;
                            case 1:
                                CommonUtils.sendEmail(mContext, "", mConfBean.getName(), message);
                                break;
                            case 2:
                                CommonUtils.copyPaintString(mContext, message);
                                ToastUtils.showShort(mContext, "复制成功");
                                break;
                        }


                    }
                }).build().setCancelable(true).show();
    }

    private void showWeChat(String shareText, String message, String url) {
        OnekeyShare oks = new OnekeyShare();
        Bitmap share1_img = PictrueUtils.drawableToBitmap(mContext, R.drawable.icon_share_1);
        String img_path = PictrueUtils.saveBitmap(share1_img, "icon_share1.png");
        // titleUrl是标题的链接
        oks.setTitleUrl(url);
        // 分享时显示的本地图片路径
        oks.setImagePath(img_path);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(message);
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(shareText);

        oks.setUrl(url);
        // 设置分享平台
        oks.setPlatform(Wechat.NAME);
        // 启动分享GUI
        oks.show(mContext);
    }

    private void popupDelete() {
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("删除会议")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                        switch (position) {
                            // The screen closes in onDeleteConfSuccess, so the list reloads
                            // without the deleted course; on error it stays open.
                            case 0:
                                // 删除会议
                                mDeleteConfPresenter.deleteConf(SpUtils.getToken(mContext), mConfBean.getCid());
                                break;
                        }
                    }
                }).build().setCancelable(true).show();
    }

    @Override
    public void onDeleteConfSuccess(String data) {
        ToastUtils.showShort(mContext, "删除成功");
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }

}
