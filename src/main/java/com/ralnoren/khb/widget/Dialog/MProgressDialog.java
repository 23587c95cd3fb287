/*
 * Only the Builder can create it: the private constructor applies the normal_dialog theme and the
 * layout, and the Builder just holds the Context until build().
 */
package com.ralnoren.khb.widget.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.ralnoren.khb.R;

/**
 * 加载中的进度框：new MProgressDialog.Builder(context).build()，再 show() / dismiss()。返回键可关闭，点外部不关闭。
 */
public class MProgressDialog extends Dialog {

    private MProgressDialog(Context context) {
        super(context, R.style.normal_dialog);
        setContentView(R.layout.widget_layout_progress_dialog);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call returns a new dialog.
         */
        public MProgressDialog build() {
            return new MProgressDialog(context);
        }
    }
}
