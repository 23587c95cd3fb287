/*
 * Holds the state of one video device. Id and owner are fixed; the disable, opened and broadCast
 * flags start false. KhbAgent sets disable, and Holder sets opened.
 */
package com.fenronix.khb.entries;

/**
 * 用户的一路视频设备
 */
public class VideoDevice {
    private final String id;
    private final long clientId;
    /**
     * Set from the server by KhbAgent.onDeviceDisable; Holder.vdDisable reads it.
     */
    private boolean disable;
    /**
     * Changed by Holder.addOpenVd and setVdOpened; removeOpenVd leaves it unchanged.
     */
    private boolean opened;
    private boolean broadCast;

    public VideoDevice(String id, long clientId) {
        this.id = id;
        this.clientId = clientId;
    }

    public String getId() {
        return id;
    }

    public long getClientId() {
        return clientId;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isBroadCast() {
        return broadCast;
    }

    public void setBroadCast(boolean broadCast) {
        this.broadCast = broadCast;
    }
}
