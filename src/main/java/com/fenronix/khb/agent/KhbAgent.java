/*
 * Bridges the native conference client (ConfRequest) and the app. Host code sets the server,
 * credentials and listeners, then logs in and enters a conference. ConfRequest calls back through
 * ConfCallback, and each callback updates Holder and/or posts EventBus messages, directly or
 * through InnerMsgManager. A successful entry fills Holder, sets mInConf, notifies the listener
 * and starts KhbActivity. onExitConf stores an ExitConfModel and posts EXIT_CONF; ConfAgent later
 * clears it and calls leftConf. getInstance(Context) must run first, since it creates the agent
 * and registers it with ConfRequest.
 */
package com.fenronix.khb.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.Holder;
import com.fenronix.khb.bean.DocShare;
import com.fenronix.khb.callback.EnterConfListener;
import com.fenronix.khb.callback.LoginImListener;
import com.fenronix.khb.callback.OnLogoutListener;
import com.fenronix.khb.controler.InnerMsgManager;
import com.fenronix.khb.controler.PermissionPresenter;
import com.fenronix.khb.entries.Client;
import com.fenronix.khb.entries.Conf;
import com.fenronix.khb.entries.ConfDesc;
import com.fenronix.khb.entries.VideoDevice;
import com.fenronix.khb.model.ExitConfModel;
import com.fenronix.khb.model.SyncCloseModel;
import com.fenronix.khb.model.SyncVdModel;
import com.fenronix.khb.msg.ActiveWbMsg;
import com.fenronix.khb.msg.DeviceMsg;
import com.fenronix.khb.msg.ExtrasMsg;
import com.fenronix.khb.msg.ExtrasMsgKey;
import com.fenronix.khb.msg.SyncVdListMsg;
import com.fenronix.khb.type.DataTypeEnum;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.type.PermissionStatusEnum;
import com.fenronix.khb.type.PermissionTypeEnum;
import com.fenronix.khb.type.VideoModeEnum;
import com.fenronix.khb.ui.host.KhbActivity;
import com.fenronix.khb.ui.widget.MultiLanguageDialogFragment;
import com.fenronix.khb.utils.KhbLog;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * 会议模块的入口：登录会议服务器、进出会议，并把服务器的通知转成会议内的消息。
 * 每种监听只保留最后注册的一个。
 */
public class KhbAgent implements ConfRequest.ConfCallback {
    /**
     * Created lazily under the class lock in getInstance(Context).
     */
    private static KhbAgent sInstance;

    private Context mAppContext;
    private LoginImListener mLoginImListener;
    private OnLogoutListener mLogoutListener;
    private EnterConfListener mEnterConfListener;
    /**
     * Each register call replaces the previous listener; null just turns that forwarding off.
     */
    private OnForceLineListener mOffLineListener;

    private long mUid;
    private String mToken;
    private String mNickName;
    // 本次进会使用的名字
    private String mEnterNickName;
    /**
     * True from a successful onEnterConf until onExitConf or leftConf. Disconnect, forced-offline
     * and logout reach the conference screen only while it is true.
     */
    private boolean mInConf;

    public static synchronized KhbAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new KhbAgent();
        }
        // Refreshed on every call. The application context is used so the agent does not keep a
        // caller's Activity.
        sInstance.mAppContext = context.getApplicationContext();
        Holder.getInstance().setContext(sInstance.mAppContext);
        // Registering again on each call keeps this instance as ConfRequest's callback.
        ConfRequest.getInstance().setCallback(sInstance);
        return sInstance;
    }

    /**
     * Package-private, for ConfAgent. Returns null until getInstance(Context) has run once.
     */
    static KhbAgent getInstance() {
        return sInstance;
    }

    public void registerOffLineListener(OnForceLineListener listener) {
        mOffLineListener = listener;
    }

    public void registerLoginListener(LoginImListener listener) {
        mLoginImListener = listener;
    }

    public void registerLogoutListener(OnLogoutListener listener) {
        mLogoutListener = listener;
    }

    public void registerConfListener(EnterConfListener listener) {
        mEnterConfListener = listener;
    }

    public void setSever(String ip, int port) {
        ConfRequest.getInstance().setServer(ip, port);
    }

    public void clientInfo(long uid, String token, String nickName) {
        // Stored until loginIm. Without this call, login sends uid 0 with a null token and
        // nickname.
        mUid = uid;
        mToken = token;
        mNickName = nickName;
    }

    public void loginIm(Context context) {
        ConfRequest.getInstance().login(mUid, mToken, mNickName);
    }

    /**
     * 登出时还在会议中：会议界面从外部退出
     */
    public void logout() {
        // Tells an open conference screen to leave before the logout request goes out.
        if (mInConf) {
            InnerMsgManager.sendMessage(MessageType.EXTERNAL_EXIT_CONF);
        }
        ConfRequest.getInstance().logout();
    }

    public void startEnterConf(long confId, String password, String nickName) {
        // Kept because onEnterConf does not get the nickname back, and the local Client is built
        // from it.
        mEnterNickName = nickName;
        ConfRequest.getInstance().enterConf(confId, password, nickName, false);
    }

    /**
     * 游客进会，不需要登录会议服务器
     */
    public void quickEnterConf(long confId, String password, String nickName) {
        mEnterNickName = nickName;
        // The true flag asks ConfRequest for guest entry.
        ConfRequest.getInstance().enterConf(confId, password, nickName, true);
    }

    void leftConf() {
        // Called by ConfAgent once the conference screen has closed.
        mInConf = false;
    }

    // ---- 会议服务器的通知

    @Override
    public void onLogin(int type, int errno, String result) {
        if (mLoginImListener != null) {
            mLoginImListener.onLoginMsg(type, errno, result);
        }
    }

    @Override
    public void onDisconnect(String result) {
        if (mLoginImListener != null) {
            mLoginImListener.onDisConnectMsg(result);
        }
        // The conference screen hears about the disconnect only while in a conference.
        if (mInConf) {
            InnerMsgManager.sendMessage(MessageType.DISCONNECT);
        }
    }

    @Override
    public void onForceOffline() {
        if (mOffLineListener != null) {
            mOffLineListener.onForceLine();
        }
        if (mInConf) {
            InnerMsgManager.sendMessage(MessageType.ON_FORCE_ONLINE);
        }
    }

    @Override
    public void onLogout(int type, String result) {
        if (mLogoutListener != null) {
            mLogoutListener.onLogoutFinish(type, result);
        }
    }

    /**
     * 进会成功：先填好 Holder，再通知调用者并打开会议界面
     */
    @Override
    public void onEnterConf(int result, String msg, long confId, long selfId, String selfDevId, long chairId, String wbId) {
        // On failure Holder is left untouched and no screen is opened.
        if (result != ConfRequest.ENTER_OK) {
            KhbLog.e("enter conf fail:" + result + " " + msg);
            if (mEnterConfListener != null) {
                mEnterConfListener.onEnterFail(result, msg);
            }
            return;
        }
        Conf conf = new Conf(confId);
        // A fresh ConfDesc is needed because onVideoMode and setSharing write into it, and
        // onVideoMode does not null-check it.
        conf.setConfDesc(new ConfDesc());
        conf.setChairId(chairId);
        // The share right starts with the chair, so at entry selfHaveShareRight is true only for
        // the chair.
        conf.setShareRightClientId(chairId);
        Client self = new Client(selfId, mEnterNickName);
        // The local device is self's first device and therefore its default.
        self.addVd(new VideoDevice(selfDevId, selfId));
        Holder holder = Holder.getInstance();
        // enterConf wipes the previous state and registers the whiteboard as the first document.
        holder.enterConf(conf, self, new DocShare(wbId, "黑板"));
        // Clears any leftover exit result, so the keep-existing rule in onExitConf is not fed by a
        // previous conference.
        holder.setTempExitConfModel(null);
        mInConf = true;

        if (mEnterConfListener != null) {
            mEnterConfListener.onEnterSuccess();
        }
        Intent intent = new Intent(mAppContext, KhbActivity.class);
        // NEW_TASK is required when starting an Activity from an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAppContext.startActivity(intent);
    }

    /**
     * 退会（自己退出或被移出）。被移出的原因保留到界面关闭
     */
    @Override
    public void onExitConf(long confId, int reason) {
        Holder holder = Holder.getInstance();
        // A kick maps to ON_KICKED_CONF and every other reason maps to 0.
        int arg = reason == ConfRequest.EXIT_KICKED ? MessageType.ON_KICKED_CONF : 0;
        // A kick overwrites a stored model, while an ordinary exit only fills an empty slot. If a
        // kick is followed by an ordinary exit, the kick reason survives until ConfAgent shows it.
        if (holder.getTempExitConfModel() == null || arg != 0) {
            holder.setTempExitConfModel(new ExitConfModel(confId, arg));
        }
        mInConf = false;
        InnerMsgManager.sendMessage(MessageType.EXIT_CONF, arg);
    }

    @Override
    public void onMemberEnter(long clientId, String nickName, String devId) {
        Client client = new Client(clientId, nickName);
        // A member without a device gets an empty list, so its getDefaultVdId is null.
        if (devId != null) {
            client.addVd(new VideoDevice(devId, clientId));
        }
        // Replaces any existing entry with the same id.
        Holder.getInstance().addClient(client);
        InnerMsgManager.sendMessage(MessageType.MEMBER_ENTER_CONF, clientId);
        if (devId != null) {
            // A device event is posted only when the member brought a device.
            EventBus.getDefault().post(new DeviceMsg(MessageType.DEVICE_UPDATE, DeviceMsg.ActionType.ADD, clientId, devId));
        }
    }

    @Override
    public void onMemberExit(long clientId) {
        // Only posts the message; Holder's client list is not changed in this method.
        InnerMsgManager.sendMessage(MessageType.MEMBER_EXIT_CONF, clientId);
    }

    @Override
    public void onPermissionChange(long clientId, int type, int status) {
        PermissionTypeEnum permissionType = PermissionTypeEnum.fromValue(type);
        // An unknown permission type, or no current conference, is ignored.
        if (permissionType == null || Holder.getInstance().getConf() == null) return;
        PermissionPresenter.handlePermission(clientId, permissionType, PermissionStatusEnum.fromValue(status));
    }

    /**
     * 别人开始共享：先记下共享页，再通知界面打开共享；自己的共享被别人接过时先通知失去共享
     */
    @Override
    public void onDataShare(long clientId, int dataType, String shareId, boolean start) {
        Holder holder = Holder.getInstance();
        // Outside a conference the event is dropped. Inside one, getSelf is non-null because
        // enterConf sets Conf and self together, and the next line relies on that.
        if (holder.getConf() == null) return;
        if (start) {
            // Computed before setSharing overwrites the sharer. If self (id 5) is sharing and
            // client 9 starts, selfLose is true; if 5 starts again, it is false.
            boolean selfLose = holder.isSharing(holder.getSelf().getId()) && !holder.isSelf(clientId);
            holder.setSharing(clientId, DataTypeEnum.fromValue(dataType));
            // A new share always starts at page 0.
            holder.setCurrentShare(shareId, 0);
            // Posted sticky so a screen that registers later still receives the active page.
            EventBus.getDefault().postSticky(new ActiveWbMsg(MessageType.ACTIVE_PAGE_MSG, shareId, 0));
            if (selfLose) {
                // The loss message goes out before DATA_SHARE_START.
                InnerMsgManager.sendMessage(MessageType.SELF_DATA_SHARE_LOSE);
            }
            InnerMsgManager.sendStickyMessage(MessageType.DATA_SHARE_START);
        } else if (holder.isSharing(clientId)) {
            holder.clearSharing();
            InnerMsgManager.sendStickyMessage(MessageType.DATA_SHARE_END);
            InnerMsgManager.shareActionEnd(false);
        }
    }

    @Override
    public void onActivePage(long clientId, String shareId, int page) {
        // Unlike onDataShare, there is no conference check here.
        Holder.getInstance().setCurrentShare(shareId, page);
        EventBus.getDefault().postSticky(new ActiveWbMsg(MessageType.ACTIVE_PAGE_MSG, shareId, page));
    }

    @Override
    public void onCloudDocOpen(String shareId, String name, int page) {
        Holder holder = Holder.getInstance();
        if (holder.getConf() == null) return;
        // A duplicate share id keeps the existing DocShare.
        holder.addDoc(new DocShare(shareId, name));
        EventBus.getDefault().postSticky(new ActiveWbMsg(MessageType.CLOUD_DOC_OPEN_SHARE_MSG, shareId, page));
    }

    @Override
    public void onLiveVideo(long clientId, String devId) {
        // isCurrentLiving follows this value.
        Holder.getInstance().setCurrentLiveVdId(devId);
    }

    @Override
    public void onVideoMode(int videoMode, boolean syncGraph) {
        Conf conf = Holder.getInstance().getConf();
        if (conf == null) return;
        // videoMode is used as an ordinal into VideoModeEnum, so it must lie within 0 and
        // values().length - 1.
        conf.getConfDesc().setVideoMode(VideoModeEnum.values()[videoMode]);
        conf.getConfDesc().setSyncGraph(syncGraph);
        InnerMsgManager.sendMessage(MessageType.CONF_VIDEO_MODE_CHANGE);
    }

    /**
     * 摄像头被禁用时关闭这路视频（DEVICE_DISABLE 不能带 ADD，否则会被当成新设备打开）
     */
    @Override
    public void onDeviceDisable(long clientId, String devId, boolean disable) {
        VideoDevice vd = Holder.getInstance().findVd(clientId, devId);
        // An unknown device is ignored.
        if (vd == null) return;
        vd.setDisable(disable);
        // Re-enabling only updates the flag; only disabling posts an event.
        if (disable) {
            EventBus.getDefault().post(new DeviceMsg(MessageType.DEVICE_DISABLE, DeviceMsg.ActionType.REMOVE, clientId, devId));
        }
    }

    @Override
    public void onResolution(int width, int height, int bitRate) {
        Bundle extras = new Bundle();
        extras.putInt(ExtrasMsgKey.DEVICE_VIDEO_CHANGE_RESOLUTION_WIDTH, width);
        extras.putInt(ExtrasMsgKey.DEVICE_VIDEO_CHANGE_RESOLUTION_HEIGHT, height);
        extras.putInt(ExtrasMsgKey.DEVICE_VIDEO_CHANGE_RESOLUTION_BITRATE, bitRate);
        EventBus.getDefault().post(new ExtrasMsg(MessageType.DEVICE_VIDEO_CHANGE_RESOLUTION, extras));
    }

    @Override
    public void onSyncVideo(int action, long clientId, String devId, int pos) {
        // A close goes out as a plain SyncCloseModel event, while open and move go out as a sticky
        // one-item list.
        if (action == ConfRequest.SYNC_CLOSE) {
            EventBus.getDefault().post(new SyncCloseModel(clientId, devId));
            return;
        }
        // Any action other than SYNC_OPEN is treated as a move.
        int msgType = action == ConfRequest.SYNC_OPEN ? MessageType.SYNC_OPEN_VIDEO : MessageType.SYNC_MOVE_VIDEO;
        EventBus.getDefault().postSticky(new SyncVdListMsg(msgType,
                Collections.singletonList(new SyncVdModel(clientId, devId, pos))));
    }

    @Override
    public void onLanguage(long clientId, String langCode) {
        Bundle extras = new Bundle();
        extras.putLong(MultiLanguageDialogFragment.MULTI_LANGUAGE_UPDATE_UID, clientId);
        extras.putString(MultiLanguageDialogFragment.MULTI_LANGUAGE_UPDATE_LANGUAGES, langCode);
        // Posted sticky so a language dialog that opens later still receives the update.
        EventBus.getDefault().postSticky(new ExtrasMsg(MessageType.MULTI_LANGUAGES_OUPDATE, extras));
    }
}
