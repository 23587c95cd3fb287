/*
 * Binds a DeviceListAdapter.ItemViewHolder's four view fields to their ids in the item layout and
 * clears them again on unbind. Each lookup through Utils.findRequiredViewAsType throws if the id
 * is missing or the view has the wrong type. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.ralnoren.khb.adapter.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class DeviceListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.ItemViewHolder target;

  @UiThread
  public DeviceListAdapter$ItemViewHolder_ViewBinding(DeviceListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is caught by the check above.
    this.target = null;

    target.tvTopTitle = null;
    target.llTop = null;
    target.tvTitle = null;
    target.llRoot = null;
  }
}
