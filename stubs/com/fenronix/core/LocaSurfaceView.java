package com.fenronix.core;

import android.view.SurfaceView;

/*
 * Stand-in for the maker's SDK local camera preview and encoder, which can't be had here. It keeps
 * the video config and the preview view that a device would use; no picture is captured.
 */
public class LocaSurfaceView {
    private static LocaSurfaceView sInstance;

    private final VideoConfig mConfig = new VideoConfig();
    private SurfaceView mPreviewView;

    public static synchronized LocaSurfaceView getInstance() {
        if (sInstance == null) {
            sInstance = new LocaSurfaceView();
        }
        return sInstance;
    }

    public VideoConfig getVideoConfig() {
        return mConfig;
    }

    public void setVideoConfig(VideoConfig config) {
        if (config == mConfig) return;
        mConfig.videoWidth = config.videoWidth;
        mConfig.videoHeight = config.videoHeight;
        mConfig.videoBitRate = config.videoBitRate;
        mConfig.videoFrameRate = config.videoFrameRate;
        mConfig.videoMaxKeyframeInterval = config.videoMaxKeyframeInterval;
        mConfig.enabeleFrontCam = config.enabeleFrontCam;
    }

    public void changeResolution(int width, int height, int bitRate) {
        mConfig.videoWidth = width;
        mConfig.videoHeight = height;
        mConfig.videoBitRate = bitRate;
    }

    /** The view the local preview draws into; null stops the preview. */
    public void setPreviewView(SurfaceView view) {
        mPreviewView = view;
    }

    public static class VideoConfig {
        public int videoWidth = 640;
        public int videoHeight = 368;
        public int videoBitRate = 819200;
        public int videoFrameRate = 15;
        public int videoMaxKeyframeInterval = 30;
        public boolean enabeleFrontCam;
    }
}
