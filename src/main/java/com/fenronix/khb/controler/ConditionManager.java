/*
 * Holds one rule, based on Holder's sharing state, that says whether the local chair may act on
 * participants.
 */
package com.fenronix.khb.controler;

import com.fenronix.khb.Holder;

/**
 * 会议中的操作条件
 */
public class ConditionManager {

    /**
     * 主持人能否操作参会人：共享权（控制权）交给了别人、别人正在共享时跟随共享人，不能操作；
     * 自己握着共享权时仍可操作，也能停止别人的共享
     */
    public static boolean canCompereWield() {
        Holder holder = Holder.getInstance();
        // Needs a current conference, because getSelf() is dereferenced. Example: client 9 is
        // sharing and self (5) has no share right, so the result is false.
        return !holder.isSharing() || holder.isSharing(holder.getSelf().getId()) || holder.selfHaveShareRight();
    }
}
