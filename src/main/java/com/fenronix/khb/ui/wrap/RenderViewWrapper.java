/*
 * Holds one video's user id, its SurfaceView and its device id, all fixed at construction, plus a
 * position that can change and that both getPos and getSuf return.
 */
package com.fenronix.khb.ui.wrap;

import android.view.SurfaceView;

/**
 * 视频墙上的一路视频：用户、设备、显示的视图和所在位置
 */
public class RenderViewWrapper {
    private final long clientId;
    private final SurfaceView view;
    private final String vdId;
    /**
     * Starts at 0, the main-picture position, until setPos is called.
     */
    private int pos;

    public RenderViewWrapper(long userId, SurfaceView view, String devId) {
        this.clientId = userId;
        this.view = view;
        this.vdId = devId;
    }

    public long getClientId() {
        return clientId;
    }

    public SurfaceView getView() {
        return view;
    }

    public String getVdId() {
        return vdId;
    }

    /**
     * 所在的位置（0 为大画面）
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * 视图在视频墙上的下标，与位置相同
     */
    public int getSuf() {
        return pos;
    }
}
