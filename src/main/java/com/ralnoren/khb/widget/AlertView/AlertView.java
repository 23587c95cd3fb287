/*
 * Builds a Dialog once, in the private constructor, from what a Builder has collected: message,
 * items, cancel text and style are read at that moment. Each item's click handler, however, reads
 * the Builder's listener only when the click happens. show() and setCancelable() act only on the
 * held Dialog.
 */
package com.ralnoren.khb.widget.AlertView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khb.R;

/**
 * 弹出的选项框：ActionSheet 从底部弹出，Alert 在中间。条目按 setDestructive 的顺序编号 0..n-1，点击后关闭并回调；
 * 取消按钮只关闭。setCancelable(true) 时点外部也关闭。
 */
public class AlertView {

    /**
     * Chooses only the window placement: ActionSheet pins the dialog to the bottom at full width,
     * while Alert centers it at its default size.
     */
    public enum Style {
        ActionSheet,
        Alert
    }

    /**
     * The single Dialog shared by the constructor's click handlers, setCancelable() and show().
     */
    private final Dialog mDialog;

    private AlertView(final Builder builder) {
        mDialog = new Dialog(builder.context, R.style.normal_dialog);
        View contentView = LayoutInflater.from(builder.context).inflate(R.layout.widget_layout_alertview, null);
        LinearLayout llItems = (LinearLayout) contentView.findViewById(R.id.ll_alert_items);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tv_alert_msg);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_alert_cancel);

        // The message view is made visible only when a message is set; otherwise it keeps the
        // visibility the layout gives it.
        if (builder.message != null) {
            tvMsg.setText(builder.message);
            tvMsg.setVisibility(View.VISIBLE);
        }
        if (builder.destructive != null) {
            for (int i = 0; i < builder.destructive.length; i++) {
                // With a message shown, every item gets a one-pixel divider above it. For example,
                // two items give divider, item, divider, item, which is four children.
                if (llItems.getChildCount() > 1 || tvMsg.getVisibility() == View.VISIBLE) {
                    View divider = new View(builder.context);
                    divider.setBackgroundResource(R.color.widget_divider);
                    llItems.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView tvItem = (TextView) LayoutInflater.from(builder.context)
                        .inflate(R.layout.widget_layout_alertview_item, llItems, false);
                tvItem.setText(builder.destructive[i]);
                // A per-iteration copy of i, because the anonymous listener needs an effectively
                // final value; each row then reports its own index.
                final int position = i;
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the callback, so the listener runs with
                        // the dialog already closing.
                        mDialog.dismiss();
                        // The listener is read from the Builder at click time, so it may be null;
                        // then the click only closes the dialog.
                        if (builder.onItemClickListener != null) {
                            builder.onItemClickListener.onItemClick(AlertView.this, position);
                        }
                    }
                });
                llItems.addView(tvItem);
            }
        }
        if (builder.cancelText != null) {
            tvCancel.setText(builder.cancelText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            // Without cancel text the cancel row is GONE, so it takes no space in the layout.
            tvCancel.setVisibility(View.GONE);
        }

        mDialog.setContentView(contentView);
        // Outside touches are ignored by default; calling setCancelable(true) after build() turns
        // them on.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        // The style-based placement is applied only when the Dialog has a window; otherwise the
        // theme's placement stays.
        if (window != null) {
            if (builder.style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * 点外部是否关闭
     */
    public AlertView setCancelable(boolean cancelable) {
        // Returns this, so it can be chained between build() and show().
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public static class Builder {
        /**
         * Required: build() passes it straight to Dialog and LayoutInflater, so it must be set
         * before build().
         */
        private Context context;
        /**
         * Alert is the default when setStyle() is never called.
         */
        private Style style = Style.Alert;
        private String message;
        private String cancelText;
        private String[] destructive;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * Each call builds a new AlertView with its own Dialog from the current settings.
         */
        public AlertView build() {
            return new AlertView(this);
        }
    }
}
