package com.fenronix.xview.utils;

import android.util.Log;

/*
 * Stand-in for the maker's SDK log helper: writes to the Android log.
 */
public class XviewLog {
    public static void ai(String msg) {
        Log.i("XviewLog", msg);
    }
}
