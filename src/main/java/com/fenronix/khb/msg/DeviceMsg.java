/*
 * Immutable event saying that a client's video device was added or removed. The ActionType
 * constant picks between the two cases, msgType is an integer code kept alongside it, and clientId
 * with deviceId identify which device changed.
 */
package com.fenronix.khb.msg;

/**
 * 设备消息：某个用户的视频设备增加或移除
 */
public class DeviceMsg {
    public enum ActionType {
        ADD, REMOVE
    }

    private final int msgType;
    private final ActionType actionType;
    private final long clientId;
    private final String deviceId;

    public DeviceMsg(int msgType, ActionType actionType, long clientId, String deviceId) {
        this.msgType = msgType;
        this.actionType = actionType;
        this.clientId = clientId;
        this.deviceId = deviceId;
    }

    public int getMsgType() {
        return msgType;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public long getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
