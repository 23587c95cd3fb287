/*
 * Permission kinds numbered 1 to 3 by the server. fromValue scans values() and returns null when
 * no constant matches, so fromValue(0) or fromValue(4) gives null.
 */
package com.fenronix.khb.type;

/**
 * 权限类型：主持人、共享控制权、发言权，value 是会议服务器的编号
 */
public enum PermissionTypeEnum {
    PERMISSION_TYPE_CHAIR(1), PERMISSION_TYPE_CONTROL(2), PERMISSION_TYPE_SPEAK(3);

    private final int value;

    PermissionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PermissionTypeEnum fromValue(int value) {
        for (PermissionTypeEnum t : values()) {
            if (t.value == value) return t;
        }
        return null;
    }
}
