package com.fenronix.xview.utils;

import android.util.Pair;

/*
 * Stand-in for the maker's SDK settings helpers: the live resolutions and the language codes.
 */
public class AppDataUtils {
    public static final int RESOLUTION_360P = 0;
    public static final int RESOLUTION_720P = 1;
    public static final int RESOLUTION_1080P = 2;

    public static Pair<Integer, Integer> getResolutionFromType(int type) {
        switch (type) {
            case RESOLUTION_360P:
                return new Pair<>(640, 360);
            case RESOLUTION_1080P:
                return new Pair<>(1920, 1080);
            default:
                return new Pair<>(1280, 720);
        }
    }

    /** 0 Chinese, 1 English. */
    public static String multiLanguageIndexToStr(int index) {
        return index == 1 ? "en" : "zh";
    }
}
