/*
 * Returns the size in pixels of the activity's default display for the current rotation.
 */
package com.fenronix.khb.utils;

import android.app.Activity;
import android.graphics.Point;

/**
 * 屏幕尺寸
 */
public class DensityUtil {
    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
