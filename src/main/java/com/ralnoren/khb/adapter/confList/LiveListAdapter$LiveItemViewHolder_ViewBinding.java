/*
 * Finds the four views of a live-list row by resource id and stores them in the
 * LiveItemViewHolder's fields. unbind clears them again so the holder drops its references to the
 * views.
 */
package com.ralnoren.khb.adapter.confList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class LiveListAdapter$LiveItemViewHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.LiveItemViewHolder target;

  @UiThread
  public LiveListAdapter$LiveItemViewHolder_ViewBinding(LiveListAdapter.LiveItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field in the
    // message.
    target.confTime = Utils.findRequiredViewAsType(source, R.id.conf_time, "field 'confTime'", TextView.class);
    target.confName = Utils.findRequiredViewAsType(source, R.id.conf_name, "field 'confName'", TextView.class);
    target.confStart = Utils.findRequiredViewAsType(source, R.id.conf_start, "field 'confStart'", TextView.class);
    target.llItemContent = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.LiveItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a repeated unbind throws rather than clearing twice.
    this.target = null;

    target.confTime = null;
    target.confName = null;
    target.confStart = null;
    target.llItemContent = null;
  }
}
