/*
 * Turns each SearchBean of a list it holds by reference into one of two row kinds. getItemViewType
 * picks a group row when the bean's type equals SearchBean.TYPE_GROUP and a user row otherwise;
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Since the list
 * is not copied, whoever changes it must notify the adapter. The click and long-click listeners
 * are read when a tap happens, so setting them after rows are bound still takes effect.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseAdapter;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.bean.common.SearchBean;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.utils.GlideRoundTransform;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.TextUtils;

import java.util.List;

/**
 * 搜索页"联系人"模式的结果：讨论组行和人员行，每段第一行上方显示段名（SearchBean.headerName）。
 * 筛选时每段留下的第一行标为 isFirst 并带上段名（见 SearchBarActivity）。
 * 点击回调 onClick(行号, SearchBean)；长按讨论组行回调 onLongClickListener。
 */
public class GroupAndUserListAdapter extends BaseAdapter {
    /**
     * These are the adapter's view-type ids, not bean types; getItemViewType maps
     * SearchBean.TYPE_GROUP onto TYPE_GROUP.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_USER = 1;
    private Context mContext;
    private List<SearchBean> searchBeanList;
    private LayoutInflater layoutInflater;
    private BaseOnClickListener onClickListener;
    private BaseOnClickListener onLongClickListener;

    public GroupAndUserListAdapter(Context mContext, List<SearchBean> searchBeanList) {
        this.mContext = mContext;
        this.searchBeanList = searchBeanList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolder(layoutInflater.inflate(R.layout.item_contact_group_list, parent, false));
        }
        return new UserViewHolder(layoutInflater.inflate(R.layout.item_department_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SearchBean searchBean = searchBeanList.get(position);
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            // Group rows never load an image; their header only gets the background from
            // PictrueUtils.getBgDrawable.
            groupHolder.ivHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
            groupHolder.tvTitle.setText(searchBean.getName());
            // Both branches are needed because holders are recycled: a holder that once showed a
            // section title would keep llTop visible unless it is hidden here.
            if (searchBean.isFirst()) {
                groupHolder.llTop.setVisibility(View.VISIBLE);
                groupHolder.tvTopTitle.setText(searchBean.getHeaderName());
            } else {
                groupHolder.llTop.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind, so each one captures the position and bean of
            // the latest binding.
            groupHolder.llItemContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onClick(position, searchBean);
                    }
                    // Returning true consumes the long press even when no listener is set, so no
                    // click follows it.
                    return true;
                }
            });
            groupHolder.llItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position, searchBean);
                    }
                }
            });
        } else if (holder instanceof UserViewHolder) {
            UserViewHolder userHolder = (UserViewHolder) holder;
            // User rows need searchBean.getUser() to be non-null, since its face and role are read
            // without a check.
            UserBean userBean = searchBean.getUser();
            String nickname = searchBean.getName();
            // Whatever TextUtils.isEmpty reports as empty becomes "", so the length and substring
            // calls below always act on a String.
            if (TextUtils.isEmpty(nickname)) {
                nickname = "";
            }
            // 无头像时显示名字的后两个字
            if (TextUtils.isEmpty(userBean.getFace()) || "default.png".equals(userBean.getFace())) {
                // A blank face or the literal "default.png" switches to the text avatar. Each
                // branch sets the visibility of both views, because a recycled holder may carry
                // the other state.
                userHolder.ivHeader.setVisibility(View.GONE);
                userHolder.tvHeader.setVisibility(View.VISIBLE);
                // For "abcde" this shows "de"; a one-letter name is shown whole, and "" shows
                // nothing.
                userHolder.tvHeader.setText(nickname.length() >= 2 ? nickname.substring(nickname.length() - 2) : nickname);
                userHolder.tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
                userHolder.tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
            } else {
                userHolder.ivHeader.setVisibility(View.VISIBLE);
                userHolder.tvHeader.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform());
                Glide.with(mContext).load(PictrueUtils.getImageUrl(userBean.getFace())).apply(options).into(userHolder.ivHeader);
            }
            userHolder.tvTitle.setText(nickname);
            // tvRole is set on every bind, to "创建人" only for the role "拥有者", so a recycled row
            // never keeps an old label.
            userHolder.tvRole.setText("拥有者".equals(userBean.getRole()) ? "创建人" : "");
            if (searchBean.isFirst()) {
                userHolder.llHeader.setVisibility(View.VISIBLE);
                userHolder.tvHeaderContent.setText(searchBean.getHeaderName());
            } else {
                userHolder.llHeader.setVisibility(View.GONE);
            }
            // User rows take taps on the whole itemView; group rows take them only on
            // llItemContent.
            userHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position, searchBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per bean: section titles sit inside the first row of a section, not in rows of
        // their own.
        return searchBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than SearchBean.TYPE_GROUP, including a null type, gives a user row.
        return SearchBean.TYPE_GROUP.equals(searchBeanList.get(position).getType()) ? TYPE_GROUP : TYPE_USER;
    }

    @Override
    public void setOnClickListener(BaseOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Only group rows call this listener, with the same position and bean that a tap would pass.
     */
    public void setOnLongClickListener(BaseOnClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Reads the same five ids that ContactGroupListAdapter.ConfGroupViewHolder binds, but through
     * findViewById, which returns null instead of throwing when an id is absent.
     */
    private static class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeader;
        TextView tvTitle;
        LinearLayout llItemContent;
        LinearLayout llTop;
        TextView tvTopTitle;

        GroupViewHolder(View itemView) {
            super(itemView);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            llItemContent = (LinearLayout) itemView.findViewById(R.id.ll_item_content);
            llTop = (LinearLayout) itemView.findViewById(R.id.ll_top);
            tvTopTitle = (TextView) itemView.findViewById(R.id.tv_top_title);
        }
    }

    private static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeader;
        TextView tvHeader;
        TextView tvTitle;
        TextView tvRole;
        LinearLayout llHeader;
        TextView tvHeaderContent;

        UserViewHolder(View itemView) {
            super(itemView);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvRole = (TextView) itemView.findViewById(R.id.tv_role);
            llHeader = (LinearLayout) itemView.findViewById(R.id.ll_header);
            tvHeaderContent = (TextView) itemView.findViewById(R.id.tv_header_content);
        }
    }
}
