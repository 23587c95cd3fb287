/*
 * A vertical image-over-text item. Optional XML attributes choose one of four layouts through
 * itv_type and supply the image resource and the label. initView inflates the chosen layout, fills
 * its tv_title and iv_title, and adds it as the only child. The two setters later change the label
 * or image through those same views.
 */
package com.ralnoren.khb.widget.Common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khb.R;

/*
* 上边是图片下边是文字的形式
* */
public class ImageTextView extends LinearLayout {


    private ImageView mIvTitle;
    private TextView mTvTitle;
    /**
     * These defaults hold only for the one-argument constructor, which skips initAttrs; with
     * attrs, mName becomes whatever getString returns.
     */
    private int mImage = 0;
    private String mName = "未知";
    private int mImageType = 1;

    public ImageTextView(Context context) {
        super(context);

        initView(context);
    }
    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.image_text_view);
        mImage = typedArray.getResourceId(R.styleable.image_text_view_itv_image, 0);
        mName = typedArray.getString(R.styleable.image_text_view_itv_name);
        // Falls back to type 1 when the attribute is absent.
        mImageType = typedArray.getInteger(R.styleable.image_text_view_itv_type, 1);
        typedArray.recycle();
    }

    private void initView(Context context) {

        View settingItemView = null;
        // 1 gives the 76 circle layout, 2 the 48 layout, 3 the 48 circle layout and 4 the wrap
        // layout; e.g. itv_type=3 inflates widget_layout_image_text_48_circle.
        switch (mImageType) {
            case 1:
                // attachToRoot is false, so this is used only for layout params and the view is
                // attached once, by the explicit addView below.
                settingItemView = LayoutInflater.from(context).inflate(R.layout.widget_layout_image_text_76_circle, this, false);
                break;
            case 2:
                settingItemView = LayoutInflater.from(context).inflate(R.layout.widget_layout_image_text_48, this, false);
                break;
            case 3:
                settingItemView = LayoutInflater.from(context).inflate(R.layout.widget_layout_image_text_48_circle, this, false);
                break;
            case 4:
                settingItemView = LayoutInflater.from(context).inflate(R.layout.widget_layout_image_text_wrap, this, false);
                break;

        }

        // All four layouts must contain tv_title and iv_title, since these lookups are shared.
        mTvTitle = (TextView) settingItemView.findViewById(R.id.tv_title);
        mIvTitle = (ImageView) settingItemView.findViewById(R.id.iv_title);


        mTvTitle.setText(mName);
        mIvTitle.setImageResource(mImage);

        this.addView(settingItemView);

    }
    /**
     * Changes only the shown text and leaves mName as it was; works because every constructor runs
     * initView first.
     */
    public void setmName(String name){
        mTvTitle.setText(name);

    }
    public void setmImage(int image){
        mIvTitle.setImageResource(image);

    }

}
