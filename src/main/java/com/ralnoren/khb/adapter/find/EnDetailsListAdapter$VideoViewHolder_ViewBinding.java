package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

/**
 * Attaches the two item layouts and the "see more" text of a VideoViewHolder, looked up by id in
 * its item view, and clears them on unbind.
 */
public class EnDetailsListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private EnDetailsListAdapter.VideoViewHolder target;

  /**
   * Each lookup is required, so the video layout must contain ll_item_1, ll_item_2 and
   * tv_see_more, or binding fails with an error naming the field.
   */
  @UiThread
  public EnDetailsListAdapter$VideoViewHolder_ViewBinding(EnDetailsListAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2, "field 'llItem2'", LinearLayout.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
  }

  /**
   * A second unbind throws, because target is nulled before the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnDetailsListAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem1 = null;
    target.llItem2 = null;
    target.tvSeeMore = null;
  }
}
