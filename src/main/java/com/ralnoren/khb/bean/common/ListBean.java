/*
 * Generic server list reply. When no list is set, getList returns a fresh empty list on each call,
 * never null.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的列表。
 */
public class ListBean<T> extends BaseBean {

    private List<T> list;

    public List<T> getList() {
        return list == null ? new ArrayList<T>() : list;
    }
}
