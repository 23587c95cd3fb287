/*
 * Binds the header holder's single ImageView from its item view and clears it again on unbind; the
 * constructor must run before unbind, and unbind may run only once per instance.
 */
package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class FindChoiceListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FindChoiceListAdapter.HeaderViewHolder target;

  @UiThread
  public FindChoiceListAdapter$HeaderViewHolder_ViewBinding(
      FindChoiceListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindChoiceListAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
  }
}
