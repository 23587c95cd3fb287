/*
 * Connects FindInterviewActivity to its layout. It looks up each view by id, stores it in the
 * activity's field, and sends clicks on the seven clickable views to onViewClicked through
 * debouncing listeners. The clickable views are also kept here, so unbind can remove their
 * listeners and release every reference once.
 */
package com.ralnoren.khb.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.ImageTextView;

public class FindInterviewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private FindInterviewActivity target;

  /**
   * Each view… field keeps one clickable view only so that unbind can detach its listener.
   */
  private View view2131230947;

  private View view2131230943;

  private View view2131231471;

  private View view2131231018;

  private View view2131231019;

  private View view2131231014;

  private View view2131231021;

  @UiThread
  public FindInterviewActivity_ViewBinding(FindInterviewActivity target) {
    // Uses the window's decor view as the root to search for ids when no other source view is
    // given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindInterviewActivity_ViewBinding(final FindInterviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    view2131230943 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and conference id only display text, so they are bound with no click listener and
    // no kept view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onViewClicked'");
    target.flShare = Utils.castView(view, R.id.fl_share, "field 'flShare'", FrameLayout.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'tvConfId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_send_email, "field 'itvSendEmail' and method 'onViewClicked'");
    target.itvSendEmail = Utils.castView(view, R.id.itv_send_email, "field 'itvSendEmail'", ImageTextView.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_send_sms, "field 'itvSendSms' and method 'onViewClicked'");
    target.itvSendSms = Utils.castView(view, R.id.itv_send_sms, "field 'itvSendSms'", ImageTextView.class);
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_copy, "field 'itvCopy' and method 'onViewClicked'");
    target.itvCopy = Utils.castView(view, R.id.itv_copy, "field 'itvCopy'", ImageTextView.class);
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a click hook. The activity has no field for it, so nothing is cast or
    // assigned.
    view = Utils.findRequiredView(source, R.id.itv_wechat, "method 'onViewClicked'");
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindInterviewActivity target = this.target;
    // Calling unbind a second time fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released before the fields and listeners are
    // cleared.
    this.target = null;

    // Nulls every field the constructor set on the activity, so it stops holding its views.
    target.flBack = null;
    target.tvTitle = null;
    target.flShare = null;
    target.tvConfId = null;
    target.tvStart = null;
    target.itvSendEmail = null;
    target.itvSendSms = null;
    target.itvCopy = null;

    // Removes each click listener, so a late tap cannot reach onViewClicked after unbinding.
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
  }
}
