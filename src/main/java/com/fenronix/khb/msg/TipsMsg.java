/*
 * Event pairing an integer message type with the tip text to show during the conference.
 */
package com.fenronix.khb.msg;

/**
 * 会议弹幕提示
 */
public class TipsMsg {
    private final int msgType;
    private final String msg;

    public TipsMsg(int msgType, String msg) {
        this.msgType = msgType;
        this.msg = msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsg() {
        return msg;
    }
}
