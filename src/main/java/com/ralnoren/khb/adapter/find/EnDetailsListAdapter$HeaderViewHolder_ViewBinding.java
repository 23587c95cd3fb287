package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

/**
 * Attaches the nine views of a HeaderViewHolder, looked up by id in its item view, and clears each
 * of them on unbind. The fields cover text for time, evaluation, fans and minute counts, the voice
 * and video rows, and two relative layouts.
 */
public class EnDetailsListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private EnDetailsListAdapter.HeaderViewHolder target;

  /**
   * Each lookup is required: if any of the nine ids is missing from source, binding fails with an
   * error naming that field, so the header layout must contain all of them.
   */
  @UiThread
  public EnDetailsListAdapter$HeaderViewHolder_ViewBinding(EnDetailsListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvVoiceMinute = Utils.findRequiredViewAsType(source, R.id.tv_voice_minute, "field 'tvVoiceMinute'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.tvVideoMinute = Utils.findRequiredViewAsType(source, R.id.tv_video_minute, "field 'tvVideoMinute'", TextView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.rlWill = Utils.findRequiredViewAsType(source, R.id.rl_will, "field 'rlWill'", RelativeLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
  }

  /**
   * Unbinding twice throws, because target is nulled first; after that every field is set to null
   * so the holder keeps no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnDetailsListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvEvaluate = null;
    target.tvFans = null;
    target.tvVoiceMinute = null;
    target.llVoice = null;
    target.tvVideoMinute = null;
    target.llVideo = null;
    target.rlWill = null;
    target.rlChat = null;
  }
}
