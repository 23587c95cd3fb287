/*
 * Opens a conference from an incoming link whose data must carry a numeric cid and may carry a cp
 * password. Once that check passes, the activity subscribes to EventBus, asks CommonPresenter for
 * the server list and stores cid and cp. When the list arrives, the servers are saved and the
 * agent is pointed at the stored one. The conference is then entered: directly as a guest when no
 * token is stored, directly when already logged in, or after a server login followed by an
 * EventBus event with code 1. On every stop the activity calls AppManager's finishActivity.
 */
package com.ralnoren.khb.web;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseEventBusBean;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.ServerListBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.CommonPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.common.GetServerListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class WebActivity extends BaseActivity implements GetServerListView {
    @BindView(R.id.iv_content)
    ImageView ivContent;
    private CommonPresenter mGetServerListPresenter;

    private String confid;
    private String confPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // A link whose cid is missing or not a decimal number names no class, so nothing starts.
        try {
            // The parsed value is thrown away; only whether parsing throws matters here.
            Long.parseLong(getIntent().getData().getQueryParameter("cid"));
        } catch (NumberFormatException e) {
            ToastUtils.showShort(mContext, "会议ID不存在");
            finish();
            return;
        }
        // Registration comes after the early return, so a rejected link never subscribes.
        EventBus.getDefault().register(this);

        mGetServerListPresenter = new CommonPresenter(this);
        mGetServerListPresenter.getServerList();


        Uri uri = getIntent().getData();
        // cid was checked above to parse with Long.parseLong; cid=12345 gives 12345L.
        confid = uri.getQueryParameter("cid"); // 会议ID
        confPassword = uri.getQueryParameter("cp"); // 会议密码

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectServerChange(BaseEventBusBean bean) {
        // Every event is logged; only code 1 leads to entering the conference.
        LogUtils.e("Eventbus收到信息 BaseEventBusBean：" + bean.getCode() + "--" + bean.getMsg());
        if (bean.getCode() == 1) {
            ToastUtils.showShort(mContext, "开始进入教室");
            UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
            // Uses the logged-in user's nickname, unlike the no-token path, which passes 游客.
            KhbAgentManager.getInstance().enterConf(mContext, userInfo.getNickname(), Long.parseLong(confid), confPassword);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when another screen covers this one; which activity gets
        // finished is decided by AppManager.
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onGetServerListSuccess(ServerListBean serverListBean) {
        List<ServerBean> serverBeanList = serverListBean.getList();
        // Servers are saved in list order; an empty list saves nothing, so the value read back
        // below is whatever SpUtils already held.
        for (ServerBean bean : serverBeanList) {
            LogUtils.e(bean.getServerUrl() + "---" + bean.getPort());
            // 保存会议服务器地址
            SpUtils.saverConfServerPort(mContext, bean.getServerUrl(), bean.getPort());
        }
        ServerBean serverBean = SpUtils.getConfServerPort(mContext);
        // The port is stored as a string and parsed here, e.g. "8080" becomes 8080.
        KhbAgentManager.getInstance().setServer(serverBean.getServerUrl(), Integer.parseInt(serverBean.getPort()));

        // Three paths: with a token but no server login, only login() runs and entry waits for a
        // code-1 event; with a token and an existing login, entry happens now; with no token,
        // entry happens now as 游客.
        if (!TextUtils.isEmpty(SpUtils.getToken(mContext))) {
            ToastUtils.showShort(mContext, "登录成功");
            if (!KhbAgentManager.getInstance().isLoginServer()) {
                ToastUtils.showShort(mContext, "正在连接服务器");
                KhbAgentManager.getInstance().login();
            } else {
                ToastUtils.showShort(mContext, "已经连接服务器");
                UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
                KhbAgentManager.getInstance().enterConf(mContext, userInfo.getNickname(), Long.parseLong(confid), confPassword);
                ToastUtils.showShort(mContext, "开始进入教室");
            }
        } else {
            ToastUtils.showShort(mContext, "开始进入教室");
            KhbAgentManager.getInstance().enterConf(mContext, "游客", Long.parseLong(confid), confPassword);
        }

    }


    @Override
    public void onError(String msg) {
        // Server error strings use the shared mapping, so for example ERROR_HAS_NOT_LOGIN opens
        // the login screen from here.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
