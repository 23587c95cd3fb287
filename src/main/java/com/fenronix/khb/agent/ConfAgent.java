/*
 * Finishes a conference after its screen closes. It marks KhbAgent as out of the conference, drops
 * the pending exit result from Holder, logs it, and shows a toast when the reason was a kick.
 */
package com.fenronix.khb.agent;

import com.fenronix.khb.Holder;
import com.fenronix.khb.model.ExitConfModel;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.utils.KhbLog;
import com.fenronix.khb.utils.T;

/**
 * 会议界面关闭后的收尾
 */
public class ConfAgent {
    private static final ConfAgent sInstance = new ConfAgent();

    public static ConfAgent getInstance() {
        return sInstance;
    }

    /**
     * 界面已关闭：结束本次会议，被移出时告诉用户
     */
    public void dispatchExitConfMsg(ExitConfModel model) {
        KhbAgent agent = KhbAgent.getInstance();
        // This is null if KhbAgent.getInstance(Context) never ran.
        if (agent != null) {
            agent.leftConf();
        }
        // Cleared before the model is checked, so the next onExitConf starts with an empty slot.
        Holder.getInstance().setTempExitConfModel(null);
        if (model == null) return;
        KhbLog.e("exit conf:" + model.getConfId() + " reason:" + model.getReason());
        // Only the kick reason is shown to the user; an ordinary exit carries reason 0 and stays
        // silent.
        if (model.getReason() == MessageType.ON_KICKED_CONF && Holder.getInstance().getContext() != null) {
            T.showShort(Holder.getInstance().getContext(), "你已被主持人移出会议");
        }
    }
}
