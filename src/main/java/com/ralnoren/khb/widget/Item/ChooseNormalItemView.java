/*
 * Inflates one item layout and fills its title and toggle from styled attributes. Only the toggle
 * is kept, so callers can read it or listen to it through getmTbtn().
 */
package com.ralnoren.khb.widget.Item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralnoren.khb.R;

/**
 * 带开关的条目：左边标题，右边开关。标题和开关的初值来自 choose_normal_item_view 的 cniv_title、cniv_checked。
 */
public class ChooseNormalItemView extends FrameLayout {

    private ToggleButton mTbtn;

    public ChooseNormalItemView(Context context) {
        this(context, null);
    }

    public ChooseNormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseNormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View itemView = LayoutInflater.from(context).inflate(R.layout.widget_layout_choose_normal_item_view, this, false);
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_item_title);
        mTbtn = (ToggleButton) itemView.findViewById(R.id.tbtn_item);
        // With attrs null (created from code), the title is empty and the toggle starts off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.choose_normal_item_view);
        tvName.setText(typedArray.getString(R.styleable.choose_normal_item_view_cniv_title));
        mTbtn.setChecked(typedArray.getBoolean(R.styleable.choose_normal_item_view_cniv_checked, false));
        // Recycled after both reads; the TypedArray must not be used after this.
        typedArray.recycle();
        addView(itemView);
    }

    /**
     * Returns the same ToggleButton every time; setting a listener on it is how callers learn of
     * changes.
     */
    public ToggleButton getmTbtn() {
        return mTbtn;
    }
}
