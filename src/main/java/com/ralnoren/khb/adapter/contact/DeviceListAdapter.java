/*
 * Shows H.323/SIP device entries in a RecyclerView, one row per H323DeviceBean in the inherited
 * list, using the device-list row layout. Each row shows the device name. Only beans flagged as
 * first also show a section header above them. No tap handling is set up here.
 */
package com.ralnoren.khb.adapter.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.CommonAdapter;
import com.ralnoren.khb.bean.contact.H323DeviceBean;

import java.util.List;

public class DeviceListAdapter extends CommonAdapter<H323DeviceBean> {

    public DeviceListAdapter(Context context, List<H323DeviceBean> dateList) {
        super(context, dateList);

    }


    @Override
    protected RecyclerView.ViewHolder onCommonCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_device_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onCommonBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            H323DeviceBean h323DeviceBean = dateList.get(position);
            itemHolder.tvTitle.setText(h323DeviceBean.getDevice_name());
            // Only the row marked first shows the header with the H.323/SIP device title. Every
            // other row sets it to GONE so that a recycled holder that once showed the header
            // collapses it again.
            if (h323DeviceBean.isFirst()) {
                itemHolder.llTop.setVisibility(View.VISIBLE);
                itemHolder.tvTopTitle.setText("H.323/SIP设备");
            } else {
                itemHolder.llTop.setVisibility(View.GONE);
            }

        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_top_title)
        TextView tvTopTitle;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
