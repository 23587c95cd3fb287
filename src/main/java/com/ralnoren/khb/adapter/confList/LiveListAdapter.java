/*
 * Lists live sessions in a RecyclerView, reusing the conference row layout for each LiveBean in
 * the inherited list. Binding writes the name plus a start-time and duration line. It then
 * forwards taps to an optional listener this class owns. The row body goes to onClick and the
 * start label goes to onStart, both with the bean and position captured at bind time.
 */
package com.ralnoren.khb.adapter.confList;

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
import com.ralnoren.khb.bean.live.LiveBean;
import com.ralnoren.khb.utils.TextUtils;

import java.util.Calendar;
import java.util.List;

public class LiveListAdapter extends CommonAdapter<LiveBean> {

    public LiveListAdapter(Context context, List<LiveBean> dateList) {
        super(context, dateList);
    }

    @Override
    protected RecyclerView.ViewHolder onCommonCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_recycler_view, parent, false);
        return new LiveItemViewHolder(view);
    }

    @Override
    protected void onCommonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveItemViewHolder) {
            LiveItemViewHolder itemHolder = (LiveItemViewHolder) holder;
            // The bean is copied into a final so the click handlers can capture it.
            final LiveBean liveBean = dateList.get(position);

            itemHolder.confName.setText(liveBean.getName());
            // The time text is built the same way as in the conference list: formatted start, two
            // spaces, then the minute value from start to stop with the minutes suffix.
            Calendar calendar = TextUtils.normalParseTime(liveBean.getStart_time());
            String startTime = TextUtils.getStringTime("yyyy.MM.dd  HH:mm", calendar);
            String time = TextUtils.compareTimeResultMinute(liveBean.getStart_time(), liveBean.getStop_time());
            itemHolder.confTime.setText(String.format("%s  %s", startTime, time + "分钟"));

            itemHolder.llItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; with none set, taps on the row or on the start
                    // label do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(liveBean, position);
                    }
                }
            });

            itemHolder.confStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The start label calls onStart rather than onClick, so a listener can
                        // tell a start request from opening the item.
                        onItemClickListener.onStart(liveBean, position);
                    }
                }
            });


        }
    }


    static class LiveItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.conf_time)
        TextView confTime;
        @BindView(R.id.conf_name)
        TextView confName;
        @BindView(R.id.conf_start)
        TextView confStart;
        @BindView(R.id.ll_item_content)
        LinearLayout llItemContent;

        LiveItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Callback for the two tap targets of a row, each receiving the bean and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(LiveBean liveBean, int position);

        void onStart(LiveBean liveBean, int position);
    }

    /**
     * Public, so callers can assign it directly as well as through setOnItemClickListener; it is
     * read each time a tap happens.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
