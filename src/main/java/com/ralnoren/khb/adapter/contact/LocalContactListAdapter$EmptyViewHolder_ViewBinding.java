/*
 * Ties a LocalContactListAdapter.EmptyViewHolder to its views: the constructor finds
 * tv_empty_notify and iv_header under source and stores them in the holder, and unbind sets both
 * fields back to null.
 */
package com.ralnoren.khb.adapter.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class LocalContactListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private LocalContactListAdapter.EmptyViewHolder target;

  @UiThread
  public LocalContactListAdapter$EmptyViewHolder_ViewBinding(LocalContactListAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes it throw with the
    // quoted field name.
    target.tvEmptyNotify = Utils.findRequiredViewAsType(source, R.id.tv_empty_notify, "field 'tvEmptyNotify'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactListAdapter.EmptyViewHolder target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyNotify = null;
    target.ivHeader = null;
  }
}
