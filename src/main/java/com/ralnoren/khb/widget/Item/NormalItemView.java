/*
 * Inflates a title/subtitle row and fills both from styled attributes. The subtitle view is kept,
 * so setTvSubName() can replace its text later.
 */
package com.ralnoren.khb.widget.Item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnoren.khb.R;

/**
 * 普通条目：左边标题，右边副标题。标题和副标题来自 normal_item_view 的 niv_title、niv_sub_title。
 */
public class NormalItemView extends FrameLayout {

    private TextView mTvName;
    private TextView mTvSubName;

    public NormalItemView(Context context) {
        this(context, null);
    }

    public NormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View itemView = LayoutInflater.from(context).inflate(R.layout.widget_layout_normal_item_view, this, false);
        mTvName = (TextView) itemView.findViewById(R.id.tv_item_title);
        mTvSubName = (TextView) itemView.findViewById(R.id.tv_item_sub_title);
        // A missing attribute yields null, which TextView shows as empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.normal_item_view);
        mTvName.setText(typedArray.getString(R.styleable.normal_item_view_niv_title));
        mTvSubName.setText(typedArray.getString(R.styleable.normal_item_view_niv_sub_title));
        typedArray.recycle();
        addView(itemView);
    }

    /**
     * Replaces the XML subtitle; the title has no setter and stays as inflated.
     */
    public void setTvSubName(String subName) {
        mTvSubName.setText(subName);
    }
}
