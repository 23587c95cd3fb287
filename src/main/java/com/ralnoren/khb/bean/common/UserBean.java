/*
 * One person in the address book, Serializable so the object can be passed whole, for example as
 * an Intent extra. Only uid and nickname have setters, and the other fields keep the values they
 * were built with.
 */
package com.ralnoren.khb.bean.common;

import java.io.Serializable;

/**
 * 通讯录里的一个人（公司成员、联系人、讨论组成员）。
 * role："拥有者" 公司创建人，讨论组里 "manager" 是管理员；rid 是他的会议室号。
 * isFirst / headerName 标记列表里一个部门的第一行和部门名（服务器按部门排好并标记）。
 */
public class UserBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes a default from the class shape. Changing
     * the fields changes that value, and copies serialized before the change can no longer be
     * read.
     */
    private String uid;
    private String nickname;
    private String username;
    private String face;
    private String mobile;
    private String email;
    private String company_name;
    private String department_name;
    private String rid;
    private String role;
    /**
     * isFirst and headerName come in with the data and have no setters here, unlike in SearchBean
     * and GroupBean.
     */
    private boolean isFirst;
    private String headerName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getFace() {
        return face;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getRid() {
        return rid;
    }

    public String getRole() {
        return role;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public String getHeaderName() {
        return headerName;
    }
}
