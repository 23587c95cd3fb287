/*
 * Shows a short or long Toast; Toast.makeText needs a thread with a Looper, normally the main
 * thread.
 */
package com.fenronix.khb.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class T {
    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
