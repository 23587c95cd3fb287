/*
 * Works out which share button state to show from Holder's current state; nothing is cached, so
 * each call reflects the latest sharing and permission data.
 */
package com.fenronix.khb.ui.host.share;

import com.fenronix.khb.Holder;

/**
 * 共享按钮的状态，每次都由 Holder 的当前状态算出
 */
public class SharePresenter {

    public enum ShareBtnType {
        // 没有共享权：申请共享 / 申请中（没有发出申请的入口，不会出现）
        APPLY_RED, APPLY_BLUE,
        // 自己正在共享，点击停止
        CLOSE_RED,
        // 有共享权，没有人共享
        NORMAL_GREEN,
        // 有共享权，别人正在共享
        SHARING_GREEN
    }

    public ShareBtnType getShareBtnType() {
        Holder holder = Holder.getInstance();
        if (holder.getSelf() == null) {
            return ShareBtnType.APPLY_RED;
        }
        long selfId = holder.getSelf().getId();
        // Checked before permissions, so a chair who is sharing gets CLOSE_RED, not a green state.
        if (holder.isSharing(selfId)) {
            return ShareBtnType.CLOSE_RED;
        }
        if (holder.selfIsChair() || holder.selfHaveShareRight()) {
            return holder.isSharing() ? ShareBtnType.SHARING_GREEN : ShareBtnType.NORMAL_GREEN;
        }
        // With no chair role and no share right the result is APPLY_RED, as it is when Holder has
        // no self.
        return ShareBtnType.APPLY_RED;
    }
}
