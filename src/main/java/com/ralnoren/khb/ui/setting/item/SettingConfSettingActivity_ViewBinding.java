/*
 * Points SettingConfSettingActivity's header and five toggles (auto silence, auto link, camera on,
 * show duration, beauty camera) at their views and clears all six on unbind, per Butter Knife's
 * Unbinder.
 */
package com.ralnoren.khb.ui.setting.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Fills SettingConfSettingActivity's bound fields from the views in activity_setting_conf_setting
 * and clears them on unbind.
 */
public class SettingConfSettingActivity_ViewBinding implements Unbinder {
  private SettingConfSettingActivity target;

  @UiThread
  public SettingConfSettingActivity_ViewBinding(SettingConfSettingActivity target) {
    // Searches the activity's whole window, so the settings layout must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingConfSettingActivity_ViewBinding(SettingConfSettingActivity target, View source) {
    this.target = target;

    // Each of the six lookups must find a view of the given type under its id, or it throws naming
    // the field; the order of the lookups does not matter.
    target.btnAutoSilence = Utils.findRequiredViewAsType(source, R.id.btn_auto_silence, "field 'btnAutoSilence'", ToggleButton.class);
    target.btnAutoLink = Utils.findRequiredViewAsType(source, R.id.btn_auto_link, "field 'btnAutoLink'", ToggleButton.class);
    target.btnAutoCameraOn = Utils.findRequiredViewAsType(source, R.id.btn_auto_camera_on, "field 'btnAutoCameraOn'", ToggleButton.class);
    target.btnShowConfDuration = Utils.findRequiredViewAsType(source, R.id.btn_show_conf_duration, "field 'btnShowConfDuration'", ToggleButton.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.btnBeautyCamera = Utils.findRequiredViewAsType(source, R.id.btn_beauty_camera, "field 'btnBeautyCamera'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingConfSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls the target before the six fields so a repeated unbind throws; every field bound above
    // is cleared below.
    this.target = null;

    target.btnAutoSilence = null;
    target.btnAutoLink = null;
    target.btnAutoCameraOn = null;
    target.btnShowConfDuration = null;
    target.headerView = null;
    target.btnBeautyCamera = null;
  }
}
