/*
 * Looks up the single content widget of an item holder in a source view by id and later clears it.
 * The unbind method may run only once: a second call throws because the stored target is already
 * null.
 */
package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.ImageTextView;

public class FindEnListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FindEnListAdapter.ItemViewHolder target;

  @UiThread
  public FindEnListAdapter$ItemViewHolder_ViewBinding(FindEnListAdapter.ItemViewHolder target,
                                                      View source) {
    this.target = target;

    // Throws if the id is missing or if the found view is not of the expected widget class.
    target.itvContent = Utils.findRequiredViewAsType(source, R.id.itv_content, "field 'itvContent'", ImageTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindEnListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvContent = null;
  }
}
