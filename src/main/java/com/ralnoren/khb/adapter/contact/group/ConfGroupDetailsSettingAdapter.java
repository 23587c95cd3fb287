/*
 * Shows a group's members as avatar-and-name cells, followed by an "add" cell and, for managers, a
 * "delete" cell, and passes taps on any of them to an OnItemClickListener. getItemCount and
 * getItemViewType both derive the extra cells from userBeanList.size(): positions below the size
 * are members, the size itself is the add cell, and size + 1 is the delete cell.
 * onCreateViewHolder picks a holder for each type, and onBindViewHolder fills it according to the
 * holder's class. The manager flag is read each time the count is asked for, so changing it needs
 * a list refresh before it shows.
 */
package com.ralnoren.khb.adapter.contact.group;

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
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.PictrueUtils;

import java.util.List;

public class ConfGroupDetailsSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ADD = 2;
    private static final int TYPE_DELECT = 3;

    /**
     * Members in display order, held by reference, so changes the caller makes to this list appear
     * once the list is refreshed.
     */
    private List<UserBean> userBeanList;
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Last value computed by getItemCount, recomputed on every call.
     */
    private int itemCount;
    private boolean isDeleteStatus = false;
    /**
     * Set through setIsManager; decides whether the delete cell is counted.
     */
    private boolean isManager = false;

    private OnItemClickListener onItemClickListener;

    public ConfGroupDetailsSettingAdapter(Context context, List<UserBean> userBeanList) {
        this.userBeanList = userBeanList;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only if viewType is none of the three codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = layoutInflater.inflate(R.layout.item_conf_group_details_add, parent, false);
                viewHolder = new AddViewHolder(view);
                break;
            // The delete cell reuses the add cell's layout; only the icon, label and click
            // callback set in onBindViewHolder tell them apart.
            case TYPE_DELECT:
                view = layoutInflater.inflate(R.layout.item_conf_group_details_add, parent, false);
                viewHolder = new DelectViewHolder(view);
                break;
            case TYPE_NORMAL:
                view = layoutInflater.inflate(R.layout.item_conf_group_details_normal, parent, false);
                viewHolder = new NormalViewHolder(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, so the add and delete cells ignore position and never read
        // userBeanList.
        if (holder instanceof AddViewHolder) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.iv.setImageResource(R.drawable.icon_conf_group_setting_add);
            viewHolder.tv.setText("添加");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemAdd();
                    }
                }
            });
        } else if (holder instanceof DelectViewHolder) {
            DelectViewHolder viewHolder = (DelectViewHolder) holder;
            viewHolder.iv.setImageResource(R.drawable.icon_conf_group_setting_delete);
            viewHolder.tv.setText("删除");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDelect();
                    }
                }
            });
        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;

            // A normal cell's position is always below userBeanList.size(), because the count
            // never exceeds size + 2 and positions size and size + 1 map to the other types, so
            // this lookup stays in range.
            UserBean userBean = userBeanList.get(position);

            // A null face or the literal "default.png" means there is no picture: the image is
            // hidden and a text avatar is shown, holding the nickname's first character on a
            // background from PictrueUtils. Both branches set visibility on both views because
            // holders are recycled between members.
            if (userBean.getFace() == null || "default.png".equals(userBean.getFace())) {
                viewHolder.iv.setVisibility(View.GONE);
                viewHolder.tvHeader.setVisibility(View.VISIBLE);
                viewHolder.tvHeader.setText(userBean.getNickname().substring(0, 1));
                viewHolder.tvHeader.setBackground(PictrueUtils.getHeaderBgDrawable(mContext));
            } else {
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.tvHeader.setVisibility(View.GONE);
                // Otherwise PictrueUtils turns the face value into a URL, and Glide loads it,
                // showing the icon_header placeholder until the image arrives.
                Glide.with(mContext).load(PictrueUtils.getImageUrl(userBean.getFace()))
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_header))
                        .into(viewHolder.iv);
            }

            viewHolder.tv.setText(userBeanList.get(position).getNickname());

            // Each bind replaces the click listener left from the holder's previous use; on a tap
            // it reports the bound position and the member found at that position in the list at
            // that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, userBeanList.get(position));
                    }
                }
            });
        }
    }

    /**
     * Only stores the flag; the item count reflects it the next time RecyclerView calls
     * getItemCount.
     */
    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
    }

    @Override
    public int getItemCount() {
        // Members plus an "add" item; managers also get a "delete" item unless only one member is listed
        if (userBeanList.size() != 1 && isManager) {
            // Example: 4 members with a manager gives 6 cells (0–3 members, 4 add, 5 delete); a
            // manager with one member gets 2 cells, the member and add.
            itemCount = userBeanList.size() + 2;
        } else {
            itemCount = userBeanList.size() + 1;
        }

        // Logs the manager flag and the count on every call.
        LogUtils.e(isManager + "===" + itemCount);
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Example with 3 members: positions 0–2 are normal, 3 is add and 4 is delete, and 4 is
        // only reached when getItemCount has counted the delete cell.
        if (position == userBeanList.size()) {
            return TYPE_ADD;
        }

        if (position == userBeanList.size() + 1) {
            return TYPE_DELECT;
        }

        return TYPE_NORMAL;
    }

    /**
     * Member cell: a header image, a name, and a text view used as the fallback avatar when there
     * is no picture.
     */
    private static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        private TextView tvHeader;

        public NormalViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.civ_header);
            tv = itemView.findViewById(R.id.tv_name);
            tvHeader = itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * Uses the same ids as AddViewHolder, since both cells inflate the same layout.
     */
    private static class DelectViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public DelectViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_item);
            tv = itemView.findViewById(R.id.tv_item);
        }
    }

    private static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public AddViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_item);
            tv = itemView.findViewById(R.id.tv_item);
        }
    }

    /**
     * May be left null; every click handler checks for a listener before calling it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * onItemClick receives the tapped position and member; onItemAdd and onItemDelect take no
     * arguments.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, UserBean userBean);

        void onItemAdd();

        void onItemDelect();

        void onClickDelete(int position, UserBean userBean);
    }

}
