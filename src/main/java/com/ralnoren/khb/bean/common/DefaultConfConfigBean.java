/*
 * Server reply carrying the classroom default switches as "1"/"0" strings.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.base.BaseBean;

/**
 * 教室默认设置，"1" 开 "0" 关。
 */
public class DefaultConfConfigBean extends BaseBean {

    /**
     * Unlike the same-named fields in UserInfoBean, these have no "0" default, so a field never
     * set stays null.
     */
    private String audio_auto_link;
    private String auto_silence;
    private String auto_camera_on;
    private String show_conf_duration;
    private String beauty_camera;

    public String getAudio_auto_link() {
        return audio_auto_link;
    }

    public String getAuto_silence() {
        return auto_silence;
    }

    public String getAuto_camera_on() {
        return auto_camera_on;
    }

    public String getShow_conf_duration() {
        return show_conf_duration;
    }

    public String getBeauty_camera() {
        return beauty_camera;
    }
}
