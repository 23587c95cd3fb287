/*
 * Points SettingMesNotifyActivity's header and four ChooseNormalItemView rows (message notify,
 * voice, shake, show contact) at their views and clears them on unbind, per Butter Knife's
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
import com.ralnoren.khb.widget.Item.ChooseNormalItemView;

/**
 * Fills SettingMesNotifyActivity's bound fields from the views in activity_setting_mes_notify and
 * clears them on unbind.
 */
public class SettingMesNotifyActivity_ViewBinding implements Unbinder {
  private SettingMesNotifyActivity target;

  @UiThread
  public SettingMesNotifyActivity_ViewBinding(SettingMesNotifyActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMesNotifyActivity_ViewBinding(SettingMesNotifyActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not of the requested type throws with the quoted field name;
    // all five views are required.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.cnivMsgNotify = Utils.findRequiredViewAsType(source, R.id.cniv_msg_notify, "field 'cnivMsgNotify'", ChooseNormalItemView.class);
    target.cnivVoice = Utils.findRequiredViewAsType(source, R.id.cniv_voice, "field 'cnivVoice'", ChooseNormalItemView.class);
    target.cnivShake = Utils.findRequiredViewAsType(source, R.id.cniv_shake, "field 'cnivShake'", ChooseNormalItemView.class);
    target.cnivShowContact = Utils.findRequiredViewAsType(source, R.id.cniv_show_contact, "field 'cnivShowContact'", ChooseNormalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMesNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the activity is no longer held, and a repeated unbind throws.
    this.target = null;

    target.headerView = null;
    target.cnivMsgNotify = null;
    target.cnivVoice = null;
    target.cnivShake = null;
    target.cnivShowContact = null;
  }
}
