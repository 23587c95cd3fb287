/*
 * Wires an EditNormalConfActivity to its layout. The constructor looks up each required view under
 * a root view and stores it into the activity's fields. Clicks on five of those views go to the
 * activity's single onViewClicked(View), which tells them apart by id. unbind() reverses this: it
 * nulls those fields, detaches the five listeners and drops its own references, so the activity's
 * views can be released. The constructor must run after the activity's content view is set, and
 * unbind may run only once per instance.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.ChooseNormalItemView;
import com.ralnoren.khb.widget.Item.NormalItemView;

public class EditNormalConfActivity_ViewBinding implements Unbinder {
  private EditNormalConfActivity target;

  /**
   * Each of the five View fields here holds a clickable view only so that unbind can detach its
   * listener; they are set in the constructor and cleared in unbind.
   */
  private View rlItemAgainView;

  private View rlStartTimeView;

  private View llTimeLongView;

  private View niItemBannerView;

  private View niConfDetailsView;

  @UiThread
  public EditNormalConfActivity_ViewBinding(EditNormalConfActivity target) {
    // Uses the window's decor view as the search root, so every id bound below must be present in
    // the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNormalConfActivity_ViewBinding(final EditNormalConfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_item_again, "field 'rlItemAgain' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so a change to this element's
    // type in the layout must be mirrored in the activity field.
    target.rlItemAgain = Utils.castView(view, R.id.rl_item_again, "field 'rlItemAgain'", RelativeLayout.class);
    rlItemAgainView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_long, "field 'llTimeLong' and method 'onViewClicked'");
    // Although the field name starts with ll, the view is cast to RelativeLayout, so ll_time_long
    // must be a RelativeLayout in the layout.
    target.llTimeLong = Utils.castView(view, R.id.ll_time_long, "field 'llTimeLong'", RelativeLayout.class);
    llTimeLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step and get no holder field,
    // since unbind has no listener to detach for them.
    target.tvItemAgain = Utils.findRequiredViewAsType(source, R.id.tv_item_again, "field 'tvItemAgain'", TextView.class);
    target.tvConfTime = Utils.findRequiredViewAsType(source, R.id.tv_conf_time, "field 'tvConfTime'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ni_item_banner, "field 'niItemBanner' and method 'onViewClicked'");
    target.niItemBanner = Utils.castView(view, R.id.ni_item_banner, "field 'niItemBanner'", NormalItemView.class);
    niItemBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cnivHostVideo = Utils.findRequiredViewAsType(source, R.id.cniv_host_video, "field 'cnivHostVideo'", ChooseNormalItemView.class);
    target.cnivMemberVideo = Utils.findRequiredViewAsType(source, R.id.cniv_member_video, "field 'cnivMemberVideo'", ChooseNormalItemView.class);
    target.cnivUserOnly = Utils.findRequiredViewAsType(source, R.id.cniv_user_only, "field 'cnivUserOnly'", ChooseNormalItemView.class);
    target.cnivBeforeHost = Utils.findRequiredViewAsType(source, R.id.cniv_before_host, "field 'cnivBeforeHost'", ChooseNormalItemView.class);
    target.cnivPublicConf = Utils.findRequiredViewAsType(source, R.id.cniv_public_conf, "field 'cnivPublicConf'", ChooseNormalItemView.class);
    target.cnivLiveConf = Utils.findRequiredViewAsType(source, R.id.cniv_live_conf, "field 'cnivLiveConf'", ChooseNormalItemView.class);
    target.etMainPassword = Utils.findRequiredViewAsType(source, R.id.et_main_password, "field 'etMainPassword'", EditText.class);
    // This view gets only a click handler and no activity field, which is why unbind clears its
    // listener but never writes a target field for it.
    view = Utils.findRequiredView(source, R.id.ni_conf_details, "method 'onViewClicked'");
    niConfDetailsView = view;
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
    EditNormalConfActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps means a repeated unbind is refused even if one of
    // the later steps throws.
    this.target = null;

    target.rlItemAgain = null;
    target.rlStartTime = null;
    target.llTimeLong = null;
    target.tvItemAgain = null;
    target.tvConfTime = null;
    target.headerView = null;
    target.etInputContent = null;
    target.tvTime = null;
    target.etPassword = null;
    target.niItemBanner = null;
    target.cnivHostVideo = null;
    target.cnivMemberVideo = null;
    target.cnivUserOnly = null;
    target.cnivBeforeHost = null;
    target.cnivPublicConf = null;
    target.cnivLiveConf = null;
    target.etMainPassword = null;

    // Detaching the listeners drops the anonymous listeners' hold on the captured target activity.
    rlItemAgainView.setOnClickListener(null);
    rlItemAgainView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    llTimeLongView.setOnClickListener(null);
    llTimeLongView = null;
    niItemBannerView.setOnClickListener(null);
    niItemBannerView = null;
    niConfDetailsView.setOnClickListener(null);
    niConfDetailsView = null;
  }
}
