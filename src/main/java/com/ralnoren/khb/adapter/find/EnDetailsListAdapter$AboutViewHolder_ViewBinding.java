/*
 * Attaches the two text views of an EnDetailsListAdapter.AboutViewHolder, looked up by id in its
 * item view, and detaches them again on unbind.
 */
package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class EnDetailsListAdapter$AboutViewHolder_ViewBinding implements Unbinder {
  private EnDetailsListAdapter.AboutViewHolder target;

  /**
   * Each lookup fails with an error naming the field if the id is absent from source, so the about
   * layout must contain both views.
   */
  @UiThread
  public EnDetailsListAdapter$AboutViewHolder_ViewBinding(EnDetailsListAdapter.AboutViewHolder target,
      View source) {
    this.target = target;

    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  /**
   * Calling unbind a second time throws, because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnDetailsListAdapter.AboutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimes = null;
    target.tvIntroduce = null;
  }
}
