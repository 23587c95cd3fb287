/*
 * Callback for a dialog button; it takes no arguments and returns nothing.
 */
package com.fenronix.khb.ui.widget.dialog.listener;

/**
 * 对话框按钮点击
 */
public interface OnBtnClickL {
    void onBtnClick();
}
