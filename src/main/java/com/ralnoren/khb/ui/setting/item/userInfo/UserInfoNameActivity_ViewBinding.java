/*
 * Same binding shape as the company-name screen: headerView and etName are found in the
 * constructor and set to null by unbind.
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
 * Fills UserInfoNameActivity's bound fields from the views in activity_setting_user_info_name and
 * clears them on unbind.
 */
public class UserInfoNameActivity_ViewBinding implements Unbinder {
  private UserInfoNameActivity target;

  /**
   * Delegates with the decor view as root; the activity's layout must be inflated before this
   * runs.
   */
  @UiThread
  public UserInfoNameActivity_ViewBinding(UserInfoNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoNameActivity_ViewBinding(UserInfoNameActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // Required lookup: no R.id.et_name, or a non-EditText under that id, raises
    // IllegalStateException.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoNameActivity target = this.target;
    // This guard makes unbind single-use; the activity's fields stay null afterward, so code that
    // reads them then gets null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etName = null;
  }
}
