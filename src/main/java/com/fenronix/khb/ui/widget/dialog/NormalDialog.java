/*
 * Builds a confirm dialog in code from a title, a content text that fills the leftover height, a
 * divider and two equal-width buttons. The chainable setters only store values in fields.
 * setUiBeforShow copies those fields onto the views that onCreateView built, so it has to run
 * after onCreateView, and a setter called later shows only when setUiBeforShow runs again. A click
 * on a button goes to that button's OnBtnClickL if one is set; otherwise the click dismisses the
 * dialog.
 */
package com.fenronix.khb.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenronix.khb.ui.widget.dialog.listener.OnBtnClickL;

/**
 * 标题、内容和左右两个按钮（取消/确定）的提示框。style 1 内容居中，0 靠左
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mLeftBtn;
    private TextView mRightBtn;

    /**
     * Defaults used unless the matching setter is called; mStyle 0 means left-aligned title and
     * content.
     */
    private String mTitle = "温馨提示";
    private String mContent = "";
    private int mStyle = 0;
    private float mTitleTextSize = 18f;
    private int mTitleTextColor = 0xFF333333;
    private int mLeftBtnColor = 0xFF333333;
    private int mRightBtnColor = 0xFF333333;
    private OnBtnClickL mLeftClick;
    private OnBtnClickL mRightClick;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.6f);
    }

    @Override
    protected View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        mTitleTv = new TextView(mContext);
        mTitleTv.setPadding(dp(15), dp(12), dp(15), dp(8));
        root.addView(mTitleTv);

        mContentTv = new TextView(mContext);
        mContentTv.setTextColor(0xFF383838);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentTv.setPadding(dp(15), dp(12), dp(15), dp(16));
        // Height 0 with weight 1 lets the content take all the height left after the title, the
        // divider and the button row.
        root.addView(mContentTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        View line = new View(mContext);
        line.setBackgroundColor(0xFFDCDCDC);
        // The divider's height is 1 raw pixel, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout btns = new LinearLayout(mContext);
        mLeftBtn = button("取消");
        mRightBtn = button("确定");
        // Both buttons have width 0 and weight 1, so they split the row evenly on either side of
        // the 1-pixel vertical divider.
        btns.addView(mLeftBtn, new LinearLayout.LayoutParams(0, dp(45), 1f));
        View vLine = new View(mContext);
        vLine.setBackgroundColor(0xFFDCDCDC);
        btns.addView(vLine, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        btns.addView(mRightBtn, new LinearLayout.LayoutParams(0, dp(45), 1f));
        root.addView(btns);

        // When a listener is set the dialog stays open, so the listener has to dismiss it itself.
        mLeftBtn.setOnClickListener(v -> {
            if (mLeftClick != null) mLeftClick.onBtnClick();
            else dismiss();
        });
        mRightBtn.setOnClickListener(v -> {
            if (mRightClick != null) mRightClick.onBtnClick();
            else dismiss();
        });
        return root;
    }

    private TextView button(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return tv;
    }

    @Override
    protected void setUiBeforShow() {
        mTitleTv.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTitleTv.setText(mTitle);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTitleTv.setTextColor(mTitleTextColor);
        // Only style 1 centres the text; any other value, for example 2, falls back to left
        // alignment.
        mTitleTv.setGravity(mStyle == 1 ? Gravity.CENTER : Gravity.START);
        mContentTv.setText(mContent);
        // In the left-aligned style the content is still centred vertically within its weighted
        // height.
        mContentTv.setGravity(mStyle == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        mLeftBtn.setTextColor(mLeftBtnColor);
        mRightBtn.setTextColor(mRightBtnColor);
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    /**
     * 左、右按钮的文字颜色；只给一个时两个按钮相同
     */
    public NormalDialog btnTextColor(int... colors) {
        // A call with no colours leaves both button colours as they were.
        if (colors.length > 0) {
            mLeftBtnColor = colors[0];
            mRightBtnColor = colors.length > 1 ? colors[1] : colors[0];
        }
        return this;
    }

    /**
     * 左、右按钮的点击；没有设置的按钮点击后关闭对话框
     */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // Each call replaces both listeners. Passing one listener sets the left button and clears
        // the right, and passing none clears both, so the cleared buttons go back to dismissing.
        mLeftClick = listeners.length > 0 ? listeners[0] : null;
        mRightClick = listeners.length > 1 ? listeners[1] : null;
    }
}
