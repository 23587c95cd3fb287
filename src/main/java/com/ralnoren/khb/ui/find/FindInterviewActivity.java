/*
 * Lets the user invite someone to a remote interview in their own conference room, or start that
 * conference. onCreate binds the views, fills the title and conference id, then initData builds
 * the invitation text and two links from the stored user and the stored server/port. Every share
 * action reads these fields, so they must be set before any click. Copy, SMS and email send the
 * text with the first link. The WeChat and share-panel actions use the second link, and so does
 * the panel's own SMS entry.
 */
package com.ralnoren.khb.ui.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.ui.contact.common.LocalContactListActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.CommonUtils;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.widget.Common.ImageTextView;
import com.ralnoren.share.onekeyshare.OnekeyShare;

@Deprecated
public class FindInterviewActivity extends BaseActivity {
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.tv_conf_id)
    TextView tvConfId;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.itv_send_sms)
    ImageTextView itvSendSms;
    @BindView(R.id.itv_send_email)
    ImageTextView itvSendEmail;
    @BindView(R.id.itv_copy)
    ImageTextView itvCopy;

    private UserInfoBean userInfo;
    private String shareText;
    private String shareUrl;
    private String shareUrl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_interview);
        ButterKnife.bind(this);
        // The title comes from the launching intent's "title" extra. Binding on the line above
        // must come first, or tvTitle is still null.
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvConfId.setText(TextUtils.addFlag(SpUtils.getUserInfo(mContext).getSelf_conf()));
        initData();
    }

    private void initData() {
        ServerBean serverPort = SpUtils.getConfServerPort(mContext);
        userInfo = SpUtils.getUserInfo(mContext);
        // Prefixes the stored nickname to the invitation text. The same string serves as message
        // body, mail subject and share title.
        shareText = "我是人事经理" + userInfo.getNickname() + "，邀请您进行远程面试。";
        // Both links carry the same query: the conference server and port, cid from the user's own
        // conference id, cp from the stored password field, and a ref of "android" followed by the
        // app version code. They differ only in the page path, beginInterview here and interview
        // in shareUrl2.
        shareUrl = CommonData.mainUrl + "/umefit/beginInterview/index.html?server=" + serverPort.getServerUrl() + "&port=" + serverPort.getPort() + "&name=&" +
                "token=&cid=" + userInfo.getSelf_conf() + "&cp=" + userInfo.getNormal_password() + "&sm=web&anon=1&role=&ref=android" + CommonUtils.getVersionCode(mContext) + "&data=";
        shareUrl2 = CommonData.mainUrl + "/umefit/interview/index.html?server=" + serverPort.getServerUrl() + "&port=" + serverPort.getPort() + "&name=&" +
                "token=&cid=" + userInfo.getSelf_conf() + "&cp=" + userInfo.getNormal_password() + "&sm=web&anon=1&role=&ref=android" + CommonUtils.getVersionCode(mContext) + "&data=";
    }

    /**
     * One handler serves all seven click targets. itv_wechat has no bound field, only this click
     * hook.
     */
    @OnClick({R.id.itv_wechat, R.id.fl_back, R.id.fl_share, R.id.tv_start, R.id.itv_send_email, R.id.itv_send_sms, R.id.itv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.fl_share:
                showShare();
                break;
            case R.id.tv_start:
                // Joins the user's own conference. Long.parseLong throws NumberFormatException if
                // the stored conference id is not numeric.
                KhbAgentManager.getInstance().enterConf(mContext, userInfo.getNickname(), Long.parseLong(userInfo.getSelf_conf()), SpUtils.getUserInfo(mContext).getNormal_password());
                break;
            case R.id.itv_send_email:
                showEmailShare();
                break;
            case R.id.itv_send_sms:
                showShortMes();
                break;
            case R.id.itv_copy:
                showCopy();
                break;
            case R.id.itv_wechat:
                showWeChat();
                break;

        }
    }

    private void showWeChat() {
        OnekeyShare oks = new OnekeyShare();
        // Saves the share icon to the file icon_share3.png on each call and shares it by path.
        String filePath = PictrueUtils.saveBitmap(PictrueUtils.drawableToBitmap(mContext, R.drawable.icon_share_3), "icon_share3.png");
        oks.setImagePath(filePath);
        oks.setTitleUrl(shareUrl2);
        oks.setText(shareText);
        oks.setTitle(shareText);
        oks.setUrl(shareUrl2);
        // Fixing the platform to WeChat sends this share there directly instead of opening the
        // platform chooser.
        oks.setPlatform(Wechat.NAME);
        oks.show(mContext);
    }

    private void showCopy() {
        // Copies the text with the first link to the clipboard, then confirms with a toast.
        CommonUtils.copyPaintString(mContext, shareText+shareUrl);
        ToastUtils.showShort(mContext, "复制成功");
    }

    private void showShortMes() {
        // The recipient argument is empty, so the user picks who receives the message.
        CommonUtils.sendSms(mContext, "", shareText + shareUrl);
    }

    private void showEmailShare() {
        CommonUtils.sendEmail(mContext, "", shareText, shareText + shareUrl);
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // Turns off SSO login on platforms that need authorization before sharing.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareText);
        oks.setText(shareText);
        String filePath = PictrueUtils.saveBitmap(PictrueUtils.drawableToBitmap(mContext, R.drawable.icon_share_3), "icon_share3.png");
        oks.setImagePath(filePath);
        oks.setTitleUrl(shareUrl2);
        oks.setUrl(shareUrl2);
        Bitmap enableLogo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ssdk_oks_classic_shortmessage);

        // Adds a custom "短信" entry to the share panel. Tapping it opens the local contact list in
        // SMS mode with the text and second link as the message.
        oks.setCustomerLogo(enableLogo, "短信", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LocalContactListActivity.class);
                intent.putExtra("flag", "sms");
                intent.putExtra("sms", shareText + shareUrl2);
                startActivity(intent);
            }
        });
        oks.show(mContext);
    }

}
