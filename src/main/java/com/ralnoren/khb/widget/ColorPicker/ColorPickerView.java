/*
 * Draws a hue-saturation wheel as two stacked circles: a sweep gradient for the hue ring, then a
 * radial white-to-transparent fade over it. onSizeChanged rebuilds both shaders around the view's
 * center, and onDraw paints them plus a selector ring. onTouchEvent maps each touch through
 * colorAt, which also moves the selector before invalidate() redraws it.
 */
package com.ralnoren.khb.widget.ColorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 色盘：角度是色相，离圆心的距离是饱和度（圆心白色，边缘纯色）。按下和拖动时以 ARGB 颜色回调 ColorListener。
 */
public class ColorPickerView extends View {

    /**
     * Seven stops that start and end in red, so the sweep closes without a seam where it wraps
     * around.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means there has been no touch yet, so onDraw skips the selector ring.
     */
    private float selectorX = -1;
    private float selectorY = -1;
    private ColorListener colorListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(4);
        selectorPaint.setColor(Color.BLACK);
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At least 1, because RadialGradient rejects a radius of zero or less, which a view of
        // size 0 would give.
        float r = Math.max(radius(), 1);
        wheelPaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
        whitePaint.setShader(new RadialGradient(w / 2f, h / 2f, r, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius(), wheelPaint);
        // The white overlay is drawn second, so it pales the hues toward the center.
        canvas.drawCircle(cx, cy, radius(), whitePaint);
        if (selectorX >= 0) {
            canvas.drawCircle(selectorX, selectorY, 12, selectorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            // ACTION_UP is handled too, so lifting the finger reports the final color once more.
            case MotionEvent.ACTION_UP:
                int color = colorAt(event.getX(), event.getY());
                invalidate();
                if (colorListener != null) {
                    colorListener.onColorSelected(color);
                }
                // Returning true claims the gesture, so the MOVE and UP events keep arriving.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The colour under (x, y); a point outside the wheel takes the colour on its edge.
     */
    private int colorAt(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.max(radius(), 1);
        double dx = x - cx;
        double dy = y - cy;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // A touch beyond the rim is pulled back along its ray onto the rim. For example, with r =
        // 100, a touch 200 px right of center gives dx = 100, saturation 1 and hue 0 (red).
        if (distance > r) {
            dx = dx * r / distance;
            dy = dy * r / distance;
            distance = r;
        }
        selectorX = (float) (cx + dx);
        selectorY = (float) (cy + dy);
        // Screen y grows downward, so the angle grows clockwise; a point straight below the center
        // gives 90°.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        // atan2 returns -180..180 degrees; adding 360 moves negative angles into the 0..360 range
        // that HSVToColor expects.
        if (hue < 0) {
            hue += 360;
        }
        // Value is fixed at 1, so only hue and saturation vary; saturation is distance / r, which
        // lies in 0..1.
        return Color.HSVToColor(new float[]{hue, (float) (distance / r), 1f});
    }

    public interface ColorListener {
        void onColorSelected(int color);
    }
}
