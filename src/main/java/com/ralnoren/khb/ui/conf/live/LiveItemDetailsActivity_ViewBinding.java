/*
 * Connects LiveItemDetailsActivity to its layout. It looks up the header and the five info rows by
 * id and stores them in the activity's fields, and sends clicks on the start, share and delete
 * buttons to onViewClicked through debouncing listeners. unbind reverses all of this by clearing
 * the fields and detaching the listeners, and it may run only once.
 */
package com.ralnoren.khb.ui.conf.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;

public class LiveItemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null.
   */
  private LiveItemDetailsActivity target;

  /**
   * The buttons are kept here only so that unbind can remove their listeners.
   */
  private View btnStartView;
  private View btnShareView;
  private View btnDeleteView;

  @UiThread
  public LiveItemDetailsActivity_ViewBinding(LiveItemDetailsActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveItemDetailsActivity_ViewBinding(final LiveItemDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout; the cast to the given class fails if the view has another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.niTime = Utils.findRequiredViewAsType(source, R.id.ni_time, "field 'niTime'", NormalItemView.class);
    target.niTitle = Utils.findRequiredViewAsType(source, R.id.ni_title, "field 'niTitle'", NormalItemView.class);
    target.niId = Utils.findRequiredViewAsType(source, R.id.ni_id, "field 'niId'", NormalItemView.class);
    target.niTimeLong = Utils.findRequiredViewAsType(source, R.id.ni_time_long, "field 'niTimeLong'", NormalItemView.class);
    target.niLiveInfo = Utils.findRequiredViewAsType(source, R.id.ni_live_info, "field 'niLiveInfo'", NormalItemView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
    btnStartView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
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
    LiveItemDetailsActivity target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.niTime = null;
    target.niTitle = null;
    target.niId = null;
    target.niTimeLong = null;
    target.niLiveInfo = null;

    // Removing the listeners drops the buttons' references to the activity through the anonymous
    // classes that call target.onViewClicked.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
