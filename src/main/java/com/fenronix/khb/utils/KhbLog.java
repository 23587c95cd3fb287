/*
 * Logs error-level messages under the fixed tag Khb.
 */
package com.fenronix.khb.utils;

import android.util.Log;

/**
 * 会议模块的日志
 */
public class KhbLog {
    private static final String TAG = "Khb";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
