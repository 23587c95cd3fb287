/*
 * KhbAgent forwards login results and disconnect text to this listener without changing them.
 */
package com.fenronix.khb.callback;

/**
 * 登录会议服务器的结果（type 200 为成功）和断线通知
 */
public interface LoginImListener {
    void onLoginMsg(int type, int errno, String resultStr);

    void onDisConnectMsg(String resultStr);
}
