/*
 * Menu bar button laid out vertically and centered: a square icon above a small white label, both
 * created in code and changed through setImageRes and setText.
 */
package com.fenronix.khb.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 菜单栏的按钮：上面图标，下面文字
 */
public class TabBottom extends LinearLayout {
    private final ImageView mImageView;
    private final TextView mTextView;

    public TabBottom(Context context) {
        this(context, null);
    }

    public TabBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 28 dp turned into pixels by screen density; at density 2.0 the icon is 56x56 px, and the
        // fraction is truncated.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        // Size is given in sp, so it scales with the user's font setting.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTextView);
    }

    public void setImageRes(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }
}
