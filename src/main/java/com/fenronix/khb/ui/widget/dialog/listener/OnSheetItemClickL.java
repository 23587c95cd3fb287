/*
 * Callback for a sheet row, given the same arguments as an AdapterView item click.
 */
package com.fenronix.khb.ui.widget.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选项菜单的条目点击
 */
public interface OnSheetItemClickL {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
