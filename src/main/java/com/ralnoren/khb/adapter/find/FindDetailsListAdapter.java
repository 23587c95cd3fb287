/*
 * Shows one row per FindDetailsClassBean in the list given to the constructor, filling icon, title
 * and notice text, and reports taps through an optional listener by row position. The adapter
 * keeps the caller's list reference, so its current size drives getItemCount and later changes
 * appear once RecyclerView is told of them.
 */
package com.ralnoren.khb.adapter.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.bean.find.FindDetailsClassBean;

import java.util.List;

public class FindDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnclickListenter onclickListenter;
    private List<FindDetailsClassBean> findDetailsItemBeen;
    /**
     * A null list makes getItemCount throw NullPointerException on the first layout pass.
     */
    public FindDetailsListAdapter(Context mContext, List<FindDetailsClassBean> findDetailsItemBeen) {
        this.mContext = mContext;
        this.findDetailsItemBeen = findDetailsItemBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, so viewType is ignored.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_find_details, parent, false);
        return new ItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            FindDetailsClassBean findDetailsClassBean = findDetailsItemBeen.get(position);
            itemViewHolder.ivHeader.setImageResource(findDetailsClassBean.getImageRes());
            itemViewHolder.tvHeader.setText(findDetailsClassBean.getTitle());
            itemViewHolder.tvDetails.setText(findDetailsClassBean.getNotify());
            // The listener is read at click time, so one set after binding still receives clicks;
            // position is the value captured when this row was bound.
            itemViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListenter != null)
                        onclickListenter.onClick(position);
                }
            });
        }
    }


    /**
     * May be called with null to stop click callbacks; the click handler checks for null.
     */
    public void setonClickListenter(OnclickListenter onclickListenter) {
        this.onclickListenter = onclickListenter;
    }

    @Override
    public int getItemCount() {
        return findDetailsItemBeen.size();
    }

    public interface OnclickListenter {
        void onClick(int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_header)
        TextView tvHeader;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
