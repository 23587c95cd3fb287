/*
 * Inflates its layout and looks up all views in the constructor, so setHeader() and
 * setOnclickListener() work any time after construction, before or after show().
 */
package com.ralnoren.khb.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khb.R;

/**
 * 输入手机号/账号的对话框。确定把输入的文字交给 OnclickListener.onclick（检查和关闭由调用方做），取消关闭对话框。
 */
public class InputPhoneDialog extends Dialog {

    private TextView mTvHeader;
    private EditText mEtPhone;
    /**
     * Read when confirm is clicked, so it may be set after construction; while it is null, confirm
     * does nothing.
     */
    private OnclickListener mOnclickListener;

    public InputPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.widget_layout_input_phone_dialog);
        mTvHeader = (TextView) findViewById(R.id.tv_dialog_header);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null) {
                    // An empty field gives an empty string, not null.
                    mOnclickListener.onclick(mEtPhone.getText().toString());
                }
            }
        });
    }

    /**
     * Returns this for chaining, unlike setOnclickListener(), which returns nothing.
     */
    public InputPhoneDialog setHeader(String header) {
        mTvHeader.setText(header);
        return this;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.mOnclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onclick(String phoneNum);
    }
}
