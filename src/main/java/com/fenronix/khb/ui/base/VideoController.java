/*
 * Operations the lecture video wall offers its host. AbsKhbActivity stores a LectureVideo as this
 * interface, so other screens reach the wall only through these calls; tryOpenVd and closeVd
 * report slot positions.
 */
package com.fenronix.khb.ui.base;

/**
 * 视频墙的操作
 */
public interface VideoController {
    void removeVd(long clientId, String vdId);

    /**
     * @return 视频所在的位置，或 LectureVideo 的 VIDEO_OVERFLOW/VIDEO_DISABLE/VIDEO_HAS_OPEN
     */
    int tryOpenVd(long clientId, String vdId, int suf);

    /**
     * @return 视频原来所在的位置
     */
    int closeVd(long clientId, String vdId, boolean refreshLayout);

    void manualOpenVd(long clientId, String vdId);

    void manualCloseVd(long clientId, String vdId);

    void refreshVideoLayout(int index);

    void broadCastVideo(long clientId, String vdId);

    void cancelCastVideo(long clientId, String vdId);
}
