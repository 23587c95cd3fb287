/*
 * Maps the three shared-data kinds to server numbers 1 to 3; fromValue scans every constant and
 * returns null for an unknown number, so callers must check.
 */
package com.fenronix.khb.type;

/**
 * 共享数据的类型，value 是会议服务器的编号
 */
public enum DataTypeEnum {
    DOC(1), WB(2), DESKTOP(3);

    private final int value;

    DataTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DataTypeEnum fromValue(int value) {
        for (DataTypeEnum t : values()) {
            if (t.value == value) return t;
        }
        return null;
    }
}
