package com.fenronix.khb.controler;

import com.fenronix.khb.Holder;

/**
 * 会议中的操作条件
 */
public class ConditionManager {

    /**
     * 主持人能否操作别人的视频：别人在共享时跟随共享人，不能操作
     */
    public static boolean canCompereWield() {
        Holder holder = Holder.getInstance();
        return !holder.isSharing() || holder.isSharing(holder.getSelf().getId());
    }
}
