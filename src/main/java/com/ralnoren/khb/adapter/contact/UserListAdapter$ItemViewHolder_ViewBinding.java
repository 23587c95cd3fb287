/*
 * Ties a UserListAdapter.ItemViewHolder to six views found by id under source, and sets the same
 * six fields back to null in unbind, which refuses a second call with IllegalStateException.
 */
package com.ralnoren.khb.adapter.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class UserListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.ItemViewHolder target;

  @UiThread
  public UserListAdapter$ItemViewHolder_ViewBinding(UserListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // GroupAndUserListAdapter.UserViewHolder reads these same six ids. Here each lookup throws,
    // naming the quoted field, if its id is missing or holds a view of another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvHeaderContent = Utils.findRequiredViewAsType(source, R.id.tv_header_content, "field 'tvHeaderContent'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapter.ItemViewHolder target = this.target;
    // Because target is cleared before the fields, a repeat call fails here rather than nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llHeader = null;
    target.tvHeaderContent = null;
    target.tvHeader = null;
    target.ivHeader = null;
    target.tvRole = null;
  }
}
