/*
 * Creates one SurfaceView for a device id in the constructor and keeps it. getVideoPlayer and
 * getView return that same instance, so all callers share one view.
 */
package com.fenronix.khb.utils;

import android.content.Context;
import android.view.SurfaceView;

/**
 * 一路视频的显示：SDK 把画面画到这个 SurfaceView 上，它也是交给 SDK 的播放目标
 */
public class VideoHelper {
    private final String szDevid;
    private final SurfaceView mView;

    public VideoHelper(Context context, String devId, boolean isSelf) {
        this.szDevid = devId;
        mView = new SurfaceView(context);
        // 没有画面时显示的底色，自己的和别人的不同
        mView.setBackgroundColor(isSelf ? 0xFF2E4A62 : 0xFF3A3A3A);
    }

    public SurfaceView getVideoPlayer() {
        return mView;
    }

    public SurfaceView getView() {
        return mView;
    }

    public String getSzDevid() {
        return szDevid;
    }
}
