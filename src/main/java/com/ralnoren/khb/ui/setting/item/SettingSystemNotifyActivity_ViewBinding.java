/*
 * Binds only SettingSystemNotifyActivity's headerView and clears it on unbind, per Butter Knife's
 * Unbinder.
 */
package com.ralnoren.khb.ui.setting.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Fills SettingSystemNotifyActivity's bound fields from the views in
 * activity_setting_system_notify and clears them on unbind.
 */
public class SettingSystemNotifyActivity_ViewBinding implements Unbinder {
  private SettingSystemNotifyActivity target;

  @UiThread
  public SettingSystemNotifyActivity_ViewBinding(SettingSystemNotifyActivity target) {
    // Looks the header up in the whole window, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSystemNotifyActivity_ViewBinding(SettingSystemNotifyActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if no HeaderView with this id exists.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSystemNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here turns any second unbind into an IllegalStateException.
    this.target = null;

    target.headerView = null;
  }
}
