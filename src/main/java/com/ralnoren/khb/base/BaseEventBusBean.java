/*
 * EventBus message carrying a numeric code and a text, both set by the constructor and only read
 * afterwards.
 */
package com.ralnoren.khb.base;

/**
 * EventBus 上传递的消息：code 和说明文字。
 */
public class BaseEventBusBean {

    private int code;
    private String msg;

    public BaseEventBusBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
