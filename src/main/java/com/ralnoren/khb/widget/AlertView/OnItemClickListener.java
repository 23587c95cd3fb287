package com.ralnoren.khb.widget.AlertView;

/**
 * AlertView 的条目点击：o 是该 AlertView，position 是条目在 setDestructive 中的序号（0 起）。
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
