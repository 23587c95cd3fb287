/*
 * Points NewGroupActivity's header, group-name input and choose toggle at their views and clears
 * all three on unbind, per Butter Knife's Unbinder.
 */
package com.ralnoren.khb.ui.contact.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class NewGroupActivity_ViewBinding implements Unbinder {
  private NewGroupActivity target;

  @UiThread
  public NewGroupActivity_ViewBinding(NewGroupActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGroupActivity_ViewBinding(NewGroupActivity target, View source) {
    this.target = target;

    // Each call requires the id to exist with the stated type; otherwise it throws naming the
    // field in the quoted string.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.choose_btn, "field 'chooseBtn'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.headerView = null;
    target.etGroupName = null;
    target.chooseBtn = null;
  }
}
