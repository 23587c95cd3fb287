/*
 * Event carrying one message type and a list of SyncVdModel entries, so a batch of synchronized
 * video changes travels together; the list is stored as given.
 */
package com.fenronix.khb.msg;

import com.fenronix.khb.model.SyncVdModel;

import java.util.List;

/**
 * 同步视频列表消息：打开、关闭或移动一组视频
 */
public class SyncVdListMsg {
    private final int msgType;
    private final List<SyncVdModel> list;

    public SyncVdListMsg(int msgType, List<SyncVdModel> list) {
        this.msgType = msgType;
        this.list = list;
    }

    public int getMsgType() {
        return msgType;
    }

    public List<SyncVdModel> getList() {
        return list;
    }
}
