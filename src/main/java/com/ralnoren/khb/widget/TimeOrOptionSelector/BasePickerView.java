/*
 * The constructor inflates the layout and looks up the optional top-bar views. It then either
 * hands the view to a CustomListener or wires default cancel and submit buttons, with submit
 * calling the subclass's returnData() before dismiss(). Subclasses fill llWheels through
 * addWheel(). show() puts contentView in one of two hosts, each made lazily and reused: a themed
 * Dialog, or a full-screen mask added over the Activity's content with the picker at its bottom.
 */
package com.ralnoren.khb.widget.TimeOrOptionSelector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.TimeOrOptionSelector.listener.CustomListener;

/**
 * 选择器的共用部分：布局（默认 widget_layout_pickerview，或 setLayoutRes 给的布局，滚轮放在其中的 ll_wheels），
 * 从界面底部弹出（isDialog 时放在对话框里），点外部按 outSideCancelable 关闭。没有自定义布局时，取消关闭，确定回调并关闭。
 */
abstract class BasePickerView {

    /**
     * Must be an Activity when isDialog is false, since show() casts it to attach the mask.
     */
    protected final Context context;
    protected final View contentView;
    protected final LinearLayout llWheels;
    /**
     * Looked up by id, these can be null with a custom layout that lacks them; the base class
     * touches them only behind null checks.
     */
    protected final View rlTopBar;
    protected final TextView tvTitle;
    protected final Button btnCancel;
    protected final Button btnSubmit;
    private final boolean isDialog;
    private final boolean outSideCancelable;
    private FrameLayout maskView;
    private Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean isDialog,
                   boolean outSideCancelable) {
        this.context = context;
        this.isDialog = isDialog;
        this.outSideCancelable = outSideCancelable;
        // Inflated without a parent, so the root's own layout params are dropped; show() gives it
        // explicit params when adding it to the mask.
        contentView = LayoutInflater.from(context).inflate(layoutRes != 0 ? layoutRes : R.layout.widget_layout_pickerview, null);
        llWheels = (LinearLayout) contentView.findViewById(R.id.ll_wheels);
        rlTopBar = contentView.findViewById(R.id.rl_topbar);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);
        // A custom listener takes over the buttons completely: no default cancel or submit
        // handlers are set, so it must call returnData() and dismiss() itself.
        if (customListener != null) {
            customListener.customLayout(contentView);
        } else {
            if (btnCancel != null) {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            if (btnSubmit != null) {
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData() runs before dismiss(), so the subclass reads the wheels
                        // while they are still shown.
                        returnData();
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * 用当前选中的值回调选择监听
     */
    public abstract void returnData();

    /**
     * Sizes are in sp, as TextView.setTextSize takes them. 0 or a negative size keeps the layout's
     * size, and a null title keeps the layout's text.
     */
    protected void setTitleTexts(String title, int titleSize, int subCalSize) {
        if (tvTitle != null) {
            if (title != null) {
                tvTitle.setText(title);
            }
            if (titleSize > 0) {
                tvTitle.setTextSize(titleSize);
            }
        }
        if (subCalSize > 0) {
            if (btnCancel != null) {
                btnCancel.setTextSize(subCalSize);
            }
            if (btnSubmit != null) {
                btnSubmit.setTextSize(subCalSize);
            }
        }
    }

    /**
     * 加一个滚轮（值 min..max），文字大小 contentSize 为 sp，0 为默认
     */
    protected NumberPicker addWheel(int min, int max, int contentSize) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocks focus on the wheel's inner text field, so values change by scrolling rather than
        // typing.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // NumberPicker.setTextSize exists only from API 29; on older devices contentSize is
        // ignored.
        if (contentSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize,
                    context.getResources().getDisplayMetrics()));
        }
        // Width 0 with weight 1 makes the wheels split llWheels' free width equally.
        llWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        if (isDialog) {
            // Created on the first show and reused; a view can have only one parent, so
            // contentView is set on the Dialog just once.
            if (dialog == null) {
                dialog = new Dialog(context, R.style.normal_dialog);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(outSideCancelable);
            }
            dialog.show();
            return;
        }
        // The mask is built once and keeps contentView as its child across show and dismiss
        // cycles.
        if (maskView == null) {
            maskView = new FrameLayout(context);
            maskView.setBackgroundResource(R.color.widget_mask);
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (outSideCancelable) {
                        dismiss();
                    }
                }
            });
            // The picker itself swallows its taps, so only taps on the mask count as outside.
            contentView.setClickable(true);
            maskView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // Attached only when not already shown, so a second show() adds nothing.
        if (maskView.getParent() == null) {
            // The mask covers the Activity's content frame, which is why the Activity cast is
            // required.
            ViewGroup decorContent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            decorContent.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // Handles both hosts; the unused one is null, so calling dismiss() before show(), or
        // twice, does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
    }
}
