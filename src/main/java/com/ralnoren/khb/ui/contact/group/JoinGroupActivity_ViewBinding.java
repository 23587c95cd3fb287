/*
 * Points JoinGroupActivity's rvJoinConf list and headerView at their views and clears both on
 * unbind, per Butter Knife's Unbinder.
 */
package com.ralnoren.khb.ui.contact.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  @UiThread
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
    // Searches the whole window, so it must run after setContentView, or both required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a RecyclerView; the string names the
    // field in the message.
    target.rvJoinConf = Utils.findRequiredViewAsType(source, R.id.rv_join_conf, "field 'rvJoinConf'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.rvJoinConf = null;
    target.headerView = null;
  }
}
