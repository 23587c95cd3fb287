/*
 * Ties a ContactUserRecycleAdapter.HeaderViewHolder to the ll_search and ll_contact LinearLayouts
 * under source, and sets both fields back to null in unbind.
 */
package com.ralnoren.khb.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class ContactUserRecycleAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ContactUserRecycleAdapter.HeaderViewHolder target;

  @UiThread
  public ContactUserRecycleAdapter$HeaderViewHolder_ViewBinding(ContactUserRecycleAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUserRecycleAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once; afterwards the holder's two fields read null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.llContact = null;
  }
}
