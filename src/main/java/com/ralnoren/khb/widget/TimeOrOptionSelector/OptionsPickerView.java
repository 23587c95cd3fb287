/*
 * The Builder collects title, sizes, host mode and an optional custom layout, and build() passes
 * them to BasePickerView. setPicker() and setNPicker() then rebuild the wheels from the given
 * lists, holding each in a fixed three-slot array. returnData() turns the slots into selected
 * indices for the listener.
 */
package com.ralnoren.khb.widget.TimeOrOptionSelector;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.ralnoren.khb.widget.TimeOrOptionSelector.listener.CustomListener;

import java.util.List;

/**
 * 条件选择器：一到三列互不联动的滚轮（setPicker 一列，setNPicker 至多三列，null 的列不显示）。
 * 确定（或 returnData()）以各列选中的序号回调 OnOptionsSelectListener，没有的列为 0。
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final int contentTextSize;
    /**
     * Slot i holds the wheel for list i, or null, so positions stay aligned with setNPicker's
     * arguments. For example, setNPicker(a, null, c) gives two wheels, reported as options1 and
     * options3, with options2 0.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.isDialog, builder.outSideCancelable);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.contentTextSize = builder.contentTextSize;
        setTitleTexts(builder.title, builder.titleSize, builder.subCalSize);
    }

    public void setPicker(List<?> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        // Each call discards the old wheels and builds fresh ones, so a new list size never meets
        // an old range or displayed-values array.
        llWheels.removeAllViews();
        List<?>[] items = new List<?>[]{options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            if (items[i] == null) {
                continue;
            }
            // An empty list still gets one blank entry, so its wheel has range 0..0 and reports 0.
            String[] displayed = new String[Math.max(1, items[i].size())];
            displayed[0] = "";
            for (int j = 0; j < items[i].size(); j++) {
                // Items are shown through String.valueOf, that is, their toString(). For example,
                // a list of A, B, C gives a wheel 0..2, and picking C reports 2.
                displayed[j] = String.valueOf(items[i].get(j));
            }
            wheels[i] = addWheel(0, displayed.length - 1, contentTextSize);
            wheels[i].setDisplayedValues(displayed);
            // No wrapping: the first and last items are the ends of the wheel.
            wheels[i].setWrapSelectorWheel(false);
        }
    }

    @Override
    public void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(picked(0), picked(1), picked(2), contentView);
        }
    }

    private int picked(int column) {
        return wheels[column] == null ? 0 : wheels[column].getValue();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String title;
        private int contentTextSize;
        private int titleSize;
        private int subCalSize;
        private boolean isDialog;
        /**
         * Defaults to true, so outside taps close the picker unless turned off.
         */
        private boolean outSideCancelable = true;
        /**
         * 0 selects BasePickerView's default layout.
         */
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * 自定义布局：须含 ll_wheels；customListener.customLayout 收到该布局，自己设置按钮
         */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
