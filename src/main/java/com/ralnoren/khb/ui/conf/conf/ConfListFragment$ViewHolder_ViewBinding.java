/*
 * Connects ConfListFragment.ViewHolder to its header layout. The constructor looks up four
 * ImageTextView children of source by id and stores them in the holder's fields. unbind later
 * clears those fields and drops the target reference.
 */
package com.ralnoren.khb.ui.conf.conf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.ImageTextView;

public class ConfListFragment$ViewHolder_ViewBinding implements Unbinder {
  private ConfListFragment.ViewHolder target;

  @UiThread
  public ConfListFragment$ViewHolder_ViewBinding(ConfListFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view has
    // another type, so the header layout must contain all four.
    target.itvStart = Utils.findRequiredViewAsType(source, R.id.itv_start, "field 'itvStart'", ImageTextView.class);
    target.itvJoin = Utils.findRequiredViewAsType(source, R.id.itv_join, "field 'itvJoin'", ImageTextView.class);
    target.itvNewClass = Utils.findRequiredViewAsType(source, R.id.itv_new_class, "field 'itvNewClass'", ImageTextView.class);
    target.itvNewLive = Utils.findRequiredViewAsType(source, R.id.itv_new_live, "field 'itvNewLive'", ImageTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfListFragment.ViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvStart = null;
    target.itvJoin = null;
    target.itvNewClass = null;
    target.itvNewLive = null;
  }
}
