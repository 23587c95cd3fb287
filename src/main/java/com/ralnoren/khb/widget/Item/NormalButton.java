/*
 * Inflates an image-over-text layout once and fills both views from styled attributes. No field
 * keeps them, so nothing in this class changes them after construction.
 */
package com.ralnoren.khb.widget.Item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoren.khb.R;

/**
 * 图片在上、文字在下的按钮。图片和文字来自 normal_button 的 nb_image、nb_text；点击由调用方设置。
 */
public class NormalButton extends FrameLayout {

    public NormalButton(Context context) {
        this(context, null);
    }

    public NormalButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View buttonView = LayoutInflater.from(context).inflate(R.layout.widget_layout_normal_button, this, false);
        ImageView ivImage = (ImageView) buttonView.findViewById(R.id.iv_nb_image);
        TextView tvText = (TextView) buttonView.findViewById(R.id.tv_nb_text);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.normal_button);
        tvText.setText(typedArray.getString(R.styleable.normal_button_nb_text));
        // 0 means nb_image was not given; the ImageView is then GONE, so it takes no space.
        int image = typedArray.getResourceId(R.styleable.normal_button_nb_image, 0);
        if (image != 0) {
            ivImage.setImageResource(image);
        } else {
            ivImage.setVisibility(GONE);
        }
        typedArray.recycle();
        addView(buttonView);
        // Makes the whole button respond to presses as one view; callers add the click listener.
        setClickable(true);
    }
}
