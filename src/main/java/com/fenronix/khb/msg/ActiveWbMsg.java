/*
 * Event object for EventBus when a shared board or document changes page; ShareFragment subscribes
 * to it and follows only messages whose type is ACTIVE_PAGE_MSG.
 */
package com.fenronix.khb.msg;

/**
 * 共享页消息：哪一个共享（白板/文档）切换到了哪一页
 */
public class ActiveWbMsg {
    private final int msgType;
    private final String shareId;
    private final int page;

    public ActiveWbMsg(int msgType, String shareId, int page) {
        this.msgType = msgType;
        this.shareId = shareId;
        this.page = page;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getShareId() {
        return shareId;
    }

    public int getPage() {
        return page;
    }
}
