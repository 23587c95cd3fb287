/*
 * Event for a sharing action, carrying its integer type and whether the local user started it.
 */
package com.fenronix.khb.msg;

/**
 * 共享行为消息（备份视频、开始、结束），self 表示是否由自己发起
 */
public class ShareActionMsg {
    private final int msgType;
    private final boolean self;

    public ShareActionMsg(int msgType, boolean self) {
        this.msgType = msgType;
        this.self = self;
    }

    public int getMsgType() {
        return msgType;
    }

    public boolean isSelf() {
        return self;
    }
}
