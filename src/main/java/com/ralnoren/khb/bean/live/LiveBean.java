/*
 * Live room row that implements Parcelable so it can be put in an Intent or Bundle. Its six fields
 * are all strings and are written and read in the same order.
 */
package com.ralnoren.khb.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播室列表的一行。
 */
public class LiveBean implements Parcelable {

    private String cid;
    private String name;
    private String start_time;
    private String stop_time;
    private String normal_password;
    private String detail;

    /**
     * The read order cid, name, start_time, stop_time, normal_password, detail must match
     * writeToParcel exactly. Here detail comes last, while ConfBean places detail third.
     */
    protected LiveBean(Parcel in) {
        cid = in.readString();
        name = in.readString();
        start_time = in.readString();
        stop_time = in.readString();
        normal_password = in.readString();
        detail = in.readString();
    }

    /**
     * Android uses this to rebuild LiveBean objects and arrays from a Parcel, which is why it must
     * be public, static and named CREATOR.
     */
    public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
        @Override
        public LiveBean createFromParcel(Parcel in) {
            return new LiveBean(in);
        }

        @Override
        public LiveBean[] newArray(int size) {
            return new LiveBean[size];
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
        // Same order as the Parcel constructor reads, and the two must stay in step.
        dest.writeString(cid);
        dest.writeString(name);
        dest.writeString(start_time);
        dest.writeString(stop_time);
        dest.writeString(normal_password);
        dest.writeString(detail);
    }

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

    public String getNormal_password() {
        return normal_password;
    }

    public String getDetail() {
        return detail;
    }
}
