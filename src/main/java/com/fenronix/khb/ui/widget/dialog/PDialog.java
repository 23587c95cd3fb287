/*
 * Loading dialog built entirely in its constructor: a spinner and a white message on a translucent
 * black strip, in a window with no title and a transparent background. Because
 * setCancelable(false) stops back presses and outside taps from closing it, code has to call
 * dismiss. setMsg can be called at any time, since the text view exists from construction.
 */
package com.fenronix.khb.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的对话框：转圈和一行文字，不能取消
 */
public class PDialog extends Dialog {
    private final TextView mMsgTv;

    public PDialog(Context context) {
        super(context);
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // 16 dp converted to pixels, for example 32 at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xCC000000);
        root.addView(new ProgressBar(context));
        mMsgTv = new TextView(context);
        mMsgTv.setTextColor(Color.WHITE);
        mMsgTv.setPadding(pad, 0, 0, 0);
        root.addView(mMsgTv);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMsg(String msg) {
        mMsgTv.setText(msg);
    }
}
