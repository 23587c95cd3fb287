/*
 * Connects AddCompanyUserActivity to its layout. The constructor looks up the header and three
 * option rows, requires each to be present, and routes every row's click to onViewClicked. Each
 * row is kept in a field of this binder so unbind can detach its listener later. unbind works only
 * once; a second call throws IllegalStateException.
 */
package com.ralnoren.khb.ui.contact.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class AddCompanyUserActivity_ViewBinding implements Unbinder {
  private AddCompanyUserActivity target;

  private View llArmView;

  private View llMobileView;

  private View llWexinView;

  @UiThread
  public AddCompanyUserActivity_ViewBinding(AddCompanyUserActivity target) {
    // With no source view given, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyUserActivity_ViewBinding(final AddCompanyUserActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with a message built from the quoted description, here
    // naming the headerView field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.ll_arm, "method 'onViewClicked'");
    // The activity declares no field for these rows, so only the binder holds them, which lets
    // unbind find them again.
    llArmView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile, "method 'onViewClicked'");
    llMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wexin, "method 'onViewClicked'");
    llWexinView = view;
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
    AddCompanyUserActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind meets null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    // Removing the listeners stops the rows from keeping references to the activity after
    // unbinding.
    llArmView.setOnClickListener(null);
    llArmView = null;
    llMobileView.setOnClickListener(null);
    llMobileView = null;
    llWexinView.setOnClickListener(null);
    llWexinView = null;
  }
}
