/*
 * Generic row-click callback taking the row position and that row's data.
 */
package com.ralnoren.khb.adapter.base;

/**
 * 列表条目点击：position 和该条目的数据。
 */
public interface BaseOnClickListener<T> {
    void onClick(int position, T data);
}
