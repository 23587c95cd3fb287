/*
 * Points GroupListFragment's recycleList and refreshLayout at views found under a given root and
 * detaches them again on unbind, following Butter Knife's Unbinder contract.
 */
package com.ralnoren.khb.ui.contact.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

/**
 * Has no decor-view constructor; the caller must pass the fragment's inflated root view.
 */
public class GroupListFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; null afterwards marks the bindings as cleared.
   */
  private GroupListFragment target;

  @UiThread
  public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListFragment target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleList = null;
    target.refreshLayout = null;
  }
}
