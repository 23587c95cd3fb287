/*
 * Callback that ShareFragment calls with the tapped view when its shared content is tapped.
 */
package com.fenronix.khb.ui.palette;

import android.view.View;

/**
 * 共享内容被点击
 */
public interface onViewTapListener {
    void tap(View view);
}
