/*
 * Holds one person invited to a conference, a numeric user id and a nickname, set once by the
 * constructor and afterwards only read.
 */
package com.fenronix.khb.model;

/**
 * 被邀请参加会议的人
 */
public class ConfInviter {
    private long userId;
    private String nickName;

    public ConfInviter(long userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
