/*
 * Fills the eight view fields of AccountManageActivity from its layout and sends clicks on
 * ni_account_up to the activity's no-argument onViewClicked. Only that view gets its own field
 * here, because it is the only one with a listener to detach on unbind. Any missing id or wrong
 * view type throws when binding.
 */
package com.ralnoren.khb.ui.conf.conf.manage.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  private View niAccountUpView;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.niAccountType = Utils.findRequiredViewAsType(source, R.id.ni_account_type, "field 'niAccountType'", NormalItemView.class);
    target.niAccountName = Utils.findRequiredViewAsType(source, R.id.ni_account_name, "field 'niAccountName'", NormalItemView.class);
    target.niAccountSubname = Utils.findRequiredViewAsType(source, R.id.ni_account_subname, "field 'niAccountSubname'", NormalItemView.class);
    target.niAccountRole = Utils.findRequiredViewAsType(source, R.id.ni_account_role, "field 'niAccountRole'", NormalItemView.class);
    target.niAccount = Utils.findRequiredViewAsType(source, R.id.ni_account, "field 'niAccount'", NormalItemView.class);
    target.niAccountConfnumber = Utils.findRequiredViewAsType(source, R.id.ni_account_confnumber, "field 'niAccountConfnumber'", NormalItemView.class);
    // ni_account_up is both a field and a click target. It is found once as a plain View, then
    // cast, and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.ni_account_up, "field 'niAccountUp' and method 'onViewClicked'");
    // castView throws if the found view is not a NormalItemView.
    target.niAccountUp = Utils.castView(view, R.id.ni_account_up, "field 'niAccountUp'", NormalItemView.class);
    niAccountUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    // Rejects a second unbind before touching any cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.niAccountType = null;
    target.niAccountName = null;
    target.niAccountSubname = null;
    target.niAccountRole = null;
    target.niAccount = null;
    target.niAccountConfnumber = null;
    target.niAccountUp = null;

    // The listener is detached through the saved View, because target.niAccountUp was already
    // nulled above.
    niAccountUpView.setOnClickListener(null);
    niAccountUpView = null;
  }
}
