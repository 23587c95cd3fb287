/*
 * Carries the result of leaving a conference: the conference id and an integer reason that callers
 * compare against message-type codes.
 */
package com.fenronix.khb.model;

/**
 * 退出会议的结果：会议号和原因（MessageType.ON_KICKED_CONF 为被移出会议，0 为正常退出）
 */
public class ExitConfModel {
    private final long confId;
    private final int reason;

    public ExitConfModel(long confId, int reason) {
        this.confId = confId;
        this.reason = reason;
    }

    public long getConfId() {
        return confId;
    }

    public int getReason() {
        return reason;
    }
}
