/*
 * Server reply to creating a course, adding the new course id.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.base.BaseBean;

/**
 * 新建课程后服务器返回的课程号。
 */
public class CidBean extends BaseBean {

    private String cid;

    public String getCid() {
        return cid;
    }
}
