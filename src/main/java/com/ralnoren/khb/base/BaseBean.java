package com.ralnoren.khb.base;

/**
 * 服务器应答的公共部分：success 为 true 时成功，否则 status 是错误码（如 ERROR_WRONG_PASSWORD）。
 */
public class BaseBean {

    private boolean success;
    private String status;

    public boolean isSuccess() {
        return success;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }
}
