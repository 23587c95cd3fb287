/*
 * Reads and writes two private SharedPreferences files: profile and token entries in one,
 * conference server address and notification switches in the other. getUserInfo turns each stored
 * profile entry into a JSON object and lets Gson build a UserInfoBean from it.
 */
package com.ralnoren.khb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.bean.setting.MesNotifyBean;

import java.util.Map;

/**
 * 本地保存：登录令牌和用户信息在同一个文件里，键与 UserInfoBean 的字段同名，
 * 只有 "selfConf"、"confName" 两个键对应 self_conf、conf_name。
 */
public class SpUtils {

    private static final String USER_INFO = "user_info";
    private static final String SETTING = "setting";

    private static SharedPreferences userInfo(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    private static SharedPreferences setting(Context context) {
        return context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        // Returns "" rather than null when no token is stored.
        return userInfo(context).getString("token", "");
    }

    public static void clearToken(Context context) {
        // Removes only the token; the profile keys in the same file stay.
        userInfo(context).edit().remove("token").apply();
    }

    public static void saveUserInfo(Context context, Map<String, String> map) {
        SharedPreferences.Editor editor = userInfo(context).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value makes putString remove that key, per the Editor contract.
            editor.putString(entry.getKey(), entry.getValue());
        }
        // One apply for the whole map, so the entries change together; apply updates memory at
        // once and writes to disk in the background.
        editor.apply();
    }

    public static void saveUserInfo(Context context, String key, String value) {
        userInfo(context).edit().putString(key, value).apply();
    }

    public static void saveUserInfo(Context context, String key, int value) {
        userInfo(context).edit().putInt(key, value).apply();
    }

    public static UserInfoBean getUserInfo(Context context) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, ?> entry : userInfo(context).getAll().entrySet()) {
            String key = entry.getKey();
            if (key.equals("selfConf")) {
                key = "self_conf";
            } else if (key.equals("confName")) {
                key = "conf_name";
            }
            Object value = entry.getValue();
            // Ints stored by the int overload stay JSON numbers; strings and any other type go in
            // as text, and null values are skipped.
            if (value instanceof Integer) {
                json.addProperty(key, (Integer) value);
            } else if (value != null) {
                json.addProperty(key, value.toString());
            }
        }
        // Gson by default ignores keys with no matching field, so extra entries in the file don't
        // fail the mapping.
        return new Gson().fromJson(json, UserInfoBean.class);
    }

    //会议服务器地址，列表里的每一个依次保存，最后保存的那个被使用
    public static void saverConfServerPort(Context context, String serverUrl, String port) {
        // Both keys go into one apply, so the url and port are written together.
        setting(context).edit().putString("server_url", serverUrl).putString("server_port", port).apply();
    }

    public static ServerBean getConfServerPort(Context context) {
        SharedPreferences sp = setting(context);
        // A missing key gives "" for that part.
        return new ServerBean(sp.getString("server_url", ""), sp.getString("server_port", ""));
    }

    public static void saveLocalContact(Context context, String localContact) {
        setting(context).edit().putString("local_contact", localContact).apply();
    }

    public static MesNotifyBean getMesNotify(Context context) {
        SharedPreferences sp = setting(context);
        // Every switch defaults to true, so a switch that was never saved reads as on.
        return new MesNotifyBean(sp.getBoolean("mes_notify", true), sp.getBoolean("shake", true),
                sp.getBoolean("voice", true), sp.getBoolean("show_contact", true));
    }

    public static void saveMesNotify(Context context, boolean mesNotify, boolean shake, boolean voice, boolean showContact) {
        setting(context).edit().putBoolean("mes_notify", mesNotify).putBoolean("shake", shake)
                .putBoolean("voice", voice).putBoolean("show_contact", showContact).apply();
    }
}
