/*
 * Connects AccountInfoActivity's annotated fields to views found under a source view and sends
 * clicks on the name row to onViewClicked. The one-argument constructor searches the activity's
 * whole window decor view. unbind reverses the work: it clears the fields and removes the click
 * listener. It can run once per binding.
 */
package com.ralnoren.khb.ui.setting.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which marks the binding as cleared.
   */
  private AccountInfoActivity target;

  /**
   * The name row is kept so that unbind can remove the click listener it installed.
   */
  private View niNameView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // The name row is looked up once and used for both the field and the click handler, so the
    // cast and the listener apply to the same view.
    view = Utils.findRequiredView(source, R.id.ni_name, "field 'niName' and method 'onViewClicked'");
    target.niName = Utils.castView(view, R.id.ni_name, "field 'niName'", NormalItemView.class);
    niNameView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so a double tap opens the
    // editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.niRole = Utils.findRequiredViewAsType(source, R.id.ni_role, "field 'niRole'", NormalItemView.class);
    target.niType = Utils.findRequiredViewAsType(source, R.id.ni_type, "field 'niType'", NormalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.niName = null;
    target.niRole = null;
    target.niType = null;

    // The listener is removed before the reference is dropped, so the row no longer calls into the
    // activity.
    niNameView.setOnClickListener(null);
    niNameView = null;
  }
}
