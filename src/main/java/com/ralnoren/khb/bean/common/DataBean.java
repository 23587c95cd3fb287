/*
 * Generic server reply holding one object, whose type is set by the caller's choice of T.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.base.BaseBean;

/**
 * 服务器返回的单个数据（用户信息、课程、令牌、数量……）。
 */
public class DataBean<T> extends BaseBean {

    private T data;

    public T getData() {
        return data;
    }
}
