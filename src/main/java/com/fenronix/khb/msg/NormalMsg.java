/*
 * Generic event with an integer type and one long argument; the one-argument constructor sets that
 * argument to 0 when none applies.
 */
package com.fenronix.khb.msg;

/**
 * 普通消息：类型和一个参数（例如 clientId）
 */
public class NormalMsg {
    private final int msgType;
    private final long arg1;

    public NormalMsg(int msgType) {
        this(msgType, 0);
    }

    public NormalMsg(int msgType, long arg1) {
        this.msgType = msgType;
        this.arg1 = arg1;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getArg1() {
        return arg1;
    }
}
