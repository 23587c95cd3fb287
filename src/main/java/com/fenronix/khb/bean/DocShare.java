/*
 * Pairs a board or share id with a display name. Holder matches documents on the id only, so two
 * DocShares with the same id count as one.
 */
package com.fenronix.khb.bean;

/**
 * 会议中的一份共享资料（白板或文档）
 */
public class DocShare {
    private final String wBoardID;
    private final String name;

    public DocShare(String wBoardID, String name) {
        this.wBoardID = wBoardID;
        this.name = name;
    }

    public String getWBoardID() {
        return wBoardID;
    }

    public String getName() {
        return name;
    }
}
