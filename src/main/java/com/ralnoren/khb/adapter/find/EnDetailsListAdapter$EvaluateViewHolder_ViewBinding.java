package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

/**
 * Attaches an EvaluateViewHolder's llEvaluate layout, looked up by id in its item view, and clears
 * it again on unbind.
 */
public class EnDetailsListAdapter$EvaluateViewHolder_ViewBinding implements Unbinder {
  private EnDetailsListAdapter.EvaluateViewHolder target;

  /**
   * The lookup fails with an error naming the field if ll_evaluate is absent from source.
   */
  @UiThread
  public EnDetailsListAdapter$EvaluateViewHolder_ViewBinding(EnDetailsListAdapter.EvaluateViewHolder target,
      View source) {
    this.target = target;

    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
  }

  /**
   * A second unbind throws, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnDetailsListAdapter.EvaluateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEvaluate = null;
  }
}
