/*
 * Resolves avatar paths into full URLs, builds mainColor background drawables, and decodes or
 * saves bitmaps.
 */
package com.ralnoren.khb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.CommonData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictrueUtils {

    //服务器保存的头像是相对地址，加上 mainUrl 才能加载
    public static String getImageUrl(String face) {
        // Null or empty comes back unchanged, and the "http" prefix also covers https; otherwise
        // "upload/a.png" becomes mainUrl + "/upload/a.png".
        if (TextUtils.isEmpty(face) || face.startsWith("http")) {
            return face;
        }
        return CommonData.mainUrl + "/" + face;
    }

    //文字头像的圆形背景
    public static Drawable getBgDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(context.getResources().getColor(R.color.mainColor));
        return drawable;
    }

    //讨论组成员的文字头像背景：圆角方形
    public static Drawable getHeaderBgDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is 8dp converted to pixels: at density 3 it is 24px.
        drawable.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(context.getResources().getColor(R.color.mainColor));
        return drawable;
    }

    public static Bitmap drawableToBitmap(Context context, int drawableRes) {
        // Returns null when the resource can't be decoded as a bitmap, such as a shape or vector
        // XML.
        return BitmapFactory.decodeResource(context.getResources(), drawableRes);
    }

    //保存到外部存储根目录，返回文件路径
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so quality 100 has no effect; a file of the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Failures are only logged; the path is returned either way.
            LogUtils.e(e.toString());
        }
        return file.getAbsolutePath();
    }
}
