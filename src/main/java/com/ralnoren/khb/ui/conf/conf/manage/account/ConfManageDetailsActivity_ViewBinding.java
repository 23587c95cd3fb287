/*
 * Connects ConfManageDetailsActivity's annotated fields and click methods to the views of its
 * layout, and undoes that on unbind. The constructor looks up each view by id, type-checks it and
 * stores it in the activity. It also attaches debouncing listeners that forward clicks on the two
 * payment rows to onViewClicked(View) and clicks on tv_add to the no-argument onViewClicked. It
 * keeps its own references to those three clickable views, so unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.ralnoren.khb.ui.conf.conf.manage.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ConfManageDetailsActivity_ViewBinding implements Unbinder {
  private ConfManageDetailsActivity target;

  /**
   * Each of these three fields keeps one clickable view for unbind: tv_add here, then ll_weChat
   * and ll_zhifubao, as assigned in the constructor.
   */
  private View view2131231392;

  private View view2131231127;

  private View view2131231130;

  @UiThread
  public ConfManageDetailsActivity_ViewBinding(ConfManageDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfManageDetailsActivity_ViewBinding(final ConfManageDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_payName, "field 'tvPayName'", TextView.class);
    target.tvAddName = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tvAddName'", TextView.class);
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    // The row is fetched once as a plain View, then cast for the field and reused for the
    // listener, because it is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    view2131231130 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_weChat, "field 'rbWeChat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_weChat, "field 'llWeChat' and method 'onViewClicked'");
    target.llWeChat = Utils.castView(view, R.id.ll_weChat, "field 'llWeChat'", LinearLayout.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_add has no field in the activity, so it is only looked up, kept here and wired to the
    // no-argument overload.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfManageDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references. The listener removal that follows
    // stops any later click from reaching target.
    target.headerView = null;
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPayName = null;
    target.tvAddName = null;
    target.rbZhifubao = null;
    target.llZhifubao = null;
    target.rbWeChat = null;
    target.llWeChat = null;

    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
  }
}
