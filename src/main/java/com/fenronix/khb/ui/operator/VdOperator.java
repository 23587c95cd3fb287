/*
 * Passes the video wall's stream and synchronization requests to VideoAgent, adding the current
 * conference id to each call. The sync methods send open, close and move operations, and
 * syncMoveVdList turns a list of moved render views into one move per view.
 */
package com.fenronix.khb.ui.operator;

import android.view.SurfaceView;

import com.fenronix.khb.Holder;
import com.fenronix.khb.agent.VideoAgent;
import com.fenronix.khb.ui.wrap.RenderViewWrapper;

import java.util.List;

/**
 * 视频墙对视频流和同步视频的操作
 */
public class VdOperator {
    private final VideoAgent mVideoAgent;
    private final Holder mHolder;

    public VdOperator(VideoAgent videoAgent, Holder holder) {
        mVideoAgent = videoAgent;
        mHolder = holder;
    }

    /**
     * Gives 0 when Holder has no current conference, and calls still go through with that id.
     */
    private long confId() {
        return mHolder.getConf() == null ? 0 : mHolder.getConf().getId();
    }

    public void openStream(long userId, String devId, SurfaceView player, boolean isSelf) {
        mVideoAgent.openVideo(confId(), userId, devId, player, isSelf);
    }

    public void closeStream(long userId, String devId, SurfaceView player, boolean isSelf) {
        mVideoAgent.closeVideo(confId(), userId, devId, isSelf);
    }

    public void addLocalViewCallback(SurfaceView view) {
        mVideoAgent.setLocalView(view);
    }

    public void syncOpenVideo(long clientId, String vdId, int pos) {
        mVideoAgent.syncVideo(confId(), VideoAgent.SYNC_OPEN, clientId, vdId, pos);
    }

    public void syncCloseVideo(long clientId, String vdId) {
        // Closing sends position 0 as the position argument.
        mVideoAgent.syncVideo(confId(), VideoAgent.SYNC_CLOSE, clientId, vdId, 0);
    }

    /**
     * Sends one SYNC_MOVE per view, using each view's position at the time of the call; an empty
     * list sends nothing.
     */
    public void syncMoveVdList(List<RenderViewWrapper> list) {
        for (RenderViewWrapper rw : list) {
            mVideoAgent.syncVideo(confId(), VideoAgent.SYNC_MOVE, rw.getClientId(), rw.getVdId(), rw.getPos());
        }
    }
}
