/*
 * Feeds a RecyclerView from a list of PictureBean plus at most one leading header row.
 * getHeaderCount returns 0 or 1, depending on whether a header view is set, and it drives
 * getItemViewType, getItemCount and the index used in onBindViewHolder, so all three shift
 * together when addHeader runs. Item rows show the bean's name and a Glide-loaded picture, and
 * taps go to the listener from setOnClickListener.
 */
package com.ralnoren.khb.adapter.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseAdapter;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.utils.PictrueUtils;

import java.util.List;

/**
 * Picture cells with their names, under an optional header view at position 0. The list is kept
 * as given, so the caller refills it and calls notifyDataSetChanged; a tapped cell reports its
 * PictureBean as the tag.
 */
public class GridListAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private List<PictureList.PictureBean> pictureBeans;
    private View mHeaderView;
    private BaseOnClickListener baseOnClickListener;

    public GridListAdapter(Context mContext, List<PictureList.PictureBean> pictureBeans) {
        this.mContext = mContext;
        this.pictureBeans = pictureBeans;
    }

    /**
     * Adding or removing the header (null removes it) changes the count and every item position,
     * hence the full notifyDataSetChanged.
     */
    public void addHeader(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while one is set; with a header, position 3
        // is TYPE_ITEM and shows pictureBeans.get(2).
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_grid, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Subtracting the header count turns the adapter position into a list index; header
            // holders never reach this block.
            final PictureList.PictureBean bean = pictureBeans.get(position - getHeaderCount());
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvName.setText(bean.getName());
            // icon_find_grid shows until the picture from PictrueUtils.getImageUrl loads.
            Glide.with(mContext).load(PictrueUtils.getImageUrl(bean.getPicture()))
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_find_grid)).into(itemHolder.ivPicture);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baseOnClickListener != null) {
                        // position counts the header row, so with a header the first picture
                        // reports 1, not 0.
                        baseOnClickListener.onClick(position, bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With a header set, an empty list still gives one row.
        return pictureBeans.size() + getHeaderCount();
    }

    @Override
    public void setOnClickListener(BaseOnClickListener baseOnClickListener) {
        this.baseOnClickListener = baseOnClickListener;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvName;

        ItemViewHolder(View view) {
            super(view);
            ivPicture = (ImageView) view.findViewById(R.id.iv_picture);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
