/*
 * The constructor clamps a copy of the start date into the range and styles the default layout's
 * top bar. It then adds one wheel per shown field, in order from year to second, each starting at
 * that field's value. A listener on the year and month wheels resizes the day wheel to the picked
 * month. picked() merges wheel values over the stored date, filling hidden fields from it, and
 * returnData() clamps that result before reporting it.
 */
package com.ralnoren.khb.widget.TimeOrOptionSelector;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：年、月、日、时、分、秒各一个滚轮，setType 决定显示哪几列（不显示的列取 setDate 的值）。
 * 年的范围取 setRangDate，选出的时间超出范围时取范围的边界。确定（或 returnData()）回调 OnTimeSelectListener。
 */
public class TimePickerView extends BasePickerView {

    /**
     * Calendar fields in wheel order; index i here matches wheels[i], builder.type[i] and
     * builder.labels[i].
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    /**
     * The starting date, already clamped; picked() reads hidden fields from it, and it is never
     * modified after construction.
     */
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    /**
     * null for fields that are not shown.
     */
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        // Layout 0 and no custom listener, so the default layout with all its views is used; the
        // unchecked setters below rely on that.
        super(builder.context, 0, null, builder.isDialog, builder.outSideCancelable);
        this.timeSelectListener = builder.timeSelectListener;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        // startDate and endDate must be assigned first, since clamp() reads them. The Builder's
        // Calendar is cloned, so later changes to the caller's object don't move it. A date
        // outside the range becomes a copy of the nearer bound.
        date = clamp(builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance());

        setTitleTexts(builder.title, builder.titleSize, builder.subCalSize);
        if (builder.cancelText != null) {
            btnCancel.setText(builder.cancelText);
        }
        if (builder.submitText != null) {
            btnSubmit.setText(builder.submitText);
        }
        if (builder.titleColor != null) {
            tvTitle.setTextColor(builder.titleColor);
        }
        if (builder.submitColor != null) {
            btnSubmit.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != null) {
            btnCancel.setTextColor(builder.cancelColor);
        }
        if (builder.titleBgColor != null) {
            rlTopBar.setBackgroundColor(builder.titleBgColor);
        }
        if (builder.bgColor != null) {
            llWheels.setBackgroundColor(builder.bgColor);
        }

        // Without a range, the year wheel spans 1900..2100.
        int startYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int endYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        // Months show 1..12 while Calendar.MONTH is 0-based, hence the +1 and -1 below. The day
        // range comes from the start date's month, e.g. 1..29 for February 2024.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel(ranges[i][0], ranges[i][1], builder.contentSize);
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            // Hour, minute and second pad to two digits, e.g. 5 with label h shows 05h; year,
            // month and day are not padded.
            final boolean twoDigits = i >= 3;
            // A center label is a separate TextView added after the wheel, and the wheel keeps its
            // plain numbers.
            if (builder.centerLabel) {
                TextView tvLabel = new TextView(context);
                tvLabel.setText(label);
                llWheels.addView(tvLabel);
            } else {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (twoDigits ? String.format("%02d", value) : String.valueOf(value)) + label;
                    }
                });
            }
            // For example, Calendar.MONTH 0 (January) starts the month wheel at 1.
            wheel.setValue(i == 1 ? date.get(FIELDS[i]) + 1 : date.get(FIELDS[i]));
            // The cyclic setting applies to every shown wheel alike.
            wheel.setWrapSelectorWheel(builder.cyclic);
            wheels[i] = wheel;
        }
        // The day wheel follows the days of the picked month.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Nothing to resize when the day wheel is hidden.
                if (wheels[2] != null) {
                    // picked(false) leaves the day at 1, so setting the month can't overflow. From
                    // January 31, picking February stays in February and the maximum becomes 28 or
                    // 29, instead of rolling into March.
                    Calendar month = picked(false);
                    month.set(Calendar.DAY_OF_MONTH, 1);
                    wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        // Only year and month change the number of days, so only those two wheels get the
        // listener.
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(monthChange);
            }
        }
    }

    /**
     * The wheels' values over setDate's; with withDay false the day is left at 1 (to count a month's days).
     */
    private Calendar picked(boolean withDay) {
        // Works on a clone, so date stays untouched.
        Calendar calendar = (Calendar) date.clone();
        // The day is set to 1 first, so setting the month below never rolls over from a longer
        // month's day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Fields are set in order year, month, then day, so the day is applied to the picked
        // month; hour, minute and second follow.
        for (int i = 0; i < 6; i++) {
            if (i == 2 && !withDay) {
                continue;
            }
            // A hidden field takes date's value, with the month shifted to 1-based so the -1 below
            // applies to both cases.
            int value = wheels[i] != null ? wheels[i].getValue() : (i == 1 ? date.get(FIELDS[i]) + 1 : date.get(FIELDS[i]));
            calendar.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        return calendar;
    }

    /**
     * Returns a copy of the nearer bound when the date is outside the range, and otherwise the
     * same object; a null bound sets no limit.
     */
    private Calendar clamp(Calendar calendar) {
        if (startDate != null && calendar.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (endDate != null && calendar.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return calendar;
    }

    @Override
    public void returnData() {
        if (timeSelectListener != null) {
            // For example, with a range starting 2020-06-15 and the wheels set to 2020-03-01, the
            // reported Date equals startDate.
            timeSelectListener.onTimeSelect(clamp(picked(true)).getTime(), contentView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        /**
         * Defaults to year, month and day shown. An array passed to setType needs at least six
         * entries, since the constructor reads indices 0..5.
         */
        private boolean[] type = {true, true, true, false, false, false};
        private String cancelText;
        private String submitText;
        private String title;
        private int contentSize;
        private int titleSize;
        private int subCalSize;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        /**
         * Integer, so null means the layout's color is kept; the setters take an int and box it.
         */
        private Integer titleColor;
        private Integer submitColor;
        private Integer cancelColor;
        private Integer titleBgColor;
        private Integer bgColor;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        /**
         * A null label passed to setLabel is shown as empty.
         */
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /**
         * 显示的列：年、月、日、时、分、秒
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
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

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * Supplies hour, minute and second when those wheels are hidden, so with the default type
         * the reported Date keeps this Calendar's time of day.
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Only the bounds' years shape the year wheel; the full instants are used by clamp().
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            this.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        /**
         * true：单位只在滚轮旁显示一次；false：每一项都带单位
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
