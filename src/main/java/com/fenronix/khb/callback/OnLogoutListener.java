/*
 * KhbAgent forwards the server's logout result to this listener unchanged.
 */
package com.fenronix.khb.callback;

/**
 * 登出会议服务器的结果
 */
public interface OnLogoutListener {
    void onLogoutFinish(int type, String resultStr);
}
