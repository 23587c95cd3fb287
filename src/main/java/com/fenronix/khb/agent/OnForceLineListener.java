/*
 * KhbAgent calls this when the server forces this login offline.
 */
package com.fenronix.khb.agent;

/**
 * 账号在另一台设备登录（被顶号）
 */
public interface OnForceLineListener {
    void onForceLine();
}
