/*
 * Shows conference entries in a RecyclerView, one row per ConfBean in the inherited list, using a
 * shared row layout whose views the ItemViewHolder binds once. Each bind fills the row with the
 * conference name, its formatted start and its duration in minutes. It also wires two taps. The
 * start label enters the conference through the agent manager with the bean's numeric id and
 * password. The row body reports the position and bean to the inherited item listener.
 */
package com.ralnoren.khb.adapter.confList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.CommonAdapter;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.TextUtils;

import java.util.Calendar;
import java.util.List;

public class ConfListAdapter extends CommonAdapter<ConfBean> {


    public ConfListAdapter(Context context, List<ConfBean> dateList) {
        super(context, dateList);
    }

    @Override
    protected RecyclerView.ViewHolder onCommonCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_recycler_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onCommonBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ConfBean confBean = dateList.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The time line is the start in "yyyy.MM.dd  HH:mm" form, two spaces, then whatever
            // compareTimeResultMinute returns for start and stop, followed by the minutes suffix.
            Calendar calendar = TextUtils.normalParseTime(confBean.getStart_time());
            String startTime = TextUtils.getStringTime("yyyy.MM.dd  HH:mm", calendar);
            String time = TextUtils.compareTimeResultMinute(confBean.getStart_time(), confBean.getStop_time());
            itemHolder.confTime.setText(String.format("%s  %s", startTime, time + "分钟"));
            itemHolder.confName.setText(confBean.getName());
            itemHolder.confStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Long.parseLong throws NumberFormatException when the cid is not a plain
                    // decimal number, so such a conference cannot be entered from this tap.
                    KhbAgentManager.getInstance().enterConf(context, Long.parseLong(confBean.getCid()), confBean.getNormal_password());
                }
            });

            itemHolder.llItemContent.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is fetched again from the list at tap time, using the position
                    // captured when the row was bound.
                    onItemClickListener.onClick(position, dateList.get(position));
                }
            });
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.conf_name)
        TextView confName;
        @BindView(R.id.conf_time)
        TextView confTime;
        @BindView(R.id.conf_start)
        TextView confStart;
        @BindView(R.id.ll_item_content)
        LinearLayout llItemContent;


        ItemViewHolder(View view) {
            super(view);
            // Binding the fields once per holder lets every later bind of a recycled row reuse
            // them without searching the view tree again.
            ButterKnife.bind(this, view);

        }
    }

}
