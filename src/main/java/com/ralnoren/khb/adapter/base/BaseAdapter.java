/*
 * Abstract RecyclerView adapter whose subclasses must accept a BaseOnClickListener; storing and
 * calling it is left to each subclass.
 */
package com.ralnoren.khb.adapter.base;

import android.support.v7.widget.RecyclerView;

/**
 * 带点击监听的 RecyclerView 适配器；子类保存监听并在自己的条目上调用。
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void setOnClickListener(BaseOnClickListener onClickListener);
}
