/*
 * User profile returned by the server and saved by SpUtils, exposed through getters only. The
 * classroom switches and premium start with default values, so they hold a value even when nothing
 * else sets them.
 */
package com.ralnoren.khb.bean.common;

/**
 * 用户信息：服务器返回的，也是 SpUtils 里保存的那一份。
 * 套餐和课堂默认设置的开关不能为 null（页面直接 switch / equals）。
 */
public class UserInfoBean {

    private String uid;
    private String mobile;
    private String nickname;
    private String email;
    private String face;
    private String self_conf;
    private String conf_name;
    private String normal_password;
    /**
     * The switches start at "0", meaning off. For example, on an object where nothing set
     * auto_silence, getAuto_silence() returns "0" and equals("1") is false.
     */
    private String audio_auto_link = "0";
    private String auto_silence = "0";
    private String auto_camera_on = "0";
    private String show_conf_duration = "0";
    private String beauty_camera = "0";
    private String company_name;
    /**
     * premium defaults to "1", unlike the switches.
     */
    private String premium = "1";
    private String role;
    /**
     * is_owner is an int that defaults to 0, while role is a string that defaults to null.
     */
    private int is_owner;

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getFace() {
        return face;
    }

    public String getSelf_conf() {
        return self_conf;
    }

    public String getConf_name() {
        return conf_name;
    }

    public String getNormal_password() {
        return normal_password;
    }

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

    public String getCompany_name() {
        return company_name;
    }

    public String getPremium() {
        return premium;
    }

    public String getRole() {
        return role;
    }

    public int getIs_owner() {
        return is_owner;
    }
}
