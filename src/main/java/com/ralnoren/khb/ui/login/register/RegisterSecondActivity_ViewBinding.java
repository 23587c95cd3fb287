/*
 * ButterKnife binding for RegisterSecondActivity, created by ButterKnife.bind in onCreate. The
 * constructor finds each required view, fills the activity's fields and gives tv_num, btn_next and
 * tv_login debouncing listeners that call onViewClicked. unbind clears the fields, detaches those
 * three listeners and throws if it is called twice.
 */
package com.ralnoren.khb.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  private RegisterSecondActivity target;

  /**
   * These fields keep the three clickable views so unbind can detach their listeners.
   */
  private View view2131231448;

  private View view2131230814;

  private View view2131231440;

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    // The decor view is used as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSecondActivity_ViewBinding(final RegisterSecondActivity target, View source) {
    this.target = target;

    View view;
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // The activity's initView later replaces this listener on tvNum with its own, so only the
    // other two forward taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    view2131231448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131230814 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers a single
    // confirmation request.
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
    // headerView gets no listener here, because the activity sets its back handler itself.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotify = null;
    target.etNum = null;
    target.tvNum = null;
    target.btnNext = null;
    target.tvLogin = null;
    target.headerView = null;

    // Each listener is set to null so the views no longer keep the activity through the captured
    // target.
    view2131231448.setOnClickListener(null);
    view2131231448 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
  }
}
