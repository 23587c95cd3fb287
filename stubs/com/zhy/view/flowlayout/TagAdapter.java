/*
 * Stand-in for the FlowLayout library's tag adapter (com.zhy.view.flowlayout), which no registry serves here:
 * own code written from the project's callers.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * The tags of a TagFlowLayout: getView makes the view of each.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
