/*
 * Login reply holding the token and the user info. Getters return both as stored, so either may be
 * null.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.base.BaseBean;

/**
 * 登录结果：令牌和用户信息。
 */
public class LoginDataBean extends BaseBean {

    private String token;
    private UserInfoBean userInfoBean;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }
}
