/*
 * Ties a UserListAdapter.AddViewHolder to the tv_title TextView and ll_root LinearLayout under
 * source, and releases both in unbind, which throws if called a second time.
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

public class UserListAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.AddViewHolder target;

  @UiThread
  public UserListAdapter$AddViewHolder_ViewBinding(UserListAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    // The quoted name is what the lookup reports when the id is missing or the view is of another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_root = null;
  }
}
