/*
 * Binds the third item holder's one LinearLayout, which the adapter makes clickable, and nulls it
 * on unbind; unbind throws if this binding was already cleared.
 */
package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class FindChoiceListAdapter$Item3ViewHolder_ViewBinding implements Unbinder {
  private FindChoiceListAdapter.Item3ViewHolder target;

  @UiThread
  public FindChoiceListAdapter$Item3ViewHolder_ViewBinding(
      FindChoiceListAdapter.Item3ViewHolder target, View source) {
    this.target = target;

    // The lookup throws when ll_item_1 is missing or is not a LinearLayout, so holder construction
    // fails rather than leaving llItem1 null.
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindChoiceListAdapter.Item3ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem1 = null;
  }
}
