/*
 * Builds a short fixed list of sections whose number, order and images depend on the type passed
 * to the constructor, and routes taps on them to one OnClickListener. getItemViewType maps each
 * position to a view type, onCreateViewHolder picks the matching holder, and onBindViewHolder
 * tests the holder's class to set images, tile labels and click handlers. With type 1 the list is
 * header, TYPE_ITEM3, TYPE_ITEM1 and TYPE_ITEM2; any other type gives header, TYPE_ITEM1 and
 * TYPE_ITEM2. Every click handler reads the shared listener field at tap time, so it can be set
 * before or after binding.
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
import com.ralnoren.khb.bean.find.FindDetailsChoiceBean;
import com.ralnoren.khb.widget.Common.ImageTextView;

import java.util.List;

public class FindChoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<FindDetailsChoiceBean> findDetailsChoiceBeanList;
    /**
     * Selects the variant: 1 gives four rows with the _en images and the first label set, any
     * other value three rows with the other images and names.
     */
    private int type =0;
    /**
     * Set through setOnclickListener; stays null until then, and taps are then ignored.
     */
    private OnClickListener onClickListener;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * header uses 0, which is also RecyclerView's default view type.
     */
    private static final int TYPE_ITEM1 = 1;
    private static final int TYPE_ITEM2 = 2;
    private static final int TYPE_ITEM3 = 3;
    private static final int TYPE_HEADER = 0;

    /**
     * Content comes from type alone; nothing here supplies item data.
     */
    public FindChoiceListAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All four section layouts and an empty one are inflated on each call with attachToRoot
        // false, so parent only supplies layout params and RecyclerView adds the returned view
        // itself.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_layout_find_details_choice_1, parent, false);
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_layout_find_details_choice_2, parent, false);
        View view3 = LayoutInflater.from(mContext).inflate(R.layout.item_layout_find_details_choice_3, parent, false);
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_layout_find_details_choice_top, parent, false);
        View footer = LayoutInflater.from(mContext).inflate(R.layout.item_empty, parent, false);

        // Example: with type 1, position 1 yields TYPE_ITEM3, so this switch returns an
        // Item3ViewHolder over the choice_3 layout.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(header);
            case TYPE_ITEM1:
                return new Item1ViewHolder(view1);
            case TYPE_ITEM2:
                return new Item2ViewHolder(view2);
            case TYPE_ITEM3:
                return new Item3ViewHolder(view3);
        }
        // Reached only for a view type outside 0 to 3; getItemViewType as written yields only
        // these codes for positions below getItemCount.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1ViewHolder) {
            Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
            // Both class images and the more link all report the same onClick1 callback with no
            // argument.
            item1ViewHolder.ivClass1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick1();
                }
            });
            item1ViewHolder.ivClass2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick1();
                }
            });
            item1ViewHolder.tvMoreChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick1();
                }
            });
            // Type 1 uses the drawable _en pair and other types the mipmap pair; the title text is
            // left as the layout defines it.
            if (type == 1){
                item1ViewHolder.ivClass1.setImageResource(R.drawable.icon_find_details_choice_1_en);
                item1ViewHolder.ivClass2.setImageResource(R.drawable.icon_find_details_choice_2_en);
            }else {
                item1ViewHolder.ivClass1.setImageResource(R.mipmap.icon_find_details_choice_1);
                item1ViewHolder.ivClass2.setImageResource(R.mipmap.icon_find_details_choice_2);
            }
        } else if (holder instanceof Item2ViewHolder) {
            Item2ViewHolder item2ViewHolder = (Item2ViewHolder) holder;
            // Each tile reports its own zero-based index: itv1 sends 0, up to itv6 sending 5.
            item2ViewHolder.itv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick2(0);
                }
            });
            item2ViewHolder.itv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick2(1);
                }
            });
            item2ViewHolder.itv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick2(2);
                }
            });
            item2ViewHolder.itv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick2(3);
                }
            });
            item2ViewHolder.itv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick2(4);
                }
            });
            item2ViewHolder.itv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick2(5);
                }
            });
            // The more link shares onClickCoachMore with the TYPE_ITEM3 row.
            item2ViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClickCoachMore();
                }
            });
            // Icons and labels are fixed per type; with type 1, itv2, itv4 and itv6 share one
            // label, so the index passed to onClick2, not the label, tells those tiles apart.
            if (type == 1){
                item2ViewHolder.itv1.setmImage(R.mipmap.icon_find_en_list_1);
                item2ViewHolder.itv1.setmName("零基础");
                item2ViewHolder.itv2.setmImage(R.mipmap.icon_find_en_list_2);
                item2ViewHolder.itv2.setmName("日常英语");
                item2ViewHolder.itv3.setmImage(R.mipmap.icon_find_en_list_3);
                item2ViewHolder.itv3.setmName("美式发音");
                item2ViewHolder.itv4.setmImage(R.mipmap.icon_find_en_list_4);
                item2ViewHolder.itv4.setmName("日常英语");
                item2ViewHolder.itv5.setmImage(R.mipmap.icon_find_en_list_5);
                item2ViewHolder.itv5.setmName("四六级");
                item2ViewHolder.itv6.setmImage(R.mipmap.icon_find_en_list_6);
                item2ViewHolder.itv6.setmName("日常英语");
            }else {
                item2ViewHolder.itv1.setmImage(R.mipmap.icon_find_en_list_11);
                item2ViewHolder.itv1.setmName("Harper");
                item2ViewHolder.itv2.setmImage(R.mipmap.icon_find_en_list_12);
                item2ViewHolder.itv2.setmName("Jenson");
                item2ViewHolder.itv3.setmImage(R.mipmap.icon_find_en_list_13);
                item2ViewHolder.itv3.setmName("Finn");
                item2ViewHolder.itv4.setmImage(R.mipmap.icon_find_en_list_14);
                item2ViewHolder.itv4.setmName("Lela");
                item2ViewHolder.itv5.setmImage(R.mipmap.icon_find_en_list_15);
                item2ViewHolder.itv5.setmName("Kylo");
                item2ViewHolder.itv6.setmImage(R.mipmap.icon_find_en_list_16);
                item2ViewHolder.itv6.setmName("Holly");
            }
        } else if (holder instanceof Item3ViewHolder) {
            Item3ViewHolder item3ViewHolder = (Item3ViewHolder) holder;
            // The whole row is the tap target and reports onClickCoachMore, the same callback as
            // tvMore in the TYPE_ITEM2 row.
            item3ViewHolder.llItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClickCoachMore();
                }
            });
        }else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (type ==1){
               headerViewHolder.ivTop.setImageResource(R.drawable.icon_find_details_choice_top_en);
            }else {
              headerViewHolder.ivTop.setImageResource(R.mipmap.icon_find_details_choice_top);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts must match the cases in getItemViewType: 4 rows for type 1, 3 otherwise; raising
        // one without the other sends the extra position to the super default of 0, which is drawn
        // as a header.
        if (type ==1){
            return 4;
        }
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type 0, position 2 returns TYPE_ITEM2; type 1, position 2 returns TYPE_ITEM1,
        // because the TYPE_ITEM3 row sits at position 1.
        if (type ==1){
            switch (position) {
                case 0:
                    return TYPE_HEADER;
                case 1:
                    return TYPE_ITEM3;
                case 2:
                    return TYPE_ITEM1;
                case 3:
                    return TYPE_ITEM2;
                default:
                    break;
            }
        }else {
            switch (position) {
                case 0:
                    return TYPE_HEADER;
                case 1:
                    return TYPE_ITEM1;
                case 2:
                    return TYPE_ITEM2;
                default:
                    break;
            }
        }
        // Fallback for positions past the mapped ones; RecyclerView.Adapter's default returns 0,
        // the same code as TYPE_HEADER.
        return super.getItemViewType(position);
    }

    /**
     * Replaces any previous listener; passing null turns every tap into a no-op, since each
     * handler checks for null first.
     */
    public void setOnclickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onClick1 comes from the TYPE_ITEM1 row, onClick2 from a TYPE_ITEM2 tile with its index 0 to
     * 5, and onClickCoachMore from the TYPE_ITEM3 row or the TYPE_ITEM2 more link.
     */
    public interface OnClickListener {
        void onClick1();

        void onClick2(int pos);

        void onClickCoachMore();
    }

    static class Item1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_class1)
        ImageView ivClass1;
        @BindView(R.id.iv_class2)
        ImageView ivClass2;
        @BindView(R.id.tv_more_choice)
        TextView tvMoreChoice;

        Item1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the title, six ImageTextView tiles and more link of the choice_2 layout.
     */
    static class Item2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.itv_1)
        ImageTextView itv1;
        @BindView(R.id.itv_2)
        ImageTextView itv2;
        @BindView(R.id.itv_3)
        ImageTextView itv3;
        @BindView(R.id.itv_4)
        ImageTextView itv4;
        @BindView(R.id.itv_5)
        ImageTextView itv5;
        @BindView(R.id.itv_6)
        ImageTextView itv6;
        @BindView(R.id.tv_more)
        TextView tvMore;

        Item2ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the single clickable row of the choice_3 layout, used only when type is 1.
     */
    static class Item3ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_1)
        LinearLayout llItem1;

        Item3ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the top image of the header shown at position 0 for every type.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_top)
        ImageView ivTop;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
