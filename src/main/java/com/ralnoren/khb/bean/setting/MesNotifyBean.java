/*
 * Holds four notification switches that are set once through the constructor and then only read.
 * There are no setters, so changing any switch means building a new instance.
 */
package com.ralnoren.khb.bean.setting;

/**
 * 消息通知的四个开关，只保存在本地。
 */
public class MesNotifyBean {

    private boolean mesNotify;
    private boolean shake;
    private boolean voice;
    private boolean showContact;

    /**
     * All four arguments are booleans in the same order as the getters, so swapping two still
     * compiles and silently flips the wrong switch.
     */
    public MesNotifyBean(boolean mesNotify, boolean shake, boolean voice, boolean showContact) {
        this.mesNotify = mesNotify;
        this.shake = shake;
        this.voice = voice;
        this.showContact = showContact;
    }

    public boolean isMesNotify() {
        return mesNotify;
    }

    public boolean isShake() {
        return shake;
    }

    public boolean isVoice() {
        return voice;
    }

    public boolean isShowContact() {
        return showContact;
    }
}
