package com.fenronix.xview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Stand-in for the maker's SDK settings store: the conference settings kept in SharedPreferences.
 */
public class SPUtil {
    private static final String NAME = "xview_settings";
    private static final String LIVE_RESOLUTION = "live_resolution";
    private static final String MULTI_LANGUAGES = "multi_languages";
    private static final String MULTI_LANGUAGE_SOUND = "multi_language_sound";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getLiveResolution(Context context) {
        return sp(context).getInt(LIVE_RESOLUTION, AppDataUtils.RESOLUTION_720P);
    }

    public static int getMultiLanguages(Context context) {
        return sp(context).getInt(MULTI_LANGUAGES, 0);
    }

    public static void setMultiLanguages(Context context, int index) {
        sp(context).edit().putInt(MULTI_LANGUAGES, index).apply();
    }

    public static int getMultiLanguageSound(Context context) {
        return sp(context).getInt(MULTI_LANGUAGE_SOUND, 0);
    }

    public static void setMultiLanguageSound(Context context, int index) {
        sp(context).edit().putInt(MULTI_LANGUAGE_SOUND, index).apply();
    }
}
