/*
 * Looks up the tv_empty_notify TextView once when the holder is made; adapters then set its text
 * on bind, as GroupListAdapter does.
 */
package com.ralnoren.khb.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khb.R;

/**
 * 空列表的提示行（布局 item_empty），提示文字由适配器设置。
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public TextView tvNotify;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        tvNotify = (TextView) itemView.findViewById(R.id.tv_empty_notify);
    }
}
