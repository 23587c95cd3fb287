/*
 * Holds one course's settings and implements Parcelable so the object can be put in an Intent or
 * Bundle. A Parcel carries no field names, so the constructor and writeToParcel must handle the
 * same fields in the same order with the same types. CREATOR rebuilds the object on the receiving
 * side. Apart from the parcel constructor, the class has only getters.
 */
package com.ralnoren.khb.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程（也用于自己的会议室）。时间是服务器格式 yyyy-MM-dd HH:mm:ss，开关是 "1"/"0"，repeat 是重复选项的下标。
 */
public class ConfBean implements Parcelable {

    private String cid;
    private String name;
    private String detail;
    private String start_time;
    private String stop_time;
    private String normal_password;
    private String main_password;
    private int repeat;
    private String host_video;
    private String member_video;
    private String before_host;
    private String user_only;
    private String live_conf;
    private String public_conf;
    private String banner_size;
    private String banner_background;
    private String banner_color;
    private String banner_content;

    /**
     * Reads the fields in the order writeToParcel writes them: 17 strings plus one int, repeat, in
     * eighth place. Adding, removing or reordering a field in only one of the two methods shifts
     * every later value.
     */
    protected ConfBean(Parcel in) {
        cid = in.readString();
        name = in.readString();
        detail = in.readString();
        start_time = in.readString();
        stop_time = in.readString();
        normal_password = in.readString();
        main_password = in.readString();
        // repeat is read with readInt to match writeInt. Reading it as a string would misalign all
        // eleven fields after it.
        repeat = in.readInt();
        host_video = in.readString();
        member_video = in.readString();
        before_host = in.readString();
        user_only = in.readString();
        live_conf = in.readString();
        public_conf = in.readString();
        banner_size = in.readString();
        banner_background = in.readString();
        banner_color = in.readString();
        banner_content = in.readString();
    }

    /**
     * Android uses this to rebuild ConfBean objects and arrays from a Parcel, which is why it must
     * be public, static and named CREATOR.
     */
    public static final Creator<ConfBean> CREATOR = new Creator<ConfBean>() {
        @Override
        public ConfBean createFromParcel(Parcel in) {
            return new ConfBean(in);
        }

        @Override
        public ConfBean[] newArray(int size) {
            return new ConfBean[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is exactly the read order of the Parcel constructor, and the two lists
        // must stay identical.
        dest.writeString(cid);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeString(start_time);
        dest.writeString(stop_time);
        dest.writeString(normal_password);
        dest.writeString(main_password);
        dest.writeInt(repeat);
        dest.writeString(host_video);
        dest.writeString(member_video);
        dest.writeString(before_host);
        dest.writeString(user_only);
        dest.writeString(live_conf);
        dest.writeString(public_conf);
        dest.writeString(banner_size);
        dest.writeString(banner_background);
        dest.writeString(banner_color);
        dest.writeString(banner_content);
    }

    /**
     * Getters return the stored values unchanged. Unlike BaseBean.getStatus there is no
     * null-to-empty fallback, so a null written to the parcel comes back as null and callers must
     * handle it.
     */
    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public String getNormal_password() {
        return normal_password;
    }

    public String getMain_password() {
        return main_password;
    }

    public int getRepeat() {
        return repeat;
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

    public String getLive_conf() {
        return live_conf;
    }

    public String getPublic_conf() {
        return public_conf;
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
