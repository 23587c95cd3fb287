/*
 * Wires a NewLiveActivity to its layout. The constructor looks up each required child view by id,
 * casts it to the type of the activity's field and assigns it. Five of those views also get a
 * debounced click listener, and all five listeners forward to the activity's single onViewClicked
 * handler. The five clickable views are kept in this object so that unbind can detach their
 * listeners. Binding happens once, at construction; unbind clears every field and listener and may
 * run only once, throwing on a second call.
 */
package com.ralnoren.khb.ui.conf.live.edit;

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

public class NewLiveActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private NewLiveActivity target;

  /**
   * Holds the start-time row so unbind can remove its click listener. The other four View fields
   * do the same for the duration row, the repeat row, the details item and the banner item.
   */
  private View view2131296598;

  private View view2131296597;

  private View view2131296601;

  private View view2131296497;

  private View view2131296493;

  @UiThread
  public NewLiveActivity_ViewBinding(NewLiveActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity window.
    // The activity's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLiveActivity_ViewBinding(final NewLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type. A layout change that removes or retypes one of these ids therefore
    // fails here at bind time rather than later as a null field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The description names both the field and the method, so a failure message points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    view2131296598 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler with the clicked view, so onViewClicked must
        // tell the rows apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvConfTime = Utils.findRequiredViewAsType(source, R.id.tv_conf_time, "field 'tvConfTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_long, "field 'llTimeLong' and method 'onViewClicked'");
    target.llTimeLong = Utils.castView(view, R.id.ll_time_long, "field 'llTimeLong'", RelativeLayout.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemAgain = Utils.findRequiredViewAsType(source, R.id.tv_item_again, "field 'tvItemAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_again, "field 'rlItemAgain' and method 'onViewClicked'");
    target.rlItemAgain = Utils.castView(view, R.id.rl_item_again, "field 'rlItemAgain'", RelativeLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ni_live_details, "field 'niLiveDetails' and method 'onViewClicked'");
    // Unlike the three rows above, this one is cast to NormalItemView, so the layout must declare
    // that type for this id.
    target.niLiveDetails = Utils.castView(view, R.id.ni_live_details, "field 'niLiveDetails'", NormalItemView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ni_item_banner, "field 'niItemBanner' and method 'onViewClicked'");
    target.niItemBanner = Utils.castView(view, R.id.ni_item_banner, "field 'niItemBanner'", NormalItemView.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only so the activity can read and set their state. They get no
    // listener, so unbind has nothing to detach for them.
    target.cnivHostVideo = Utils.findRequiredViewAsType(source, R.id.cniv_host_video, "field 'cnivHostVideo'", ChooseNormalItemView.class);
    target.cnivMemberVideo = Utils.findRequiredViewAsType(source, R.id.cniv_member_video, "field 'cnivMemberVideo'", ChooseNormalItemView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etMainPassword = Utils.findRequiredViewAsType(source, R.id.et_main_password, "field 'etMainPassword'", EditText.class);
    target.cnivUserOnly = Utils.findRequiredViewAsType(source, R.id.cniv_user_only, "field 'cnivUserOnly'", ChooseNormalItemView.class);
    target.cnivPublicLive = Utils.findRequiredViewAsType(source, R.id.cniv_public_live, "field 'cnivPublicLive'", ChooseNormalItemView.class);
    target.cnivBeforeHost = Utils.findRequiredViewAsType(source, R.id.cniv_before_host, "field 'cnivBeforeHost'", ChooseNormalItemView.class);
    target.cnivLiveConf = Utils.findRequiredViewAsType(source, R.id.cniv_live_conf, "field 'cnivLiveConf'", ChooseNormalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled before any clearing. A second call therefore
    // sees null and throws instead of touching cleared views.
    NewLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.headerView = null;
    target.etInputContent = null;
    target.tvTime = null;
    target.rlStartTime = null;
    target.tvConfTime = null;
    target.llTimeLong = null;
    target.tvItemAgain = null;
    target.rlItemAgain = null;
    target.niLiveDetails = null;
    target.niItemBanner = null;
    target.cnivHostVideo = null;
    target.cnivMemberVideo = null;
    target.etPassword = null;
    target.etMainPassword = null;
    target.cnivUserOnly = null;
    target.cnivPublicLive = null;
    target.cnivBeforeHost = null;
    target.cnivLiveConf = null;

    // The listeners capture target. Removing them keeps the view hierarchy from holding the
    // activity reachable after unbind.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
