/*
 * Puts the header and the single name EditText from the activity's views into its fields, and
 * releases both in a one-time unbind.
 */
package com.ralnoren.khb.ui.setting.item.userInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Fills UserInfoCompanyNameActivity's bound fields from the views in
 * activity_user_info_company_name and clears them on unbind.
 */
public class UserInfoCompanyNameActivity_ViewBinding implements Unbinder {
  private UserInfoCompanyNameActivity target;

  /**
   * Searches from the decor view of the activity's window, which holds the views only once
   * setContentView has run.
   */
  @UiThread
  public UserInfoCompanyNameActivity_ViewBinding(UserInfoCompanyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoCompanyNameActivity_ViewBinding(UserInfoCompanyNameActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming 'headerView', when the layout lacks this id or holds
    // another view type there.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoCompanyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.headerView = null;
    target.etName = null;
  }
}
