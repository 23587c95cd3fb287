/*
 * A Glide transformation that first center-crops an image to the requested size and then redraws
 * it with rounded corners. The corner radius is given in dp and converted to pixels once, in the
 * constructor, using the system display density; transform feeds the cropped bitmap into the
 * drawing step, which paints it through a shader clipped to a rounded rectangle.
 */
package com.ralnoren.khb.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    /**
     * Corner radius in pixels, e.g. 2 dp on a 3.0-density screen gives 6.0 px.
     */
    private float radius = 0f;

    public GlideRoundTransform() {
        // With no argument the corners use a 2 dp radius.
        this(2);
    }

    public GlideRoundTransform(int dp) {
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // CenterCrop scales and crops the source to exactly outWidth by outHeight before the
        // corners are rounded.
        Bitmap transform = super.transform(pool, source, outWidth, outHeight);
        return circleCrop(pool, transform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a same-size ARGB_8888 bitmap from Glide's pool when one is free and allocates a
        // new one otherwise; ARGB_8888 keeps an alpha channel for the area outside the rounded
        // corners.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP on both axes is enough because the shader is drawn over a rectangle exactly the
        // size of the source, so no tiling ever happens.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
