/*
 * Drives the lecture video area, opening and closing video views on user request, on device events
 * and on sync messages from EventBus, with each subscriber running on the main thread. tryOpenVd
 * and closeVd are the building blocks. The manual, broadcast and event handlers choose between
 * them and, based on the base class's sync, graph-sync and free-mode flags, forward each change
 * through mVdOperator or re-flow the remaining views with refreshViewLayout. mHolder holds the
 * shared record of which videos are open and who is chair. tempList keeps the views saved at a
 * share backup until the share ends, when they are reopened at their old positions.
 */
package com.fenronix.khb.ui.lecture;

import android.content.res.Configuration;

import com.fenronix.core.RemotePlayerManger;
import com.fenronix.khb.entries.VdWrapper;
import com.fenronix.khb.model.SyncCloseModel;
import com.fenronix.khb.model.SyncVdModel;
import com.fenronix.khb.msg.DeviceMsg;
import com.fenronix.khb.msg.NormalMsg;
import com.fenronix.khb.msg.ShareActionMsg;
import com.fenronix.khb.msg.SyncVdListMsg;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.ui.wrap.RenderViewWrapper;
import com.fenronix.khb.utils.KhbLog;
import com.fenronix.khb.utils.T;
import com.fenronix.xview.utils.XviewLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureVideo extends BaseLectureVideo {

    /**
     * Snapshot of the views taken at SHARE_ACTION_BACKUPS_VIDEO. It is filled only while empty, so
     * a second backup keeps the first snapshot, and it is cleared after the views are reopened at
     * SHARE_ACTION_END.
     */
    private List<RenderViewWrapper> tempList = new ArrayList<>();

    /**
     * These are result codes returned by tryOpenVd in place of a position. VIDEO_AUTO_POS is also
     * passed as the suf argument when no explicit slot is given, as in manual opens and in sync
     * opens without graph sync.
     */
    public static final int VIDEO_OVERFLOW = 1048575;

    public static final int VIDEO_HAS_OPEN = 1048574;

    public static final int VIDEO_AUTO_POS = 1048573;

    public static final int VIDEO_DISABLE = 1048570;

    public static final int NOT_FOUND_VALUE = 1048572;

    @Override
    public void removeVd(long clientId, String vdId) {

    }

    @Override
    public int tryOpenVd(long clientId, String vdId, int suf) {
        // The checks run in this order, so with 5 videos open any request returns VIDEO_OVERFLOW,
        // even for a video that is disabled or already open.
        if (mHolder.getHasOpenVdSize() >= 5) {
            return VIDEO_OVERFLOW;
        }
        if (mHolder.vdDisable(clientId, vdId)) {
            return VIDEO_DISABLE;
        }
        if (mHolder.isVdOpen(vdId)) {
            return VIDEO_HAS_OPEN;
        }
        // The device is opened, its view is added and then placed. setViewEvent reads the slot
        // back from the wrapper after locationView, and the returned pos is what sync callers
        // forward.
        RenderViewWrapper rw = openVideoDevice(clientId, vdId);
        addViewToLayout(rw);
        int pos = locationView(rw, suf);
        setViewEvent(rw.getSuf());
        return pos;
    }


    @Override
    public int closeVd(long clientId, String vdId, boolean refreshLayout) {
        // Closes the device, drops its remote surface and removes its view. Callers use the value
        // returned by removeView as the index that refreshViewLayout re-flows from.
        closeVideoDevice(clientId, vdId);
        RemotePlayerManger.getInstance().removeRemoteSurfaceView(vdId);
        XviewLog.ai("关闭了视频 clientID = " + clientId + "   ||||||||  vdId = " + vdId);
        return removeView(vdId, refreshLayout);
    }

    @Override
    public void manualOpenVd(long clientId, String vdId) {
        // A video refused for overflow is not passed on. In sync mode any other result goes to
        // syncOpenVideo as it is.
        int suf = tryOpenVd(clientId, vdId, VIDEO_AUTO_POS);
        if (suf == VIDEO_OVERFLOW) {
            T.showShort(getContext(), "请先关闭一路视频");
            return;
        }
        if (isSyncVideo()) {
            mVdOperator.syncOpenVideo(clientId, vdId, suf);
        }
    }

    @Override
    public void manualCloseVd(long clientId, String vdId) {
        // In sync mode only the chair acts, and for anyone else the call does nothing. The chair
        // closes the video locally, tells the others, re-flows the layout and, with graph sync on,
        // also sends the moved views so positions match everywhere.
        if (isSyncVideo()) {
            if (mHolder.selfIsChair()) {
                XviewLog.ai("manualCloseVd");
                int suf = closeVd(clientId, vdId, true);
                mVdOperator.syncCloseVideo(clientId, vdId);
                List<RenderViewWrapper> moveList = refreshViewLayout(suf);
                if (isSyncGraph()) {
                    mVdOperator.syncMoveVdList(moveList);
                }
            }
        } else {
            XviewLog.ai("manualCloseVd2");
            int suf = closeVd(clientId, vdId, true);
            refreshViewLayout(suf);
        }
    }

    @Override
    public void refreshVideoLayout(int index) {
        refreshViewLayout(index);
    }

    @Override
    public void broadCastVideo(long clientId, String vdId) {
        // Sends the view's current position so receivers can open it in the same slot.
        if (isBroadCastVideo()) {
            RenderViewWrapper rw = getRenderView(vdId);
            mVdOperator.syncOpenVideo(clientId, vdId, rw.getPos());
        }
    }

    @Override
    public void cancelCastVideo(long clientId, String vdId) {
        if (isBroadCastVideo()) {
            mVdOperator.syncCloseVideo(clientId, vdId);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVdAvailable(DeviceMsg deviceMsg) {
        // A newly added device is opened automatically only outside sync mode and only while fewer
        // than 2 videos are open, so with 2 open a third new device stays closed.
        if (deviceMsg.getActionType() == DeviceMsg.ActionType.ADD) {
            long clientId = deviceMsg.getClientId();
            String vdId = deviceMsg.getDeviceId();
            if (isSyncVideo())
                return;
            if (mHolder.getHasOpenVdSize() < 2) {
                tryOpenVd(clientId, vdId, VIDEO_AUTO_POS);
            }
        }
    }


    /**
     * Because the subscription is sticky, a list posted before registration is still delivered.
     * Only an open list is removed from the sticky store afterwards, while close and move lists
     * are not.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSyncVideoListMsg(SyncVdListMsg syncVdListMsg) {
        if (!isSyncVideo() && !isBroadCastVideo() && !isDeskTopShare())
            return;
        int msgType = syncVdListMsg.getMsgType();
        List<SyncVdModel> svList = syncVdListMsg.getList();
        XviewLog.ai("onSyncVideoListMsg = " + msgType + "     list.size = " + svList.size());
        // show videos
        if (msgType == MessageType.SYNC_OPEN_VIDEO) {
            for (SyncVdModel model : svList) {
                long clientId = model.getDestClientId();
                String vdId = model.getDestDeviceId();
                int pos = model.getPos();
                // Without graph sync the sender's slot is ignored and each video gets
                // VIDEO_AUTO_POS.
                if (!isSyncGraph())
                    pos = VIDEO_AUTO_POS;
                tryOpenVd(clientId, vdId, pos);
            }
            EventBus.getDefault().removeStickyEvent(syncVdListMsg);
        }
        // close videos
        if (msgType == MessageType.SYNC_CLOSE_VIDEO) {
            for (SyncVdModel model : svList) {
                long clientId = model.getDestClientId();
                String vdId = model.getDestDeviceId();
                XviewLog.ai("onSyncVideoListMsg - SYNC_CLOSE_VIDEO");
                closeVd(clientId, vdId, true);
            }
        }
        // move views
        if (isSyncGraph() && msgType == MessageType.SYNC_MOVE_VIDEO) {
            for (SyncVdModel model : svList) {
                String vdId = model.getDestDeviceId();
                int pos = model.getPos();
                moveView(getRenderView(vdId), pos);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncCloseVideo(SyncCloseModel model) {
        KhbLog.e("app: received sync close signal");
        if (!isSyncVideo() && !isBroadCastVideo() && !isDeskTopShare())
            return;
        long clientId = model.getClientId();
        String vdId = model.getVdId();
        XviewLog.ai("onSyncCloseVideoSSS");
        int pos = closeVd(clientId, vdId, true);
        // With graph sync off the remaining views are re-flowed from the closed slot. With it on,
        // positions are left as they are.
        if (!isSyncGraph()) {
            refreshViewLayout(pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalMsg(NormalMsg msg) {
        // video mode changed
        if (msg.getMsgType() == MessageType.CONF_VIDEO_MODE_CHANGE) {
            // On leaving free mode every open video is closed. While sharing, the chair's default
            // video is closed too; otherwise it is kept and moved to slot 0. The chair then
            // reopens its default video and syncs it at position 0.
            if (!isFreeVideoMode()) {
                if (mHolder.isSharing()) {
                    XviewLog.ai("onNormalMsg -- CONF_VIDEO_MODE_CHANGE = false");
                    closeAllVideoDevice(false, 1);
                } else {
                    XviewLog.ai("onNormalMsg -- CONF_VIDEO_MODE_CHANGE = true");
                    closeAllVideoDevice(true, 2);
                }
                if (mHolder.selfIsChair()) {
                    long clientId = mHolder.getSelf().getId();
                    String defaultVd = mHolder.getSelf().getDefaultVdId();
                    tryOpenVd(clientId, defaultVd, VIDEO_AUTO_POS);
                    mVdOperator.syncOpenVideo(clientId, defaultVd, 0);
                    KhbLog.e("close all and open first ,pos:0");
                }
            }
        }
    }

    /**
     * Closed entries are removed from the list returned by getHasOpenVdList through its iterator,
     * so the list shrinks during the loop without a ConcurrentModificationException. type appears
     * only in logs, and closeChairVd is also passed to closeVd as its refreshLayout flag.
     */
    private void closeAllVideoDevice(boolean closeChairVd, int type) {
        List<VdWrapper> tempListVds = mHolder.getHasOpenVdList();
        if (tempListVds == null)
            return;
        XviewLog.ai("closeAllVideoDevice start" + type + "  hasOpenVdList.size = " + tempListVds.size());
        Iterator<VdWrapper> iterator = tempListVds.iterator();
        while (iterator.hasNext()) {
            VdWrapper vw = iterator.next();
            boolean isChairDefaultVd = false;
            if (closeChairVd) {
                // the chair's default video is kept and moved to the first slot
                if (mHolder.isChair(vw.getClientId())
                        && mHolder.getClient(vw.getClientId()).isDefaultVd(vw.getVdId())) {
                    moveView(getRenderView(vw.getVdId()), 0);
                    isChairDefaultVd = true;
                }
            }
            if (!isChairDefaultVd) {
                iterator.remove();
                closeVd(vw.getClientId(), vw.vdId, closeChairVd);
            }
        }
        XviewLog.ai("closeAllVideoDevice end" + type);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVdDisable(DeviceMsg deviceMsg) {
        // device disabled
        if (deviceMsg.getMsgType() == MessageType.DEVICE_DISABLE) {
            XviewLog.ai("onVdDisable ===  DEVICE_DISABLE");
            long clientId = deviceMsg.getClientId();
            String deviceId = deviceMsg.getDeviceId();
            int pos = closeVd(clientId, deviceId, true);
            // After the close, the layout is re-flowed in every case except sync mode with graph
            // sync on, where positions stay as they are.
            if (isSyncVideo()) {
                if (!isSyncGraph()) {
                    refreshViewLayout(pos);
                }
            } else {
                refreshViewLayout(pos);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStateChange(ShareActionMsg shareActionMsg) {
        int msgType = shareActionMsg.getMsgType();
        switch (msgType) {
            // share started
            case MessageType.SHARE_ACTION_START:
                XviewLog.ai("onShareStateChange -- SHARE_ACTION_START");
                closeAllVideoDevice(false, 3);
                break;
            // share stopped: reopen the remembered videos
            case MessageType.SHARE_ACTION_END:
                if (tempList.size() == 0)
                    break;
                // Each remembered view is reopened at its saved position. Outside free mode the
                // chair also syncs each reopen to the others.
                for (int i = 0; i < tempList.size(); i++) {
                    RenderViewWrapper rw = tempList.get(i);
                    long clientId = rw.getClientId();
                    String vdId = rw.getVdId();
                    int pos = rw.getPos();
                    tryOpenVd(clientId, vdId, pos);
                    if (!isFreeVideoMode() && mHolder.selfIsChair()) {
                        mVdOperator.syncOpenVideo(clientId, vdId, pos);
                    }
                }
                tempList.clear();
                break;
            // remember the currently shown videos
            case MessageType.SHARE_ACTION_BACKUPS_VIDEO:
                if (tempList.size() == 0) {
                    tempList.addAll(getViews());
                }
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are stored, and any other orientation value leaves mHolder
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mHolder.setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mHolder.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

}
