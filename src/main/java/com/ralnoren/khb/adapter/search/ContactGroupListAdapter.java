/*
 * Shows discussion groups in a RecyclerView, with an optional search row at the top and a single
 * notice row when there are no groups. getItemCount records in isEmpty whether the list is empty
 * while the search row is on, and getItemViewType then reads that flag. The count must therefore
 * be queried before the view types. When the search row is on, binding shifts adapter positions by
 * one. Tapping the search row opens SearchBarActivity, and tapping a group row reports its list
 * index and group to the listener.
 */
package com.ralnoren.khb.adapter.search;

import android.content.Context;
import android.content.Intent;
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
import com.ralnoren.khb.adapter.base.EmptyViewHolder;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.ui.contact.common.SearchBarActivity;
import com.ralnoren.khb.utils.PictrueUtils;

import java.util.List;

public class ContactGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_EMPTY = 2;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<GroupBean> groupBeanList;
    private LayoutInflater layoutInflater;
    /**
     * Defaults to true. When true, adapter position 0 is the search row and group i sits at
     * adapter position i + 1.
     */
    private boolean isSearchBarAble = true;
    /**
     * Written only by getItemCount and read by getItemViewType. When true, the whole list is the
     * single notice row.
     */
    private boolean isEmpty;

    public ContactGroupListAdapter(Context mContext, List<GroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SEARCH:
                View view1 = layoutInflater.inflate(R.layout.item_search_view, parent, false);
                return new SearchViewHolder(view1);
            case TYPE_NORMAL:
                View view = layoutInflater.inflate(R.layout.item_contact_group_list, parent, false);
                return new ConfGroupViewHolder(view);
            case TYPE_EMPTY:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_empty, parent, false);
                return new EmptyViewHolder(view2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The search bar occupies the first row
        if (isSearchBarAble) {
            // Turns the adapter position into a list index: with the search row on, position 3
            // becomes group index 2. The search and notice rows end up at -1, but their branches
            // never index the list.
            position--;
        }
        if (holder instanceof ConfGroupViewHolder) {
            ConfGroupViewHolder groupHolder = (ConfGroupViewHolder) holder;
            final GroupBean bean = groupBeanList.get(position);
            groupHolder.ivHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
            groupHolder.tvTitle.setText(bean.getName());
            // Rows are recycled, so the top section is set to visible or gone on every bind. Only
            // rows whose group is marked first show it.
            if (bean.isFirst()) {
                groupHolder.llTop.setVisibility(View.VISIBLE);
            } else {
                groupHolder.llTop.setVisibility(View.GONE);
            }
            final int pos = position;
            groupHolder.llItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The group is fetched again at tap time by the saved index, so the
                        // callback gets whatever sits at that index when the tap happens.
                        onItemClickListener.onItemClick(pos, groupBeanList.get(pos));
                    }
                }
            });
        } else if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchHolder = (SearchViewHolder) holder;
            searchHolder.frame_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row calls no listener; it starts the search screen directly with the
                    // string extra flag set to joinGroup.
                    Intent intent = new Intent(mContext, SearchBarActivity.class);
                    intent.putExtra("flag", "joinGroup");
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.tvNotify.setText("暂无讨论组列表");
        }
    }

    @Override
    public int getItemCount() {
        // With an empty list and the search row on, the count is 1 and that row is the notice, so
        // the search row is not shown. With the search row off, an empty list gives 0 rows and no
        // notice.
        if (groupBeanList.size() == 0 && isSearchBarAble) {
            isEmpty = true;
            return 1;
        }
        isEmpty = false;
        if (isSearchBarAble) {
            return groupBeanList.size() + 1;
        } else {
            return groupBeanList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty) {
            return TYPE_EMPTY;
        } else if (position == 0 && isSearchBarAble) {
            return TYPE_SEARCH;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Changes both the row count and the one-row offset used in binding. Rows already on screen
     * keep the layout they were bound with.
     */
    public void setSearchBarAble(boolean searchBarAble) {
        isSearchBarAble = searchBarAble;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GroupBean groupBean);
    }

    static class ConfGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_item_content)
        LinearLayout llItemContent;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_top_title)
        TextView tvTopTitle;

        ConfGroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private static class SearchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout frame_layout;

        public SearchViewHolder(View itemView) {
            super(itemView);
            frame_layout = (LinearLayout) itemView.findViewById(R.id.frame_layout);
        }
    }
}
