/*
 * Server reply with a live room's full settings, exposed through getters only. Unlike LiveBean it
 * implements neither Parcelable nor Serializable, so it cannot be put in an Intent as it is.
 */
package com.ralnoren.khb.bean.live;

import com.ralnoren.khb.base.BaseBean;

/**
 * 直播室详情，开关是 "1"/"0"，repeat 是重复选项的下标。
 */
public class LiveDetailsBean extends BaseBean {

    private String cid;
    private String name;
    private String start_time;
    private String stop_time;
    /**
     * repeat is the only int here. The switches are "1"/"0" strings, so compare them with "1"
     * rather than treating them as booleans.
     */
    private int repeat;
    private String main_password;
    private String normal_password;
    private String detail;
    private String host_video;
    private String member_video;
    private String before_host;
    private String user_only;
    /**
     * open_live has no counterpart in ConfBean, which carries live_conf and public_conf instead.
     */
    private String open_live;
    /**
     * Banner fields are raw strings, and nothing here checks their size, colour or content.
     */
    private String banner_size;
    private String banner_background;
    private String banner_color;
    private String banner_content;

    /**
     * Getters return the stored values unchanged, nulls included.
     */
    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getMain_password() {
        return main_password;
    }

    public String getNormal_password() {
        return normal_password;
    }

    public String getDetail() {
        return detail;
    }

    public String getHost_video() {
        return host_video;
    }

    public String getMember_video() {
        return member_video;
    }

    public String getBefore_host() {
        return before_host;
    }

    public String getUser_only() {
        return user_only;
    }

    public String getOpen_live() {
        return open_live;
    }

    public String getBanner_size() {
        return banner_size;
    }

    public String getBanner_background() {
        return banner_background;
    }

    public String getBanner_color() {
        return banner_color;
    }

    public String getBanner_content() {
        return banner_content;
    }
}
