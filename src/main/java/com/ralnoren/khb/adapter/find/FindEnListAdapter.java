/*
 * Lists users as RecyclerView rows, each a single image-and-text widget filled from one user
 * entry. Taps are forwarded to a listener together with the row index and that user. The adapter
 * holds the caller's list and reads it on every count and bind, and it adds no header or extra
 * rows.
 */
package com.ralnoren.khb.adapter.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseAdapter;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.widget.Common.ImageTextView;

import java.util.List;

public class FindEnListAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserBean> userBeen;
    private BaseOnClickListener<UserBean> userBeanBaseOnClickListener;

    public FindEnListAdapter(List<UserBean> userBeen, Context mContext) {
        this.userBeen = userBeen;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_en_layout,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder){
            final UserBean userBean = userBeen.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.itvContent.setmName(userBean.getNickname());
            // The face value is parsed as a decimal int before it is handed to the widget, so a
            // face that is not an integer string makes Integer.parseInt throw
            // NumberFormatException during binding.
            itemHolder.itvContent.setmImage(Integer.parseInt(userBean.getFace()));
            itemHolder.itvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position and user are captured when the row is bound, so the callback
                    // reports those values even if the list has changed since then.
                    if (userBeanBaseOnClickListener !=null){
                        userBeanBaseOnClickListener.onClick(position,userBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userBeen.size();
    }

    /**
     * The parameter is a raw BaseOnClickListener, so it is stored in the typed field without any
     * check on its type argument.
     */
    @Override
    public void setOnClickListener(BaseOnClickListener userBeanBaseOnClickListener) {
        this.userBeanBaseOnClickListener = userBeanBaseOnClickListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.itv_content)
        ImageTextView itvContent;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
