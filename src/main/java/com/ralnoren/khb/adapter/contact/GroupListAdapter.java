/*
 * Binds a contact-group list with three kinds of row, chosen by position alone. Row 0 is always
 * the join entry. The remaining rows are either one row per GroupBean or a single empty-notice
 * row. getItemCount, getItemViewType and onBindViewHolder all use the same offset of one, so group
 * index i sits at row i + 1, and clicks go to the listener set through setOnClickListener.
 */
package com.ralnoren.khb.adapter.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseAdapter;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.adapter.base.EmptyViewHolder;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.utils.PictrueUtils;

import java.util.List;

/**
 * 联系人-讨论组列表：第 0 行"加入讨论组"（回调 onClick(0, null)），之后每行一个讨论组（回调 onClick(行号, GroupBean)）；
 * 没有讨论组时第 1 行是空提示。
 */
public class GroupListAdapter extends BaseAdapter {
    /**
     * View-type codes for the join row, a group row and the empty-notice row; onCreateViewHolder
     * maps any other code to a group row.
     */
    private static final int TYPE_JOIN = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_EMPTY = 2;
    private Context mContext;
    private List<GroupBean> groupBeanList;
    private LayoutInflater layoutInflater;
    /**
     * Raw type, so it can receive null for the join row and a GroupBean for group rows.
     */
    private BaseOnClickListener onClickListener;

    public GroupListAdapter(Context mContext, List<GroupBean> groupBeanList) {
        this.mContext = mContext;
        this.groupBeanList = groupBeanList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_JOIN:
                return new JoinViewHolder(layoutInflater.inflate(R.layout.bottom_department_user_list, parent, false));
            case TYPE_EMPTY:
                return new EmptyViewHolder(layoutInflater.inflate(R.layout.item_empty, parent, false));
            default:
                return new ItemViewHolder(layoutInflater.inflate(R.layout.item_contact_group_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the position, decides how a row is bound, and it matches the
        // type chosen in getItemViewType.
        if (holder instanceof JoinViewHolder) {
            JoinViewHolder joinHolder = (JoinViewHolder) holder;
            joinHolder.tvTitle.setText("加入讨论组");
            joinHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(0, null);
                    }
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Row 1 holds group index 0; with three groups, rows 1 to 3 map to indices 0 to 2.
            final GroupBean groupBean = groupBeanList.get(position - 1);
            // Every group row gets the drawable that PictrueUtils.getBgDrawable returns as its
            // background.
            itemHolder.ivHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
            itemHolder.tvTitle.setText(groupBean.getName());
            // 第一个讨论组上方显示分段标题
            itemHolder.llTop.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            itemHolder.llItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Passes the row number captured at bind time, which is one more than the
                        // list index. A listener that indexes groupBeanList has to subtract 1, for
                        // example row 3 is index 2.
                        onClickListener.onClick(position, groupBean);
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvNotify.setText("暂无讨论组");
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives two rows, the join row and the notice; n groups give n + 1.
        return groupBeanList.size() == 0 ? 2 : groupBeanList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_JOIN;
        }
        // With no groups, row 1 is the only other row and it becomes the empty notice.
        return groupBeanList.size() == 0 ? TYPE_EMPTY : TYPE_NORMAL;
    }

    @Override
    public void setOnClickListener(BaseOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private static class JoinViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llRoot;

        JoinViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder; the join row reuses the
            // bottom_department_user_list layout.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeader;
        TextView tvTitle;
        LinearLayout llItemContent;
        LinearLayout llTop;

        ItemViewHolder(View itemView) {
            super(itemView);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            llItemContent = (LinearLayout) itemView.findViewById(R.id.ll_item_content);
            llTop = (LinearLayout) itemView.findViewById(R.id.ll_top);
        }
    }
}
