/*
 * Discussion group row whose id gid is a long. Only isFirst can change after creation, so list
 * code can mark where a section starts.
 */
package com.ralnoren.khb.bean.group;

/**
 * 讨论组。isFirst 标记列表里一段的第一行。
 */
public class GroupBean {

    private long gid;
    private String name;
    private int kind;
    private boolean isFirst;

    public long getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
