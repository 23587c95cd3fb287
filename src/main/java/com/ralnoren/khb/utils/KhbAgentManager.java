/*
 * Holds one shared KhbAgent and wraps its conference-server session and conference entry. init
 * must run before any other method, because it supplies the context and the agent every call uses.
 * login binds the stored user to the agent and keeps isLoginServer in step with login and
 * disconnect callbacks, posts EventBus status events, and retries five seconds later after a
 * failure or a disconnect; logout clears the flag and cancels a pending retry. Both enterConf
 * paths first wait for the conference permissions on Android M and above, then refuse to enter
 * when the required server login is missing, and share one progress dialog field across attempts.
 */
package com.ralnoren.khb.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.widget.EditText;

import com.fenronix.khb.agent.KhbAgent;
import com.fenronix.khb.agent.OnForceLineListener;
import com.fenronix.khb.callback.EnterConfListener;
import com.fenronix.khb.callback.LoginImListener;
import com.fenronix.khb.callback.OnLogoutListener;
import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseEventBusBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.bean.confid.ConfIdBean;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.widget.Dialog.MProgressDialog;

import org.greenrobot.eventbus.EventBus;

/*
 * 会议
 */
public class KhbAgentManager {
    private Context mAppContext;
    private static KhbAgentManager khbAgentManager;
    private KhbAgent khbAgent;
    private Boolean isLoginServer; //登录会议服务器标志
    private MProgressDialog mProgressDialog;

    /**
     * The instance is created on the first call and the same one is returned on every later call.
     */
    public static KhbAgentManager getInstance() {
        if (khbAgentManager == null) {
            khbAgentManager = new KhbAgentManager();
            return khbAgentManager;
        }
        return khbAgentManager;
    }

    private KhbAgentManager() {
        isLoginServer = false;
    }

    public void init(Context appContext) {
        mAppContext = appContext;
        khbAgent = KhbAgent.getInstance(mAppContext);
    }

    /**
     * On a forced offline, the stored token is cleared and the session logged out, which also
     * cancels any pending reconnect. A dialog that cannot be cancelled is then shown; its only
     * button opens LoginActivity and finishes all other activities. mContext must be able to host
     * a dialog.
     */
    public void setOffLineListener(final Context mContext) {
        khbAgent.registerOffLineListener(new OnForceLineListener() {
            @Override
            public void onForceLine() {
                LogUtils.e("onForceLine");
                SpUtils.clearToken(mAppContext);
                KhbAgentManager.getInstance().logout();
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("温馨提示");
                builder.setMessage("您的账号在另一台设备登录");
                builder.setCancelable(false);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(loginIntent);
                        AppManager.getAppManager().finishAllExpectLoginActivity();
                    }
                });
                builder.create().show();
            }
        });
    }

    //设置服务器地址
    public void setServer(String ip, int port) {
        khbAgent.setSever( ip, port);
    }

    public boolean isLoginServer() {
        return isLoginServer;
    }

    //客户与服务器绑定
    public void login() {
        UserInfoBean user = SpUtils.getUserInfo(mAppContext);
        // Long.parseLong throws NumberFormatException if the stored uid is null or not numeric, so
        // a user must be saved before login is called.
        khbAgent.clientInfo( Long.parseLong(user.getUid()), SpUtils.getToken(mAppContext), user.getNickname());
        khbAgent.registerLoginListener(new LoginImListener() {
            @Override
            public void onLoginMsg(int type, int errno, String resultStr) {
                // A callback type of 200 means success; any other value is treated as a failed
                // login and schedules a retry.
                if (type == 200) {
                    // set before the event, whose subscribers (WebActivity) enter at once
                    isLoginServer = true;
                    EventBus.getDefault().post(new BaseEventBusBean(1, "会议服务器已连接"));
                    LogUtils.e("登陆成功：" + type + "--" + errno + "--" + resultStr);
                } else {
                    EventBus.getDefault().post(new BaseEventBusBean(0, "会议服务器登陆失败"));
                    LogUtils.e("登陆失败：" + type + "--" + errno + "--" + resultStr);
                    //登录失败，重连SDK
                    reConnectHandler.postDelayed(reConnectRunnable, 5000);
                }
            }

            @Override
            public void onDisConnectMsg(String resultStr) {
                // Cleared at once so that enter requests are refused while reconnecting.
                isLoginServer = false;
                LogUtils.e("会议服务器断开连接，正在重连");
                EventBus.getDefault().post(new BaseEventBusBean(0, "会议服务器未连接"));
                //断开连接 重连SDK
                reConnectHandler.postDelayed(reConnectRunnable, 5000);
            }
        });
        khbAgent.loginIm(mAppContext);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this instance, so the
     * first getInstance call must happen on a thread with a Looper, normally the main thread.
     */
    private Handler reConnectHandler = new Handler();
    private Runnable reConnectRunnable = new Runnable() {
        public void run() {
            // A retry repeats the whole login, re-reading the stored user and registering a fresh
            // login listener.
            login();
        }
    };


    //登出
    public void logout() {
        // The flag is cleared before the agent logs out, so enter requests are refused
        // immediately.
        isLoginServer = false;
        khbAgent.registerLogoutListener(new OnLogoutListener() {
            @Override
            public void onLogoutFinish(int type, String resultStr) {
                LogUtils.e("onLogoutFinish:" + type + "===" + resultStr);
            }
        });
        khbAgent.logout();
        if (reConnectHandler != null) {
            // Removes a reconnect that is still waiting, so a pending retry does not log the user
            // back in.
            reConnectHandler.removeCallbacks(reConnectRunnable);
        }
    }


    /**
     * mContext is cast to BaseActivity, so it must be one. On M and above, entry waits for the
     * permission callback. Below M, it goes straight to customEnterConf.
     */
    public void enterConf(Context mContext,final String name, final long confId, final String password) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            ((BaseActivity)mContext).setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                @Override
                public void onConfPermissionsSuccess() {
                    customEnterConf(mContext,name,confId,password);
                }
            });
            ((BaseActivity)mContext).requestConfPermissions();
        }else {
            customEnterConf(mContext,name,confId,password);
        }
    }
    private void customEnterConf(final Context mContext, final String name, final long confId, final String password){
        // A stored non-empty token counts as logged in. A logged-in user needs the server
        // connection, but a user with no token may still enter as a guest.
        final boolean isLogin = !TextUtils.isEmpty(SpUtils.getToken(mContext));
        if (isLogin&&!isLoginServer) {
            ToastUtils.showShort(mContext, "服务器断开连接，正在登陆服务器");
            return;
        }

        // Any dialog left from an earlier attempt is dismissed before a new one is created, so
        // only one is showing at a time.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        khbAgent.registerConfListener(new EnterConfListener() {
            @Override
            public void onEnterSuccess() {
                // After a successful entry the conference id and user id are saved as a
                // ConfIdBean; a guest is recorded with user id "-1".
                ConfIdBean bean=new ConfIdBean();
                bean.setConfId(confId+"");
                if (isLogin){
                    bean.setUserId(SpUtils.getUserInfo(mContext).getUid());
                }else{
                    bean.setUserId("-1");
                }
                LogUtils.e("保存会议数据和用户id："+bean.getConfId()+"；"+bean.getUserId());
                bean.save();
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onEnterFail(int type, String resultStr) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showShort(mContext, "错误码：" + type + ",错误信息：" + resultStr);
                LogUtils.e("ConfMsg code:" + type + resultStr);
            }
        });
        try{
            // Logged-in users enter through startEnterConf and guests through quickEnterConf, both
            // with the given name and password. An exception is reported as a permission problem
            // and closes the dialog.
            if (isLogin){
                khbAgent.startEnterConf(confId, password, name);
            }else {
                LogUtils.e("quickEnterConf : "+confId+"==="+name);
                khbAgent.quickEnterConf(confId, password, name);
            }
        }catch (Exception e){
            e.printStackTrace();
            mProgressDialog.dismiss();
            ToastUtils.showShort(mContext,"需要获取相机/录音/本地文件权限。打开应用设置界面以修改应用权限");
        }
    }
    //进入会议
    public void enterConf(Context mContext, final long confId, final String password) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            ((BaseActivity)mContext).setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                @Override
                public void onConfPermissionsSuccess() {
                    normalEnterConf(mContext,confId,password);
                }
            });
            ((BaseActivity)mContext).requestConfPermissions();
        }else {
            normalEnterConf(mContext,confId,password);
        }

    }

    /**
     * Unlike the guest path, this entry always requires an active server login.
     */
    private void normalEnterConf(final Context mContext, final long confId, final String password){
        if (!isLoginServer) {
            ToastUtils.showShort(mContext, "服务器断开连接，正在登陆服务器");
            return;
        }

        khbAgent.registerConfListener(new EnterConfListener() {
            @Override
            public void onEnterSuccess() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                LogUtils.e("入会成功");
            }

            @Override
            public void onEnterFail(int type, String resultStr) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showShort(mContext, "错误码：" + type + ",错误信息：" + resultStr);
                LogUtils.e("onEnterFail:" + type + resultStr);
            }
        });

        // The old dialog is dismissed before choosing a path; only the paths below that enter
        // directly create a new one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // One hard-coded conference id is entered at once with a fixed password and the stored
        // nickname, and the other checks are skipped.
        if (confId == 97135354231L) {
            try{
                khbAgent.startEnterConf(97135354231L, "1234", SpUtils.getUserInfo(mContext).getNickname());
                mProgressDialog = new MProgressDialog.Builder(mContext).build();
                mProgressDialog.show();
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.showShort(mContext,"需要获取相机/录音/本地文件权限。打开应用设置界面以修改应用权限");
            }
            return;
        }

        final UserInfoBean user = SpUtils.getUserInfo(mContext);
        // If confId equals the user's own stored self_conf, the stored normal_password is used and
        // no prompt appears, e.g. self_conf "123" with confId 123 enters directly.
        if (!TextUtils.isEmpty(user.getSelf_conf()) && confId == Long.parseLong(user.getSelf_conf())) {
            try{
                khbAgent.startEnterConf(Long.parseLong(user.getSelf_conf()), user.getNormal_password(), SpUtils.getUserInfo(mContext).getNickname());
                mProgressDialog = new MProgressDialog.Builder(mContext).build();
                mProgressDialog.show();
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.showShort(mContext,"需要获取相机/录音/本地文件权限。打开应用设置界面以修改应用权限");
            }
            return;
        } else {
            // A non-empty password argument only means a password is required. The user is asked
            // for one, and the typed value is what gets sent. No progress dialog is shown on this
            // path, and an empty entry shows a message without entering.
            if (!TextUtils.isEmpty(password)) {
                final EditText et = new EditText(mContext);
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et.setTextColor(mContext.getResources().getColor(R.color.largeTextColor));

                AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("请输入密码")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String editText = et.getText().toString();
                                if (TextUtils.isEmpty(editText)) {
                                    ToastUtils.showShort(mContext, "密码不能为空");
                                } else {
                                    try{
                                        khbAgent.startEnterConf(confId, editText, SpUtils.getUserInfo(mContext).getNickname());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        ToastUtils.showShort(mContext,"需要获取相机/录音/本地文件权限。打开应用设置界面以修改应用权限");
                                    }

                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                // The password field is placed in the dialog with 60 px left and right padding and
                // 20 px top padding.
                dialog.setView(et, 60, 20, 60, 0);
                dialog.show();
            } else {
                mProgressDialog = new MProgressDialog.Builder(mContext).build();
                mProgressDialog.show();
                try{
                    // With no password, the conference is entered with an empty string while the
                    // progress dialog is shown; it is dismissed if the call throws.
                    khbAgent.startEnterConf(confId, "", SpUtils.getUserInfo(mContext).getNickname());
                }catch (Exception e){
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    ToastUtils.showShort(mContext,"需要获取相机/录音/本地文件权限。打开应用设置界面以修改应用权限");
                }
            }
        }
    }

}
