/*
 * Shows a list of play-list entries in a RecyclerView, one inflated row per entry, all with the
 * same layout. The adapter keeps the caller's list reference and reads its size and elements on
 * every count and bind, so the list must not shrink below the last reported count while rows are
 * being bound. A single listener, which can be set at any time, is told about taps on any row
 * without being told which row was tapped.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khb.R;
import com.ralnoren.khb.bean.find.PlayListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FindDetailsPlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PlayListBean> playListBeen;
    private OnclickListener onclickListener;

    public FindDetailsPlayListAdapter(Context mContext, List<PlayListBean> playListBeen) {
        this.mContext = mContext;
        this.playListBeen = playListBeen;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_details_play, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The position indexes directly into the list, because there is no header row:
            // position 0 is the first entry.
            PlayListBean bean = playListBeen.get(position);
            itemHolder.tvDetails.setText(bean.getDetails());
            itemHolder.tvTitle.setText(bean.getTitle());
            itemHolder.tvTime.setText(bean.getTime());
            itemHolder.tvName.setText(bean.getName());

            // Glide shows the placeholder header icon in the circular view while the image at the
            // bean's URL is loading.
            Glide.with(mContext)
                    .load(bean.getUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_header))
                    .into(itemHolder.ciHeaderImage);

            itemHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the tap happens, not when the row is bound, so a
                    // listener set after binding still receives taps. With no listener set, taps
                    // are ignored.
                    if (onclickListener!=null){
                        onclickListener.onClick();
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    public void setOnClickListener(OnclickListener onclickListener){
        this.onclickListener = onclickListener;
    }

    @Override
    public int getItemCount() {
        return playListBeen.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ci_header_image)
        CircleImageView ciHeaderImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        /**
         * ButterKnife.bind fills the annotated fields from the row view, and it must run before
         * onBindViewHolder touches them.
         */
        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnclickListener {
        void onClick();
    }
}
