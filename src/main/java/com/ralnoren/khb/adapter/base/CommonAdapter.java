/*
 * Adds an optional single header at adapter position 0 in front of a subclass's rows. Every
 * position the subclass sees is shifted down by headerCount. The header view is wrapped in a
 * placeholder holder and is never bound. Each row's click listener reads the holder's adapter
 * position when the click happens, not the position it was bound at, so it still finds the right
 * item after rows move.
 */
package com.ralnoren.khb.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器的基类：可加一个头部（addHeaderView，占第 0 行）。子类看到的 position 都是 dateList 的下标（已去掉头部）。
 * 每行的点击由基类设置（在 onCommonBindViewHolder 之前，子类可在行上另设），回调 onItemClickListener.onClick(下标, 数据)。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header's view type; the subclasses' own types (0, -1) stay apart from it.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    protected Context context;
    protected List<T> dateList;
    protected LayoutInflater layoutInflater;
    protected OnItemClickListener onItemClickListener;
    private View headerView;

    public CommonAdapter(Context context, List<T> dateList) {
        this.context = context;
        this.dateList = dateList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        // Adding or replacing the header shifts every row, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Unless a subclass overrides this, RecyclerView's default gives type 0 here.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A header with no layout params gets full width and wrap-content height; params it
            // already has are kept.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return onCommonCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (headerView != null && position == 0) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while the holder is not laid out.
                // The range check drops that case, for example -1 - 1 = -2, along with any index
                // past the list's end.
                int dataPosition = holder.getAdapterPosition() - headerCount();
                if (onItemClickListener != null && dataPosition >= 0 && dataPosition < dateList.size()) {
                    onItemClickListener.onClick(dataPosition, dateList.get(dataPosition));
                }
            }
        });
        // With a header, adapter row 3 binds dateList index 2.
        onCommonBindViewHolder(holder, position - headerCount());
    }

    @Override
    public int getItemCount() {
        // For example, 5 items and a header give 6 rows, and an empty list with a header still
        // shows the header.
        return dateList.size() + headerCount();
    }

    protected abstract RecyclerView.ViewHolder onCommonCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onCommonBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public interface OnItemClickListener {
        void onClick(int position, Object item);
    }
}
