/*
 * Three conference video modes; no numbers attached, only the declaration order.
 */
package com.fenronix.khb.type;

/**
 * 会议的视频模式：自由、同步、广播
 */
public enum VideoModeEnum {
    FREE, SYNC, BROADCAST
}
