package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Attaches a TagViewHolder's TagFlowLayout, looked up by id in its item view, and clears it on
 * unbind.
 */
public class EnDetailsListAdapter$TagViewHolder_ViewBinding implements Unbinder {
  private EnDetailsListAdapter.TagViewHolder target;

  /**
   * The lookup fails with an error naming the field if tfl_tag is absent or not a TagFlowLayout.
   */
  @UiThread
  public EnDetailsListAdapter$TagViewHolder_ViewBinding(EnDetailsListAdapter.TagViewHolder target, View source) {
    this.target = target;

    target.tflTag = Utils.findRequiredViewAsType(source, R.id.tfl_tag, "field 'tflTag'", TagFlowLayout.class);
  }

  /**
   * A second unbind throws, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnDetailsListAdapter.TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflTag = null;
  }
}
