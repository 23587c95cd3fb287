/*
 * Formats and parses times in the server pattern, spaces out numbers, and picks a name's index
 * letter using GB2312 codes for Chinese characters.
 */
package com.ralnoren.khb.utils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 字符串和时间的工具。服务器的时间格式是 yyyy-MM-dd HH:mm:ss。
 */
public class TextUtils {

    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String LONG_TIME = "yyyy年MM月dd日 HH:mm";

    //GB2312 一级汉字按拼音排序，每个声母从这些区位码开始
    private static final int[] SPELL_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    /**
     * Letter i here pairs with SPELL_CODES entry i; both hold 23 entries, so edit them together.
     */
    private static final String SPELL_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    //号码每四位加一个空格，从右往左数
    public static String addFlag(String id) {
        if (isEmpty(id)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(id);
        // Inserting from the right keeps lower indices valid: "123456789" gets a space at 5, then
        // at 1, giving "1 2345 6789".
        for (int i = id.length() - 4; i > 0; i -= 4) {
            sb.insert(i, ' ');
        }
        return sb.toString();
    }

    //名字的首字母（汉字取拼音首字母），不是字母时返回 "#"
    public static String getFirstSpell(String name) {
        if (isEmpty(name)) {
            return "#";
        }
        char first = name.charAt(0);
        // ASCII letters come back upper-cased; ASCII digits and symbols give "#".
        if (first < 0x80) {
            return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
        }
        try {
            byte[] bytes = String.valueOf(first).getBytes("GB2312");
            // A character GB2312 can't encode as two bytes skips the table and yields "#".
            if (bytes.length == 2) {
                // The 0xFF masks undo sign extension, so bytes 0xB0 and 0xC5 give code 0xB0C5
                // rather than a negative int.
                int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                // Scanning down, the first start code not above the code wins: 0xB0C5 stops at
                // index 1, giving "B"; codes below the first entry, or 0xD7FA and up, give "#".
                for (int i = SPELL_CODES.length - 1; i >= 0; i--) {
                    if (code >= SPELL_CODES[i] && code < 0xD7FA) {
                        return String.valueOf(SPELL_LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e.toString());
        }
        return "#";
    }

    public static Calendar normalParseTime(String time) {
        // If parsing fails the calendar keeps the current time, so a bad string reads as now.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(SERVER_TIME, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            LogUtils.e("时间格式错误：" + time);
        }
        return calendar;
    }

    public static String getStringTime(Calendar calendar) {
        return getStringTime(SERVER_TIME, calendar);
    }

    public static String getStringTime(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    public static String getLongTime(Calendar calendar) {
        return getStringTime(LONG_TIME, calendar);
    }

    public static String compareTimeResultMinute(String start, String stop) {
        // Integer division truncates toward zero: a 90-second gap gives "1", and a stop before the
        // start gives a negative value.
        return String.valueOf(durationMillis(start, stop) / 60000);
    }

    public static double compareTimeResultHours(String start, String stop) {
        return durationMillis(start, stop) / 3600000.0;
    }

    private static long durationMillis(String start, String stop) {
        return normalParseTime(stop).getTimeInMillis() - normalParseTime(start).getTimeInMillis();
    }
}
