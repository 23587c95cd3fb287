/*
 * Shows an information screen with a back header and two buttons. One button enters a conference
 * through KhbAgentManager with a fixed number and password. The other opens an action sheet that
 * builds an invitation from the stored user info and conference server settings, then sends it by
 * SMS, by email or to the clipboard. Clicks reach onViewClicked through the ButterKnife binding
 * set up in onCreate. showWeChat builds a OnekeyShare WeChat share from a title, a text and a
 * link.
 */
package com.ralnoren.khb.ui.conf.conf;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.CommonUtils;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;
import com.ralnoren.share.onekeyshare.OnekeyShare;

public class SupportCenterActivity extends BaseActivity {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ni_title)
    NormalItemView niTitle;
    @BindView(R.id.ni_confid)
    NormalItemView niConfid;
    @BindView(R.id.ni_conf_msg)
    NormalItemView niConfMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_support_center);
        // Must come after setContentView, because the binding searches the window's views and
        // throws if a required one is missing.
        ButterKnife.bind(this);

        initHeader();

    }

    private void initHeader () {
        headerView.setLeftText( "返回" ).setHeader( "信息" ).setOnBtnClickListener( new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Only the left button acts; the right-button callback is empty.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {
            }
        } );
    }

    @OnClick({R.id.btn_add_user, R.id.btn_delete_conf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_user:
                //一键启动,测试入会
                KhbAgentManager.getInstance().enterConf(mContext, 97135354231L, "1234");
                break;

            case R.id.btn_delete_conf:
                //弹出邀请dialog
                popupSendJoin();
                break;
        }
    }

    /**
     * 弹出发送邀请 短信,邮箱短信
     */
    private void popupSendJoin () {
        // The destructive items are listed in the order the click handler's switch expects:
        // position 0 sends SMS, 1 sends email and 2 copies to the clipboard.
        new AlertView.Builder()
                .setContext( mContext )
                .setStyle( AlertView.Style.ActionSheet )
                .setMessage( null )
                .setCancelText( "取消" )
                .setDestructive( "发送短信", "发送邮件", "复制到剪切板" )
                .setOnItemClickListener( new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // User info and server settings are read from SpUtils when an item is
                        // tapped. The link built from them carries the server address and port,
                        // the user's own conference id as cid and the normal password as cp. The
                        // app version code follows ref=android directly.
                        UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
                        ServerBean serverBean = SpUtils.getConfServerPort( mContext );
                        /*邀请链接*/
                        String khbUrl = CommonData.mainUrl
                                + "/callApp/index.html?server=" + serverBean.getServerUrl()
                                + "&port=" + serverBean.getPort()
                                + "&name=&token=&cid=" + userInfoBean.getSelf_conf()
                                + "&cp=" + userInfoBean.getNormal_password()
                                + "&sm=web&anon=1&role=&ref=android"
                                + CommonUtils.getVersionCode(mContext)
                                + "&data=";
                        /*邀请消息*/
                        String khbMsg = userInfoBean.getNickname() + "邀请你加入《"
                                + userInfoBean.getConf_name() + "》课程";

                        // For example, nickname A and conference B give "A邀请你加入《B》课程", then a
                        // newline, then the link.
                        String message = khbMsg + "\n" + khbUrl;



                        /*短信,邮箱消息*/
                        switch (position) {
                            case 0:
                                // SMS and email are both sent with an empty recipient.
                                CommonUtils.sendSms( mContext, "", message);
                                break;
                            case 1:
                                // The email subject is the conference name, and the body is the
                                // same message.
                                CommonUtils.sendEmail( mContext, "", userInfoBean.getConf_name(), message );
                                break;
                            case 2:
                                CommonUtils.copyPaintString(mContext, message);
                                ToastUtils.showShort( mContext, "复制成功" );
                                break;
                            default:
                                break;
                        }

                    }
                } )
                .build()
                .setCancelable( true )
                .show();
    }

    /**
     * 微信分享
     */
    private void showWeChat (String title, String msgText, String khbUrl) {

        OnekeyShare oks = new OnekeyShare();

        // The share icon drawable is first written to an image file, because setImagePath takes a
        // file path.
        oks.setImagePath(PictrueUtils.saveBitmap(PictrueUtils.drawableToBitmap(mContext, R.drawable.icon_share_1), "icon_share1.png"));
        oks.setTitleUrl(khbUrl);
        oks.setText(msgText);
        oks.setTitle(title);
        oks.setUrl(khbUrl);

        // Setting the platform sends the share straight to WeChat instead of offering a list of
        // platforms.
        oks.setPlatform(Wechat.NAME);
        // 启动分享
        oks.show(mContext);
    }
}
