/*
 * Logs under one fixed tag; String.valueOf turns a null message into the text "null" before it
 * reaches Log.
 */
package com.ralnoren.khb.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "khb";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
