/*
 * Keeps UserServerContentActivity's header and content text view linked to the window's views
 * between construction and unbind, following Butter Knife's Unbinder contract.
 */
package com.ralnoren.khb.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Fills UserServerContentActivity's bound fields from the views in activity_user_server_content
 * and clears them on unbind.
 */
public class UserServerContentActivity_ViewBinding implements Unbinder {
  private UserServerContentActivity target;

  @UiThread
  public UserServerContentActivity_ViewBinding(UserServerContentActivity target) {
    // Looks up views from the decor view, which only holds them after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserServerContentActivity_ViewBinding(UserServerContentActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not of the requested
    // type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServerContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target here makes a second unbind fail at the check above.
    this.target = null;

    target.headerView = null;
    target.tvContent = null;
  }
}
