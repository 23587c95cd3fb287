package com.ralnoren.khb.widget.TimeOrOptionSelector.listener;

import android.view.View;

/**
 * 自定义选择器布局时回调：v 是 setLayoutRes 给的布局，调用方在这里给其中的按钮设置点击。
 */
public interface CustomListener {
    void customLayout(View v);
}
