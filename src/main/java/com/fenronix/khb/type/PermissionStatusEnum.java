/*
 * Permission states numbered 0 to 2 by the server; unlike DataTypeEnum and PermissionTypeEnum,
 * fromValue falls back to NORMAL rather than null when no number matches.
 */
package com.fenronix.khb.type;

/**
 * 权限状态，value 是会议服务器的编号
 */
public enum PermissionStatusEnum {
    NORMAL(0), APPLYING(1), GRANTED(2);

    private final int value;

    PermissionStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PermissionStatusEnum fromValue(int value) {
        for (PermissionStatusEnum t : values()) {
            if (t.value == value) return t;
        }
        return NORMAL;
    }
}
