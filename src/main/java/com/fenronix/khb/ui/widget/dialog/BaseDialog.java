/*
 * Dialog base with no title whose window width and height are set as fractions of the screen on
 * every start. Subclasses build the content view, which gets a white rounded background on a
 * transparent window, and apply settings in setUiBeforShow before each showing. The optional show
 * animation plays on start; the optional dismiss animation runs before the real dismiss and
 * ignores repeated dismiss calls until it finishes. T is the subclass type so setters can be
 * chained.
 */
package com.fenronix.khb.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenronix.khb.ui.widget.dialog.animation.BaseAnimator;

/**
 * 对话框的基类：按屏幕比例设置宽高，可设出现/消失动画。设置方法返回自身，可链式调用
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    /**
     * Only stored here; subclasses decide how to use it.
     */
    protected boolean mIsTitleShow = true;
    /**
     * Fraction of screen width; the default 0.8 gives 864 px on a 1080 px wide screen.
     */
    private float mWidthScale = 0.8f;
    // 0 为包裹内容
    private float mHeightScale = 0f;
    private BaseAnimator mShowAnim;
    private BaseAnimator mDismissAnim;
    /**
     * True while the dismiss animation is running, so further dismiss calls are ignored.
     */
    private boolean mDismissing;
    private View mContentView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 对话框的内容
     */
    protected abstract View onCreateView();

    /**
     * 每次显示前把设置用到界面上
     */
    protected abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Corner radius of 8 dp in pixels.
        bg.setCornerRadius(8 * mContext.getResources().getDisplayMetrics().density);
        mContentView.setBackground(bg);
        setContentView(mContentView);
        // A transparent window background lets the rounded corners of the content background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before the window is sized, so subclasses apply their settings each time the dialog
        // is started.
        setUiBeforShow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * mWidthScale);
        // A height fraction of exactly 0 means wrap content; 0.5 on an 1800 px tall screen gives
        // 900 px.
        int height = mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * mHeightScale);
        getWindow().setLayout(width, height);
        // 消失动画留下的缩放和透明度还原
        mContentView.setScaleX(1f);
        mContentView.setScaleY(1f);
        mContentView.setAlpha(1f);
        if (mShowAnim != null) {
            mShowAnim.start(mContentView, null);
        }
    }

    @Override
    public void show() {
        // Clears the flag in case the dialog is shown again, so the next dismiss is not ignored.
        mDismissing = false;
        super.show();
    }

    @Override
    public void dismiss() {
        // Without an animation, a content view, or a showing window, the dialog closes
        // immediately.
        if (mDismissAnim == null || mContentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) return;
        mDismissing = true;
        mDismissAnim.start(mContentView, new Runnable() {
            @Override
            public void run() {
                mDismissing = false;
                // The real dismiss runs only after the animation reports it has finished.
                BaseDialog.super.dismiss();
            }
        });
    }

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    public T showAnim(BaseAnimator anim) {
        mShowAnim = anim;
        return (T) this;
    }

    public T dismissAnim(BaseAnimator anim) {
        mDismissAnim = anim;
        return (T) this;
    }

    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    protected int dp(float dp) {
        // Adding 0.5 rounds to the nearest pixel; 10 dp at density 1.5 gives 15 px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
