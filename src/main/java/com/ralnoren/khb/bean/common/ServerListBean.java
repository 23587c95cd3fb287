/*
 * Server reply listing conference servers. getList returns a new empty list rather than null.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议服务器列表。
 */
public class ServerListBean extends BaseBean {

    private List<ServerBean> list;

    public List<ServerBean> getList() {
        return list == null ? new ArrayList<ServerBean>() : list;
    }
}
