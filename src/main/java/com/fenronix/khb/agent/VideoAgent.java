/*
 * Wraps the native ConfRequest video calls and the local and remote surface managers. Opening a
 * remote video registers its SurfaceView under the device id before the open request is sent.
 * Closing detaches the view before the close request. Sync actions are passed through unchanged.
 */
package com.fenronix.khb.agent;

import android.view.SurfaceView;

import com.fenronix.core.LocaSurfaceView;
import com.fenronix.core.RemotePlayerManger;
import com.fenronix.jni.ConfRequest;

/**
 * 视频流：本地预览、远端视频的打开和关闭，同步视频的信令
 */
public class VideoAgent {
    /**
     * Action codes for syncVideo; KhbAgent.onSyncVideo compares incoming actions with
     * ConfRequest's own constants, not these.
     */
    public static final int SYNC_OPEN = 1;
    public static final int SYNC_CLOSE = 2;
    public static final int SYNC_MOVE = 3;

    private static final VideoAgent sInstance = new VideoAgent();

    public static VideoAgent getInstance() {
        return sInstance;
    }

    public void openVideo(long confId, long userId, String devId, SurfaceView view, boolean isSelf) {
        // The local video needs no remote view; its preview is attached separately through
        // setLocalView.
        if (!isSelf) {
            RemotePlayerManger.getInstance().addRemoteSurfaceView(devId, view);
        }
        ConfRequest.getInstance().openVideo(confId, userId, devId);
    }

    public void closeVideo(long confId, long userId, String devId, boolean isSelf) {
        if (isSelf) {
            // Closing the local video detaches the camera preview.
            LocaSurfaceView.getInstance().setPreviewView(null);
        } else {
            RemotePlayerManger.getInstance().removeRemoteSurfaceView(devId);
        }
        ConfRequest.getInstance().closeVideo(confId, userId, devId);
    }

    public void setLocalView(SurfaceView view) {
        LocaSurfaceView.getInstance().setPreviewView(view);
    }

    public void syncVideo(long confId, int action, long clientId, String vdId, int pos) {
        ConfRequest.getInstance().syncVideo(confId, action, clientId, vdId, pos);
    }
}
