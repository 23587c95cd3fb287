/*
 * Pairs an integer message type with an Android Bundle of extra values; this class stores the
 * bundle reference exactly as passed in.
 */
package com.fenronix.khb.msg;

import android.os.Bundle;

/**
 * 带附加数据的消息，键见 ExtrasMsgKey
 */
public class ExtrasMsg {
    private final int msgType;
    private final Bundle extras;

    public ExtrasMsg(int msgType, Bundle extras) {
        this.msgType = msgType;
        this.extras = extras;
    }

    public int getMsgType() {
        return msgType;
    }

    public Bundle getExtras() {
        return extras;
    }
}
