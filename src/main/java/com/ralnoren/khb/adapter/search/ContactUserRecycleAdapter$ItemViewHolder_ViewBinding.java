/*
 * Ties a ContactUserRecycleAdapter.ItemViewHolder to five views found by id under source; unbind
 * sets them back to null and may run only once.
 */
package com.ralnoren.khb.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class ContactUserRecycleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ContactUserRecycleAdapter.ItemViewHolder target;

  @UiThread
  public ContactUserRecycleAdapter$ItemViewHolder_ViewBinding(ContactUserRecycleAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // civ_header is requested as a plain ImageView, so any ImageView subclass in the layout passes
    // the type check. A missing id, or a view that is not an ImageView, makes the lookup throw
    // with the quoted field name.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", ImageView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.llItemContent = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws IllegalStateException on a second call.
    ContactUserRecycleAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeader = null;
    target.tvFlag = null;
    target.llItemContent = null;
    target.tvTitle = null;
    target.tvHeader = null;
  }
}
