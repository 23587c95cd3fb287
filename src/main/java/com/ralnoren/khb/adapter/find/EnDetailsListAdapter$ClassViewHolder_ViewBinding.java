package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

/**
 * Attaches a ClassViewHolder's llItem1 layout, looked up by id in its item view, and clears it
 * again on unbind.
 */
public class EnDetailsListAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private EnDetailsListAdapter.ClassViewHolder target;

  /**
   * The lookup fails with an error naming the field if ll_item_1 is absent from source.
   */
  @UiThread
  public EnDetailsListAdapter$ClassViewHolder_ViewBinding(EnDetailsListAdapter.ClassViewHolder target, View source) {
    this.target = target;

    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
  }

  /**
   * A second unbind throws, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnDetailsListAdapter.ClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem1 = null;
  }
}
