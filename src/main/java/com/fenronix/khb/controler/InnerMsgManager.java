/*
 * Static helpers wrap a message type in NormalMsg, TipsMsg or ShareActionMsg and post it on the
 * default EventBus. The sticky variant keeps the event for subscribers that register later.
 */
package com.fenronix.khb.controler;

import com.fenronix.khb.msg.NormalMsg;
import com.fenronix.khb.msg.ShareActionMsg;
import com.fenronix.khb.msg.TipsMsg;
import com.fenronix.khb.type.MessageType;

import org.greenrobot.eventbus.EventBus;

/**
 * 会议内部消息，经 EventBus 发给界面
 */
public class InnerMsgManager {

    public static void sendMessage(int msgType) {
        EventBus.getDefault().post(new NormalMsg(msgType));
    }

    /**
     * arg1 carries a client id or an exit reason, depending on the message type.
     */
    public static void sendMessage(int msgType, long arg1) {
        EventBus.getDefault().post(new NormalMsg(msgType, arg1));
    }

    /**
     * 粘性消息：界面稍后注册时仍能收到（共享开始/结束）
     */
    public static void sendStickyMessage(int msgType) {
        // EventBus keeps only the latest sticky event per class, so the next sticky NormalMsg
        // replaces this one.
        EventBus.getDefault().postSticky(new NormalMsg(msgType));
    }

    public static void sendTipsMsg(int msgType, String text) {
        EventBus.getDefault().post(new TipsMsg(msgType, text));
    }

    /**
     * 开始共享前记下当前打开的视频
     */
    public static void shareActionBackupsVideo() {
        // This message is always flagged true.
        EventBus.getDefault().post(new ShareActionMsg(MessageType.SHARE_ACTION_BACKUPS_VIDEO, true));
    }

    public static void shareActionStart(boolean self) {
        EventBus.getDefault().post(new ShareActionMsg(MessageType.SHARE_ACTION_START, self));
    }

    public static void shareActionEnd(boolean self) {
        EventBus.getDefault().post(new ShareActionMsg(MessageType.SHARE_ACTION_END, self));
    }
}
