/*
 * Describes one entry of a synchronized video layout: which client's device to show and the wall
 * position it goes to; SyncVdListMsg carries lists of these.
 */
package com.fenronix.khb.model;

/**
 * 同步视频的一项：目标用户、设备和位置
 */
public class SyncVdModel {
    private final long destClientId;
    private final String destDeviceId;
    private final int pos;

    public SyncVdModel(long destClientId, String destDeviceId, int pos) {
        this.destClientId = destClientId;
        this.destDeviceId = destDeviceId;
        this.pos = pos;
    }

    public long getDestClientId() {
        return destClientId;
    }

    public String getDestDeviceId() {
        return destDeviceId;
    }

    public int getPos() {
        return pos;
    }
}
