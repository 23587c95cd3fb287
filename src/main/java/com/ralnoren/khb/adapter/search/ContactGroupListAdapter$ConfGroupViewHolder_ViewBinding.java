/*
 * Ties a ContactGroupListAdapter.ConfGroupViewHolder to five views found by id under source: one
 * ImageView, two TextViews and two LinearLayouts. unbind nulls them again and throws
 * IllegalStateException if it is called twice.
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

public class ContactGroupListAdapter$ConfGroupViewHolder_ViewBinding implements Unbinder {
  private ContactGroupListAdapter.ConfGroupViewHolder target;

  @UiThread
  public ContactGroupListAdapter$ConfGroupViewHolder_ViewBinding(ContactGroupListAdapter.ConfGroupViewHolder target,
      View source) {
    this.target = target;

    // GroupAndUserListAdapter.GroupViewHolder reads these same five ids with findViewById. Here
    // each lookup is required and throws with the quoted field name when its id is missing or of
    // another class.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llItemContent = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactGroupListAdapter.ConfGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvTitle = null;
    target.llItemContent = null;
    target.llTop = null;
    target.tvTopTitle = null;
  }
}
