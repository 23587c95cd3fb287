/*
 * Backs a fixed six-row detail screen in a RecyclerView: each position from 0 to 5 maps to one
 * view type, and each type inflates its own layout and holder. The holders get their views through
 * ButterKnife, which fills their @BindView fields using the matching _ViewBinding classes. On
 * bind, the tag row is filled with a fixed set of labels laid out in a TagFlowLayout.
 */
package com.ralnoren.khb.adapter.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseAdapter;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EnDetailsListAdapter extends BaseAdapter {

    /**
     * Each type code equals the row position it is assigned to in getItemViewType.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_CLASS = 2;
    private static final int TYPE_TAG = 3;
    private static final int TYPE_ABOUT = 4;
    private static final int TYPE_EVALUATE = 5;

    /**
     * Holds the most recently inflated row view; every onCreateViewHolder call overwrites it.
     */
    private View mRoot;
    private Context mContext;
    private BaseOnClickListener baseOnClickListener;

    public EnDetailsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code getItemViewType returns for rows 0–5 has a case here; any other value falls
        // through to the null return.
        switch(viewType) {
            case TYPE_HEADER:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_find_en_detatils_layout_header,
                        parent, false);
                return new HeaderViewHolder(mRoot);

            case TYPE_VIDEO:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_find_en_detatils_layout_video,
                        parent, false);
                return new VideoViewHolder(mRoot);

            case TYPE_CLASS:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_find_en_detatils_layout_class,
                        parent, false);
                return new ClassViewHolder(mRoot);

            case TYPE_TAG:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_find_en_detatils_layout_tag,
                        parent, false);
                return new TagViewHolder(mRoot);

            case TYPE_ABOUT:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_find_en_detatils_layout_about,
                        parent, false);
                return new AboutViewHolder(mRoot);

            case TYPE_EVALUATE:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_find_en_detatils_layout_evaluate,
                        parent, false);
                return new EvaluateViewHolder(mRoot);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, so the position argument is not used to choose the branch.
        if(viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

        } else if(viewHolder instanceof TagViewHolder) {
            TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;

            // The list and its TagAdapter are rebuilt on every bind, so a recycled tag row always
            // shows these seven labels in this order.
            List<String> list = new ArrayList<>();
            list.add("四六级");
            list.add("商务");
            list.add("发音纠正");
            list.add("日常英语");
            list.add("旅行英语");
            list.add("少儿");
            list.add("美式");

            tagViewHolder.tflTag.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is a TextView inflated from item_text_view_tag with attachToRoot
                    // false, so it is returned unattached for the TagFlowLayout to place.
                    TextView inflate = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.item_text_view_tag, parent, false);
                    inflate.setText(s);
                    return inflate;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position equals type code for rows 0–5; getItemCount limits the list to six rows, so the
        // base-class fallback only covers positions outside that range.
        switch(position) {
            case 0:
                return TYPE_HEADER;
            case 1:
                return TYPE_VIDEO;
            case 2:
                return TYPE_CLASS;
            case 3:
                return TYPE_TAG;
            case 4:
                return TYPE_ABOUT;
            case 5:
                return TYPE_EVALUATE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void setOnClickListener(BaseOnClickListener baseOnClickListener) {
        this.baseOnClickListener = baseOnClickListener;
    }

    @Override
    public int getItemCount() {
        return 6;
    }


    /**
     * Header row holding nine views, filled by ButterKnife.bind from the header layout; any
     * missing id fails at bind time.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.tv_fans)
        TextView tvFans;
        @BindView(R.id.tv_voice_minute)
        TextView tvVoiceMinute;
        @BindView(R.id.ll_voice)
        LinearLayout llVoice;
        @BindView(R.id.tv_video_minute)
        TextView tvVideoMinute;
        @BindView(R.id.ll_video)
        LinearLayout llVideo;
        @BindView(R.id.rl_will)
        RelativeLayout rlWill;
        @BindView(R.id.rl_chat)
        RelativeLayout rlChat;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * VideoViewHolder and ClassViewHolder both look up ll_item_1, each in its own layout.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_1)
        LinearLayout llItem1;
        @BindView(R.id.ll_item_2)
        LinearLayout llItem2;
        @BindView(R.id.tv_see_more)
        TextView tvSeeMore;

        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_1)
        LinearLayout llItem1;

        ClassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the TagFlowLayout that onBindViewHolder gives a new TagAdapter on each bind.
     */
    static class TagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tfl_tag)
        TagFlowLayout tflTag;

        TagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class AboutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;

        AboutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EvaluateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_evaluate)
        LinearLayout llEvaluate;

        EvaluateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
