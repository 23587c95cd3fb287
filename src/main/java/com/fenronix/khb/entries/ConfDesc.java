/*
 * Holds the conference settings kept on Conf: video mode (FREE by default), the sync-graph flag
 * and the data type of the current share. KhbAgent writes the mode and flag from the server, and
 * Holder.setSharing writes the share type.
 */
package com.fenronix.khb.entries;

import com.fenronix.khb.type.DataTypeEnum;
import com.fenronix.khb.type.VideoModeEnum;

import java.io.Serializable;

/**
 * 会议属性：视频模式、是否同步笔迹、当前共享的数据类型
 */
public class ConfDesc implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private boolean syncGraph;
    private VideoModeEnum videoMode = VideoModeEnum.FREE;
    private DataTypeEnum dataUiType;

    public boolean isSyncGraph() {
        return syncGraph;
    }

    public void setSyncGraph(boolean syncGraph) {
        this.syncGraph = syncGraph;
    }

    public VideoModeEnum getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(VideoModeEnum videoMode) {
        this.videoMode = videoMode;
    }

    public DataTypeEnum getDataUiType() {
        return dataUiType;
    }

    public void setDataUiType(DataTypeEnum dataUiType) {
        this.dataUiType = dataUiType;
    }

    @Override
    public ConfDesc clone() {
        try {
            return (ConfDesc) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because this class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
