/*
 * Wraps a server response that carries a list of live rooms.
 */
package com.ralnoren.khb.bean.live;

import com.ralnoren.khb.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播室列表。
 */
public class LiveListBean extends BaseBean {

    private List<LiveBean> list;

    public List<LiveBean> getList() {
        // Returns a new empty list, never null, when no list arrived in the response.
        return list == null ? new ArrayList<LiveBean>() : list;
    }
}
