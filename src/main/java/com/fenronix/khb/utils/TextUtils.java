/*
 * Formats id strings by grouping their characters.
 */
package com.fenronix.khb.utils;

/**
 * 字符串工具
 */
public class TextUtils {

    //号码每四位加一个空格，从右往左数
    public static String addFlag(String id) {
        if (id == null || id.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(id);
        // Inserting from right to left keeps the earlier indices valid. For example, "1234567890"
        // gets a space at 6 and then at 2, giving "12 3456 7890". The i > 0 test prevents a
        // leading space when the length is a multiple of 4.
        for (int i = id.length() - 4; i > 0; i -= 4) {
            sb.insert(i, ' ');
        }
        return sb.toString();
    }
}
