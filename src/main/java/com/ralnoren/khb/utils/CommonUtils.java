/*
 * Thin wrappers over platform calls: the app's version code, prefilled SMS and mail composers, a
 * plain-text clipboard copy, and a pixel-to-sp conversion.
 */
package com.ralnoren.khb.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class CommonUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields 0 instead of an exception.
            return 0;
        }
    }

    //打开短信，收件人可以为空
    public static void sendSms(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        // Throws ActivityNotFoundException when no installed app handles the intent; sendEmail
        // below behaves the same way.
        context.startActivity(intent);
    }

    //打开邮件，收件人可以为空
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    //复制到剪贴板
    public static void copyPaintString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("khb", text));
    }

    public static int px2sp(Context context, float px) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 44px at scaledDensity
        // 3 is 14.67 + 0.5, cast to 15.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
