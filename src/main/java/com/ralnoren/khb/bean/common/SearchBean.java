/*
 * Row model for the contact search list. Only the section markers isFirst and headerName can
 * change after creation, so list code can mark where each section starts.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.bean.group.GroupBean;

/**
 * 搜索页"联系人"模式的一行：自己的讨论组（type "group"，group 有值）或一个人（type "user"，user 有值）。
 * name 是用来查找的名字；isFirst / headerName 标记一段的第一行和段名（"讨论组"、部门名、"外部联系人"）。
 */
public class SearchBean {

    /**
     * Compare getType() with these constants to know which of getGroup() or getUser() to read for
     * the row.
     */
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_USER = "user";

    private String type;
    private String name;
    private GroupBean group;
    private UserBean user;
    private boolean isFirst;
    private String headerName;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public GroupBean getGroup() {
        return group;
    }

    public UserBean getUser() {
        return user;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Marks this row as the start of a section, so headerName should be set along with it.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }
}
