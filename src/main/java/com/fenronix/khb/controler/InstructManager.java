/*
 * Static senders of conference commands to ConfRequest and AudioRequest. Most read the conference
 * and self ids from Holder and send 0 when there is no conference. Some also update Holder before
 * the request, so local state changes without waiting for the server callback that KhbAgent
 * handles.
 */
package com.fenronix.khb.controler;

import android.content.Context;

import com.fenronix.jni.AudioRequest;
import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.Holder;
import com.fenronix.khb.entries.Conf;
import com.fenronix.khb.type.DataTypeEnum;
import com.fenronix.khb.type.PermissionStatusEnum;
import com.fenronix.khb.type.PermissionTypeEnum;

/**
 * 发给会议服务器的指令。服务器的回复由 KhbAgent 收到后转成消息
 */
public class InstructManager {
    /**
     * 会议界面横屏
     */
    public static boolean LANDSCAPE = true;

    private static long confId() {
        Conf conf = Holder.getInstance().getConf();
        // Returns 0 when there is no conference.
        return conf == null ? 0 : conf.getId();
    }

    private static long selfId() {
        Holder holder = Holder.getInstance();
        return holder.getSelf() == null ? 0 : holder.getSelf().getId();
    }

    public static void exitConf() {
        ConfRequest.getInstance().exitConf(confId());
    }

    public static void startShare(DataTypeEnum type) {
        // Marks self as sharing before the request, so a later onDataShare carrying self's id does
        // not report a lost share.
        Holder.getInstance().setSharing(selfId(), type);
        ConfRequest.getInstance().startShare(confId(), type.getValue());
    }

    public static void stopShare() {
        Holder holder = Holder.getInstance();
        // Local sharing is cleared only if self is the sharer; the stop request is sent either
        // way.
        if (holder.isSharing(selfId())) {
            holder.clearSharing();
        }
        ConfRequest.getInstance().stopShare(confId());
    }

    public static void activePage(long selfClientId, String shareId, int page) {
        // The page is updated locally first, just as onActivePage does for remote changes.
        Holder.getInstance().setCurrentShare(shareId, page);
        ConfRequest.getInstance().activePage(confId(), shareId, page);
    }

    public static void imgFileShareRequest(long confId, long l0, int i0, String fullImgPath, int type, boolean b) {
        ConfRequest.getInstance().imgFileShareRequest(confId, fullImgPath);
    }

    public static void cloudDocShareRequest(long confId, long l0, String fileId, String fileName, int whiteShowType,
                                            long fileSize, int pageCount, String downUrl) {
        ConfRequest.getInstance().cloudDocShareRequest(confId, fileId, fileName, pageCount, downUrl);
    }

    public static void applyPermission(PermissionTypeEnum type) {
        ConfRequest.getInstance().applyPermission(confId(), type.getValue());
    }

    public static void releasePermission(PermissionTypeEnum type) {
        ConfRequest.getInstance().releasePermission(confId(), type.getValue());
    }

    public static void grantPermission(long clientId, PermissionTypeEnum type, PermissionStatusEnum status) {
        ConfRequest.getInstance().grantPermission(confId(), clientId, type.getValue(), status.getValue());
    }

    public static void kickClient(long clientId) {
        ConfRequest.getInstance().kickClient(confId(), clientId);
    }

    /**
     * @param disable true 禁用摄像头
     */
    public static void setCameraEnable(String vdId, boolean disable) {
        ConfRequest.getInstance().setCameraEnable(confId(), vdId, disable);
    }

    public static void setMuteMicrophone(boolean mute) {
        // Applies to the local client's microphone only.
        AudioRequest.getInstance().MuteMicrophone(confId(), selfId(), mute);
    }

    public static void liveVd(Context context, long clientId, long confId, String vdId, int width, int height) {
        // Uses the confId passed in, not the one in Holder.
        ConfRequest.getInstance().liveVideo(confId, clientId, vdId, width, height);
    }

    public static void stopLiveVd() {
        ConfRequest.getInstance().stopLiveVideo(confId());
    }
}
