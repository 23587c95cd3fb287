package com.fenronix.khb.type;

/**
 * 用户的声音状态：NORMAL 未发言，OPENED 发言中
 */
public enum SoundStateEnum {
    NORMAL, OPENED
}
