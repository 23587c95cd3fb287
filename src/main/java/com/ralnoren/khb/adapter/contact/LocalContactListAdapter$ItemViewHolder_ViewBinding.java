/*
 * Ties a LocalContactListAdapter.ItemViewHolder to the seven views of its row, five TextViews and
 * two LinearLayouts, all found by id under the row view source. The holder keeps these references
 * until unbind sets each field to null. unbind may run only once, because it clears target first
 * and throws IllegalStateException when target is already null.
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

public class LocalContactListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LocalContactListAdapter.ItemViewHolder target;

  @UiThread
  public LocalContactListAdapter$ItemViewHolder_ViewBinding(LocalContactListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if an id is absent from source, or its view has another class,
    // construction stops with an exception that names the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llItemContent = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMobile = null;
    target.tvStart = null;
    target.tvHeader = null;
    target.tvTop = null;
    target.llTop = null;
    target.llItemContent = null;
  }
}
