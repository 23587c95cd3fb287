/*
 * Shows the user's contacts in a RecyclerView below a fixed header row that offers a search entry
 * and a contact entry. Adapter position 0 is always the header, and a position p above that shows
 * user p - 1. The count is therefore the list size plus one, and even an empty list shows the
 * header. Each user row shows either a loaded avatar image or a two-character text badge. Every
 * tap, whether on a header entry or on a user row, goes to one BaseOnClickListener.
 */
package com.ralnoren.khb.adapter.search;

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
import com.ralnoren.khb.adapter.base.BaseAdapter;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.adapter.base.EmptyViewHolder;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.utils.GlideRoundTransform;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.TextUtils;

import java.util.List;

public class ContactUserRecycleAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_EMPTY = 2;
    private Context mContext;
    private BaseOnClickListener onItemClickListener;
    private List<UserBean> userBeanList;
    private LayoutInflater layoutInflater;

    public ContactUserRecycleAdapter(Context mContext, List<UserBean> userBeanList) {
        this.userBeanList = userBeanList;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = layoutInflater.inflate(R.layout.header_out_contact_layout, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_NORMAL) {
            View view = layoutInflater.inflate(R.layout.item_contact_user_list, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = layoutInflater.inflate(R.layout.item_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header occupies the first row
        final int dataPosition = position - 1;
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Header taps report position 0 and an int code in place of a user: 1 for
                        // the search entry and 2 for the contact entry. The listener must check
                        // the type of the second argument to tell header taps from user taps.
                        onItemClickListener.onClick(0, 1);
                    }
                }
            });
            headerHolder.llContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(0, 2);
                    }
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final UserBean userBean = userBeanList.get(dataPosition);
            String nickname = userBean.getNickname();
            // A non-empty face other than default.png counts as a real avatar. It is loaded
            // through Glide from the URL that PictrueUtils.getImageUrl builds, with
            // GlideRoundTransform applied.
            if (!TextUtils.isEmpty(userBean.getFace())&&!userBean.getFace().equals("default.png")) {
                // Both avatar views get their visibility set in each branch because holders are
                // reused. Without this, a recycled row could keep the other branch's view showing.
                itemHolder.civHeader.setVisibility(View.VISIBLE);
                itemHolder.tvHeader.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions()
                        .transform(new GlideRoundTransform());
                Glide.with(mContext)
                        .load(PictrueUtils.getImageUrl(userBean.getFace()))
                        .apply(options)
                        .into(itemHolder.civHeader);
            } else {
                itemHolder.civHeader.setVisibility(View.GONE);
                itemHolder.tvHeader.setVisibility(View.VISIBLE);
                // The text badge uses the last two characters of the nickname; for example, a
                // nickname of length 5 shows the characters at indexes 3 and 4. A nickname shorter
                // than two characters is shown whole, and a null nickname would throw at length().
                if (nickname.length() >= 2){
                    itemHolder.tvHeader.setText(nickname.substring(nickname.length()-2,nickname.length()));
                }else {
                    itemHolder.tvHeader.setText(nickname);
                }
                itemHolder.tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
                itemHolder.tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
            }
            itemHolder.tvTitle.setText(userBean.getNickname());
            itemHolder.llItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Unlike the list lookup above, the callback gets the adapter position, so
                        // the first user is reported as 1, not 0.
                        onItemClickListener.onClick(position, userBean);
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.tvNotify.setText("暂无联系人列表");
        }
    }

    @Override
    public int getItemCount() {
        // The header row is counted even when the list is empty.
        return userBeanList.size() + 1;
    }

    @Override
    public void setOnClickListener(BaseOnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every other position is a user row.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_search)
        LinearLayout llSearch;
        @BindView(R.id.ll_contact)
        LinearLayout llContact;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_header)
        ImageView civHeader;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.ll_item_content)
        LinearLayout llItemContent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_header)
        TextView tvHeader;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
