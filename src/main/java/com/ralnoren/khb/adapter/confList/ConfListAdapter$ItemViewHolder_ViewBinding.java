/*
 * Looks up each view that the conference-list row holder needs, by resource id inside the row
 * view, and stores it in the holder's fields. unbind later clears those fields so the holder no
 * longer holds the views.
 */
package com.ralnoren.khb.adapter.confList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class ConfListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ConfListAdapter.ItemViewHolder target;

  @UiThread
  public ConfListAdapter$ItemViewHolder_ViewBinding(ConfListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the row layout must contain all five ids.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.confName = Utils.findRequiredViewAsType(source, R.id.conf_name, "field 'confName'", TextView.class);
    target.confTime = Utils.findRequiredViewAsType(source, R.id.conf_time, "field 'confTime'", TextView.class);
    target.confStart = Utils.findRequiredViewAsType(source, R.id.conf_start, "field 'confStart'", TextView.class);
    target.llItemContent = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running again
    // on a cleared holder.
    this.target = null;

    target.ivTitle = null;
    target.confName = null;
    target.confTime = null;
    target.confStart = null;
    target.llItemContent = null;
  }
}
