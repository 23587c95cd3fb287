/*
 * Server reply listing a group's members. It is Serializable, but BaseBean is not, so success and
 * status are not serialized and come back as defaults.
 */
package com.ralnoren.khb.bean.group;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组成员，管理员的 role 是 "manager"。
 */
public class ConfGroupListUserBean extends BaseBean implements Serializable {

    private List<UserBean> list;

    public List<UserBean> getList() {
        return list == null ? new ArrayList<UserBean>() : list;
    }
}
