/*
 * Pairs a client id with a device id for one entry in Holder's open-video list; Holder matches
 * entries on the device id alone.
 */
package com.fenronix.khb.entries;

/**
 * 一路已打开的视频：用户和设备
 */
public class VdWrapper {
    private final long clientId;
    public String vdId;

    public VdWrapper(long clientId, String vdId) {
        this.clientId = clientId;
        this.vdId = vdId;
    }

    public long getClientId() {
        return clientId;
    }

    public String getVdId() {
        return vdId;
    }
}
