/*
 * ButterKnife binding for RegisterFristActivity, created by ButterKnife.bind after setContentView.
 * The constructor looks up every required view, stores it in the activity's package-visible fields
 * and gives the Next and login views debouncing listeners that call onViewClicked. unbind reverses
 * this: it clears the fields and detaches those two listeners, and a second call throws.
 */
package com.ralnoren.khb.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class RegisterFristActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private RegisterFristActivity target;

  /**
   * These two fields keep the views that received click listeners, so unbind can detach them
   * without looking them up again.
   */
  private View view2131230814;

  private View view2131231440;

  @UiThread
  public RegisterFristActivity_ViewBinding(RegisterFristActivity target) {
    // With no source given, lookups run against the window's decor view, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFristActivity_ViewBinding(final RegisterFristActivity target, View source) {
    this.target = target;

    View view;
    // The description strings appear in the exception that ButterKnife throws when an id is
    // missing from the layout or the view has the wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131230814 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners. The activity attaches its own listeners to
    // llRegister and tvServer in initHeaderView.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cbRegister'", CheckBox.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
    target.activityRegisterFrist = Utils.findRequiredViewAsType(source, R.id.activity_register_frist, "field 'activityRegisterFrist'", LinearLayout.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFristActivity target = this.target;
    // A binding can be cleared only once, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnNext = null;
    target.tvLogin = null;
    target.headerView = null;
    target.cbRegister = null;
    target.llWeChat = null;
    target.activityRegisterFrist = null;
    target.llRegister = null;
    target.tvServer = null;
    target.llQq = null;

    // Removing the listeners releases their references to the activity through the captured
    // target.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
  }
}
