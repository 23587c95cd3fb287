/*
 * Binds AddContactActivity's header and two option rows. Each row is stored both on the activity's
 * field and in this binder, and its click is routed to onViewClicked. unbind clears the activity's
 * fields and the rows' listeners, and it may run only once.
 */
package com.ralnoren.khb.ui.contact.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  private View llSearchMobileView;

  private View llMobileListView;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // Lookups search the decor view, so this constructor expects setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // The description names both the field and the method because one view serves both. A lookup
    // failure then mentions both.
    view = Utils.findRequiredView(source, R.id.ll_search_mobile, "field 'llSearchMobile' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout and fails with a message naming
    // the field if it is not.
    target.llSearchMobile = Utils.castView(view, R.id.ll_search_mobile, "field 'llSearchMobile'", LinearLayout.class);
    // Kept separately so unbind can still remove the listener after it has nulled the activity's
    // own field.
    llSearchMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile_list, "field 'llMobileList' and method 'onViewClicked'");
    target.llMobileList = Utils.castView(view, R.id.ll_mobile_list, "field 'llMobileList'", LinearLayout.class);
    llMobileListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // lives on.
    target.headerView = null;
    target.llSearchMobile = null;
    target.llMobileList = null;

    llSearchMobileView.setOnClickListener(null);
    llSearchMobileView = null;
    llMobileListView.setOnClickListener(null);
    llMobileListView = null;
  }
}
