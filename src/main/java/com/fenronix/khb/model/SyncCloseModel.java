/*
 * Names one video to close in synchronized mode: the owning client's id and the video device id,
 * both fixed at construction.
 */
package com.fenronix.khb.model;

/**
 * 同步关闭一路视频
 */
public class SyncCloseModel {
    private final long clientId;
    private final String vdId;

    public SyncCloseModel(long clientId, String vdId) {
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
