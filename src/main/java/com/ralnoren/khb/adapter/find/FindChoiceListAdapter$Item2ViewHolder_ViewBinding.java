/*
 * Fills the second item holder's title, six ImageTextView tiles and its more link from the item
 * view by id, and releases all eight fields again on unbind. Each lookup fails fast with an
 * exception when a view is missing, so a layout without one of these ids breaks holder creation.
 * After unbind the holder's fields are null and a repeat unbind throws.
 */
package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.ImageTextView;

public class FindChoiceListAdapter$Item2ViewHolder_ViewBinding implements Unbinder {
  private FindChoiceListAdapter.Item2ViewHolder target;

  @UiThread
  public FindChoiceListAdapter$Item2ViewHolder_ViewBinding(
      FindChoiceListAdapter.Item2ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The six tiles use ids itv_1 to itv_6 in order, matching the fields itv1 to itv6 that the
    // adapter gives click indices 0 to 5.
    target.itv1 = Utils.findRequiredViewAsType(source, R.id.itv_1, "field 'itv1'", ImageTextView.class);
    target.itv2 = Utils.findRequiredViewAsType(source, R.id.itv_2, "field 'itv2'", ImageTextView.class);
    target.itv3 = Utils.findRequiredViewAsType(source, R.id.itv_3, "field 'itv3'", ImageTextView.class);
    target.itv4 = Utils.findRequiredViewAsType(source, R.id.itv_4, "field 'itv4'", ImageTextView.class);
    target.itv5 = Utils.findRequiredViewAsType(source, R.id.itv_5, "field 'itv5'", ImageTextView.class);
    target.itv6 = Utils.findRequiredViewAsType(source, R.id.itv_6, "field 'itv6'", ImageTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindChoiceListAdapter.Item2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.itv1 = null;
    target.itv2 = null;
    target.itv3 = null;
    target.itv4 = null;
    target.itv5 = null;
    target.itv6 = null;
    target.tvMore = null;
  }
}
