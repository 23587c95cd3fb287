/*
 * KhbAgent.onEnterConf calls exactly one of these per enter request.
 */
package com.fenronix.khb.callback;

/**
 * 进会结果
 */
public interface EnterConfListener {
    void onEnterSuccess();

    /**
     * Receives the server's result code and message unchanged.
     */
    void onEnterFail(int type, String resultStr);
}
