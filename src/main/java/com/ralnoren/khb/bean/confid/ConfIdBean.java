/*
 * Holds a conference id and a user id. save() stores this object in a static field as the latest
 * one, replacing any earlier object.
 */
package com.ralnoren.khb.bean.confid;

/**
 * 最近一次进入的会议号和用户 id（未登录时用户 id 为 "-1"）。save() 把它记为最近一次。
 */
public class ConfIdBean {

    private static ConfIdBean sLast;

    private String confId;
    private String userId;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * save() always returns true and stores the object by reference, so later setter calls also
     * change the saved copy.
     */
    public boolean save() {
        sLast = this;
        return true;
    }
}
