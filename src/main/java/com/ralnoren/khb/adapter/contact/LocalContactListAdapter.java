/*
 * Lists local phone contacts in a RecyclerView, or a single "no contacts" row when the list is
 * empty. Each contact row shows a two-character text avatar, the nickname and mobile number, and
 * an optional first-letter section header. It also shows an action label whose text and style
 * depend on the mode string given at construction. Taps go to a BaseOnClickListener, with the real
 * position for the action label and -1 for the row body.
 */
package com.ralnoren.khb.adapter.contact;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.ralnoren.khb.adapter.base.BaseAdapter;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.bean.contact.LocalContactBean;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.TextUtils;

import java.util.List;

public class LocalContactListAdapter extends BaseAdapter {

    private Context mContext;
    private List<LocalContactBean> localContactBeanList;
    public BaseOnClickListener onClickListener;
    /**
     * Mode that picks the action label: "self", "company" or "sms". Any other value leaves the
     * label as the layout or a recycled row last set it.
     */
    private String mFlag;

    /**
     * View types: TYPE_EMPTY is used only when the contact list is empty, TYPE_ITEM for every
     * contact row.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;


    public LocalContactListAdapter(Context mContext, List<LocalContactBean> localContactBeanList, String mFlag) {
        this.mContext = mContext;
        this.localContactBeanList = localContactBeanList;
        this.mFlag = mFlag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact_local_contact_list, parent, false);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty, parent, false);
        // Any view type other than the two known ones falls back to a contact row.
        switch (viewType) {
            case TYPE_ITEM:
                return new ItemViewHolder(view);
            case TYPE_EMPTY:
                return new EmptyViewHolder(emptyView);

        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final LocalContactBean localContactBean = localContactBeanList.get(position);

            String nickname = localContactBean.getNickname();
            // The avatar text is the last two characters of the nickname, so "abcde" shows "de". A
            // nickname of zero or one character is shown whole.
            if (nickname.length() >= 2) {
                itemHolder.tvHeader.setText(nickname.substring(nickname.length() - 2, nickname.length()));
            } else {
                itemHolder.tvHeader.setText(nickname);
            }

            itemHolder.tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
            itemHolder.tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));

            itemHolder.tvTitle.setText(localContactBean.getNickname());
            itemHolder.tvMobile.setText(localContactBean.getMobile());

            itemHolder.tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // The action label passes the real position, while the row body below
                        // passes -1, so one listener can tell an action tap from a plain row tap.
                        onClickListener.onClick(position, localContactBean);
                    }
                }
            });

            itemHolder.llItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(-1, localContactBean);
                    }
                }
            });

            // Only the contact marked first in its group shows the header, holding the first
            // spelling of its nickname. The rest hide it so that recycled rows do not keep an old
            // header.
            if (localContactBean.getFirst()) {
                itemHolder.llTop.setVisibility(View.VISIBLE);
                itemHolder.tvTop.setText(TextUtils.getFirstSpell(localContactBean.getNickname()));
            } else {
                itemHolder.llTop.setVisibility(View.GONE);
            }

            // One selector drawable is loaded per bind and shared by whichever branch below needs
            // the circled button look.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.btn_white_circle_back_selector);
            // In "self" mode a non-user gets "invite". A user who is not yet a friend gets "add".
            // An existing friend gets a grey "added" with no background.
            switch (mFlag) {
                case "self":
                    if (localContactBean.getIs_user() == 0) {
                        itemHolder.tvStart.setText("邀请");
                        itemHolder.tvStart.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                        itemHolder.tvStart.setBackground(drawable);
                    } else {
                        if (localContactBean.getIs_friend() == 0) {
                            itemHolder.tvStart.setText("添加");
                            itemHolder.tvStart.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                            itemHolder.tvStart.setBackground(drawable);
                        } else {
                            itemHolder.tvStart.setText("已添加");
                            itemHolder.tvStart.setTextColor(mContext.getResources().getColor(R.color.smallTextColor));
                            itemHolder.tvStart.setBackground(null);
                        }
                    }
                    break;
                // In "company" mode a non-user gets "add", and a registered user gets a grey
                // "registered" label with no background.
                case "company":
                    if (localContactBean.getIs_user() == 0) {
                        itemHolder.tvStart.setText("添加");
                        itemHolder.tvStart.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                        itemHolder.tvStart.setBackground(drawable);
                    } else {
                        itemHolder.tvStart.setText("已注册");
                        itemHolder.tvStart.setTextColor(mContext.getResources().getColor(R.color.smallTextColor));
                        itemHolder.tvStart.setBackground(null);
                    }
                    break;
                // In "sms" mode every contact shows a "send" label in the main colour, whatever
                // its user or friend state.
                case "sms":
                    itemHolder.tvStart.setText("发送");
                    itemHolder.tvStart.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                    itemHolder.tvStart.setBackground(drawable);
                    break;
                default:
                    break;
            }


        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // The placeholder row only sets its message; it has no tap handling.
            viewHolder.tvEmptyNotify.setText("没有联系人");
        }
    }


    @Override
    public void setOnClickListener(BaseOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so that the placeholder can be shown. For example,
        // 0 contacts gives a count of 1 of TYPE_EMPTY, and 3 contacts give 3 of TYPE_ITEM.
        if (localContactBeanList.size() == 0) {
            return 1;
        } else {
            return localContactBeanList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position, which keeps
        // it consistent with getItemCount.
        if (localContactBeanList.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_header)
        TextView tvHeader;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_item_content)
        LinearLayout llItemContent;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_notify)
        TextView tvEmptyNotify;
        @BindView(R.id.iv_header)
        ImageView ivHeader;

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
