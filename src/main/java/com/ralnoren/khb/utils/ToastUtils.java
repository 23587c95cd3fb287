/*
 * Wraps Android Toast display in static helpers that all check the shared isShow switch, and turns
 * known error codes into Chinese messages. The show methods differ only in taking text or a string
 * resource, and in duration. The three error helpers turn a server error string, a
 * conference-entry code or a conference-server login code into one short toast through showShort.
 * Because of that, their messages are also silenced when isShow is false. showErrorStatus logs the
 * raw string first and, for a not-logged-in error, also opens the login screen and clears the
 * stored token.
 */
package com.ralnoren.khb.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralnoren.khb.ui.login.LoginActivity;

public class ToastUtils {

    /**
     * 设置Toast状态开关
     * 默认为开启
     */
    public static boolean isShow = true;

    /**
     * Always throws, so the class is used only through its static members.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 显示较短的Toast
     *
     * @param context
     * @param text
     */
    public static void showShort(Context context, CharSequence text) {
        if (isShow) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示较短的Toast
     *
     * @param context
     * @param resId
     */
    public static void showShort(Context context, int resId) {
        if (isShow) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 显示较长的Toast
     *
     * @param context
     * @param text
     */
    public static void showLong(Context context, CharSequence text) {
        if (isShow) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 显示较长的Toast
     *
     * @param context
     * @param resId
     */
    public static void showLong(Context context, int resId) {
        if (isShow) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 自定义显示Toast时长
     *
     * @param context
     * @param text
     * @param duration
     */
    public static void show(Context context, CharSequence text, int duration) {
        // duration goes straight to Toast.makeText, so callers normally pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        if (isShow) {
            Toast.makeText(context, text, duration).show();
        }

    }

    /**
     * 自定义显示Toast时长
     *
     * @param context
     * @param resId
     * @param duration
     */
    public static void show(Context context, int resId, int duration) {
        if (isShow) {
            Toast.makeText(context, resId, duration).show();
        }
    }

        // 把Toast吐司放到全局方法中
    public static void showErrorStatus(Context context, String msg) {
        // Logging comes before the match, so codes that show no toast still leave a log line.
        LogUtils.e(msg);
        // Matching is by exact string: "ERROR_WRONG_PASSWORD" shows 密码错误, while any string not
        // listed, such as a lowercase variant, falls to the default network/unknown message.
        switch (msg) {
            case "ERROR_ROLE_NOT_FOUND":
                showShort(context, "角色不存在");
                break;
            case "ERROR_INVALID_DATA":
                showShort(context, "数据错误");
                break;
            case "ERROR_INVALID_FORM":
                showShort(context, "缺少数据");
                break;
            case "ERROR_ITEM_EXISTED":
                showShort(context, "联系人已存在");
                break;
            // Only logged; no toast is shown for this code.
            case "ERROR_PERMISSION_DENIED":
                break;
            case "ERROR_USER_NOT_FOUND":
                showShort(context, "找不到用户");
                break;
            case "ERROR_WRONG_PASSWORD":
                showShort(context, "密码错误");
                break;
            case "ERROR_WRONG_VALIDATION_CODE":
                showShort(context, "验证错误,请重新发送验证码");
                break;
            case "ERROR_HAS_NOT_LOGIN":
                // The login screen is launched first, then the stored token is cleared, then the
                // toast is shown.
                context.startActivity(new Intent(context, LoginActivity.class));
                SpUtils.clearToken(context);
                showShort(context, "账户未登录");
                break;
            default:
                showShort(context, "请检查网络/未知错误");
                break;
        }
    }


    //进入会议房间错误提示
    public static void showEnterConfError(Context context, int error) {
        // Codes not listed reach the default with the number appended, e.g. 201 shows
        // 进入教室失败。错误码201.
        switch (error) {
            case 200:
                showShort(context, "会议ID不存在");
                break;
            case 202:
                showShort(context, "会议被锁定");
                break;
            case 203:
                showShort(context, "用户被请出会议");
                break;
            case 204:
                showShort(context, "会议结束");
                break;
            case 205:
                showShort(context, "机密狗资源不足");
                break;
            case 206:
                showShort(context, "主服务器未启动");
                break;
            case 535:
                showShort(context, "密码错误");
                break;
            default:
                showShort(context, "进入教室失败。错误码" + error);
                break;
        }
    }

    // 连接会议服务器错误提示
    public static void showConfServerLoginError(Context context, int error) {
        // Code 0 reports success through the same toast path and code 5 shows nothing; any code
        // outside 0 to 11, such as 12 or -1, shows the default text with the number appended.
        switch (error) {
            case 0:
                showShort(context, "登录服务器成功");
                break;
            case 1:
                showShort(context, "登录超时");
                break;
            case 2:
                showShort(context, "账号或密码错误");
                break;
            case 3:
                showShort(context, "连接错误");
                break;
            case 4:
                showShort(context, "服务器拒绝");
                break;
            case 5:
                break;
            case 6:
                showShort(context, "服务器地址或端口为空");
                break;
            case 7:
                showShort(context, "网络无法连接");
                break;
            case 8:
                showShort(context, "DNS解析出错");
                break;
            case 9:
                showShort(context, "加载SO库错误");
                break;
            case 10:
                showShort(context, "格式错误");
                break;
            case 11:
                showShort(context, "未知错误");
                break;
            default:
                showShort(context, "登录服务器失败。未知错误，错误码：" + error);
                break;
        }
    }
}
