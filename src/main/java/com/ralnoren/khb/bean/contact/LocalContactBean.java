/*
 * Phone contact whose name and number are fixed by the constructor. is_user and is_friend have no
 * setters and start at 0. Only first can be changed afterwards, through setFirst.
 */
package com.ralnoren.khb.bean.contact;

/**
 * 手机通讯录里的一个人。is_user 1 表示已注册，is_friend 1 表示已是联系人（由服务器填写）；
 * first 标记按首字母分段的第一行。
 */
public class LocalContactBean {

    private String nickname;
    private String mobile;
    private boolean first;
    private int is_user;
    private int is_friend;

    public LocalContactBean(String nickname, String mobile) {
        this.nickname = nickname;
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean getFirst() {
        return first;
    }

    /**
     * Set while the list is being grouped, where true starts a new letter section.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }

    public int getIs_user() {
        return is_user;
    }

    public int getIs_friend() {
        return is_friend;
    }
}
