/*
 * A title-bar view that reads colours, title and left icon from XML attributes, inflates its own
 * layout into itself and offers chainable setters. Every constructor ends in initAttrs followed by
 * initHeaderView, so attributes are read before any child view is styled. Clicks on the left area
 * and on the right button go to a single OnBtnClickListener. That listener can be set at any time,
 * because it is checked when each click happens.
 */
package com.ralnoren.khb.widget.Common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;

public class HeaderView extends FrameLayout {


    @BindView(R.id.left_action)
    Button leftAction;
    @BindView(R.id.iv_left_action)
    ImageView ivLeftAction;
    @BindView(R.id.header_content)
    TextView headerContent;
    @BindView(R.id.right_action)
    Button rightAction;
    @BindView(R.id.fl_left_action)
    FrameLayout flLeftAction;

    private int mTextColor;
    private int mBackColor;
    private boolean mLeftImageEnable;
    private Drawable mLeftImageSrc;
    private String mTitle;


    public HeaderView(Context context) {
        // The one- and two-argument constructors delegate down to the three-argument one, so every
        // creation path runs the same setup.
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrsAndView(context, attrs);
    }

    private void initAttrsAndView(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
        initHeaderView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.header_view);
        // When an attribute is absent the defaults are headLayoutColor background, white text,
        // left image flag off, and a null drawable and title.
        mBackColor = typedArray.getColor(R.styleable.header_view_header_bg_color,
                this.getResources().getColor(R.color.headLayoutColor));
        mTextColor = typedArray.getColor(R.styleable.header_view_header_text_color, this.getResources().getColor(R.color.white));
        mLeftImageEnable = typedArray.getBoolean(R.styleable.header_view_header_left_image_enable, false);
        mLeftImageSrc = typedArray.getDrawable(R.styleable.header_view_header_left_image_src);
        mTitle = typedArray.getString(R.styleable.header_view_header_title);
        // Recycled once every value has been copied out; the TypedArray must not be read after
        // this.
        typedArray.recycle();
    }

    private void initHeaderView(Context context) {
        // Inflated with no parent, so the layout's root layout params are not applied; the view is
        // attached by addView further down.
        View headerView = LayoutInflater.from(context).inflate(R.layout.widget_layout_header_view, null);
        // Binds the fields against the inflated view rather than this, which is why they can be
        // used before addView runs.
        ButterKnife.bind(this, headerView);
        leftAction.setTextColor(mTextColor);
        rightAction.setTextColor(mTextColor);
        headerContent.setTextColor(mTextColor);
        headerContent.setText(mTitle);
        if (mLeftImageSrc != null) {
            ivLeftAction.setImageDrawable(mLeftImageSrc);
        }
        // 布局设置监听  点击事件
        flLeftAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onLeftClick();
                }
            }
        });
        rightAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onRightClick();
                }
            }
        });
        this.addView(headerView);
        this.setBackgroundColor(mBackColor);
        // The right button starts enabled.
        setRightBtnEnable(true);

    }

    public void setRightBtnEnable(boolean enabled) {
        rightAction.setEnabled(enabled);
    }

    public HeaderView setLeftText(String leftText) {
        // mLeftImageEnable wins: when set, the text is ignored and only the icon shows. Otherwise
        // the text shows unless it equals 返回: setLeftText("返回") hides the button and shows the
        // icon, while setLeftText("取消") shows the text.
        if (mLeftImageEnable) {
            leftAction.setVisibility(GONE);
            ivLeftAction.setVisibility(VISIBLE);
        } else {
            leftAction.setVisibility(VISIBLE);
            ivLeftAction.setVisibility(GONE);
            leftAction.setText(leftText);
            if (leftText.equals("返回")) {
                leftAction.setVisibility(GONE);
                ivLeftAction.setVisibility(VISIBLE);
            }
        }
        return this;
    }

    public HeaderView setRightText(String rightText) {
        // Setting text also makes the button visible, undoing an earlier
        // setRightBtnVisible(false).
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setText(rightText);
        return this;
    }

    public HeaderView setHeader(String header) {
        headerContent.setText(header);
        return this;
    }

    public void setRightBtnVisible(boolean visible) {
        if (visible) {
            rightAction.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button gives up its space.
            rightAction.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private and null until setOnBtnClickListener is called.
     */
    OnBtnClickListener onBtnClickListener;

    public HeaderView setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
