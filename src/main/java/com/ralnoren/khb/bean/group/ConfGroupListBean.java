/*
 * Server reply listing discussion groups. getList returns a new empty list, never null.
 */
package com.ralnoren.khb.bean.group;

import com.ralnoren.khb.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组列表。
 */
public class ConfGroupListBean extends BaseBean {

    private List<GroupBean> list;

    public List<GroupBean> getList() {
        return list == null ? new ArrayList<GroupBean>() : list;
    }
}
