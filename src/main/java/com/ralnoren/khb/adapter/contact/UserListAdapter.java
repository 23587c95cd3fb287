/*
 * Lists users in a RecyclerView. Entries whose uid is "-1" or "-2" are drawn as action rows from a
 * separate layout; the rest are user rows. A user row shows either a loaded round avatar image or
 * a two-character text avatar, then the display name, a creator tag for owners and an optional
 * group header. getItemViewType marks the action entries with TYPE_ADD. onCreateViewHolder
 * intercepts that type and hands every other type to the inherited creation path. Taps on action
 * rows report their uid to the inherited item listener.
 */
package com.ralnoren.khb.adapter.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.ralnoren.khb.adapter.base.CommonAdapter;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.utils.GlideRoundTransform;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.TextUtils;

import java.util.List;

public class UserListAdapter extends CommonAdapter<UserBean> {

    /**
     * View type for entries whose uid is "-1" or "-2".
     */
    private static final int TYPE_ADD = -1;

    public UserListAdapter(Context context, List<UserBean> dateList) {
        super(context, dateList);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = layoutInflater.inflate(R.layout.bottom_department_user_list, parent, false);
            return new AddViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCommonCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_department_user_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onCommonBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final UserBean userBean = dateList.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            String nickname = userBean.getNickname();
            // The display name falls back to the username when the nickname is empty.
            if (com.ralnoren.khb.utils.TextUtils.isEmpty(nickname)) {
                nickname = userBean.getUsername();
            }
            // With no face or the "default.png" face, the text avatar shows the last two name
            // characters, so "abcde" shows "de". Otherwise Glide loads the face URL with a rounded
            // transform. Both views' visibility is set on every bind because holders are reused.
            if (TextUtils.isEmpty(userBean.getFace()) || "default.png".equals(userBean.getFace())) {
                itemHolder.ivHeader.setVisibility(View.GONE);
                itemHolder.tvHeader.setVisibility(View.VISIBLE);

                if (nickname.length() >= 2) {
                    itemHolder.tvHeader.setText(nickname.substring(nickname.length() - 2, nickname.length()));
                } else {
                    itemHolder.tvHeader.setText(nickname);
                }
                itemHolder.tvHeader.setTextColor(context.getResources().getColor(R.color.white));
                itemHolder.tvHeader.setBackground(PictrueUtils.getBgDrawable(context));
            } else {
                itemHolder.ivHeader.setVisibility(View.VISIBLE);
                itemHolder.tvHeader.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform());
                Glide.with(context).load(PictrueUtils.getImageUrl(userBean.getFace())).apply(options).into(itemHolder.ivHeader);
            }


            itemHolder.tvTitle.setText(nickname);
            // Only the role "拥有者" (owner) shows "创建人" (creator). Other roles set empty text so
            // that a recycled row loses any earlier tag.
            if (userBean.getRole() != null && "拥有者".equals(userBean.getRole())) {
                itemHolder.tvRole.setText("创建人");
            } else {
                itemHolder.tvRole.setText("");
            }

            // Rows flagged first show the group header with the bean's header name; the others
            // hide it.
            if (userBean.isFirst()) {
                itemHolder.llHeader.setVisibility(View.VISIBLE);
                itemHolder.tvHeaderContent.setText(userBean.getHeaderName());
            } else {
                itemHolder.llHeader.setVisibility(View.GONE);
            }

        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addHolder = (AddViewHolder) holder;
            UserBean bean = dateList.get(position);
            // Action rows use the bean's nickname as their label text.
            addHolder.tv_title.setText(bean.getNickname());
            addHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The uid is read at tap time. Only "-1" and "-2" reach the listener, each
                    // passed with the position and that same uid string; any other uid is ignored.
                    String uid = dateList.get(position).getUid();
                    switch (uid) {
                        case "-1":
                            onItemClickListener.onClick(position, "-1");
                            break;
                        case "-2":
                            onItemClickListener.onClick(position, "-2");
                            break;
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The size check keeps get() within range; out-of-range positions use the inherited type.
        // For example, with five entries where the last has uid "-1", position 4 yields TYPE_ADD
        // and positions 0 to 3 use the inherited type.
        if (dateList.size() > 0 && dateList.size() > position) {
            UserBean bean = dateList.get(position);
            String uid = bean.getUid();
            if ("-1".equals(uid) || "-2".equals(uid)) {
                return TYPE_ADD;
            }
        }
        return super.getItemViewType(position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.ll_header)
        LinearLayout llHeader;

        @BindView(R.id.tv_header_content)
        TextView tvHeaderContent;

        @BindView(R.id.tv_header)
        TextView tvHeader;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_role)
        TextView tvRole;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    static class AddViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        AddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
