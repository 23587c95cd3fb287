/*
 * Connects ConfManageActivity to its layout. It fills headerView and gives each of the eleven
 * items niv_0 to niv_10 a click listener that forwards the clicked view to onViewClicked. Each
 * item view is held in its own field only so that unbind can detach its listener, because the
 * activity keeps no reference to the items. Any missing id throws during construction, so the
 * layout must contain all twelve views. unbind clears the header field and every listener; a
 * second unbind throws.
 */
package com.ralnoren.khb.ui.conf.conf.manage.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ConfManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. unbind relies on that null to detect a repeated
   * call.
   */
  private ConfManageActivity target;

  /**
   * Kept only so unbind can remove this item's listener. The fields for niv_1 to niv_10 serve the
   * same purpose.
   */
  private View niv0View;

  private View niv1View;

  private View niv2View;

  private View niv3View;

  private View niv4View;

  private View niv5View;

  private View niv6View;

  private View niv7View;

  private View niv8View;

  private View niv9View;

  private View niv10View;

  @UiThread
  public ConfManageActivity_ViewBinding(ConfManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfManageActivity_ViewBinding(final ConfManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if header_view is missing or is not a
    // HeaderView.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // The debouncing listener ignores a click that arrives before the previous one's re-enable has
    // run on the main thread, so a double tap starts the details screen only once.
    view = Utils.findRequiredView(source, R.id.niv_0, "method 'onViewClicked'");
    niv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view so the activity can read its id and choose the flag value.
        target.onViewClicked(p0);
      }
    });
    // The remaining items repeat the same find, store and listen steps, each with its own id.
    view = Utils.findRequiredView(source, R.id.niv_1, "method 'onViewClicked'");
    niv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_2, "method 'onViewClicked'");
    niv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_3, "method 'onViewClicked'");
    niv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_4, "method 'onViewClicked'");
    niv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_5, "method 'onViewClicked'");
    niv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_6, "method 'onViewClicked'");
    niv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_7, "method 'onViewClicked'");
    niv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_8, "method 'onViewClicked'");
    niv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_9, "method 'onViewClicked'");
    niv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_10, "method 'onViewClicked'");
    niv10View = view;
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
    ConfManageActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled item fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The header has no listener, so clearing the activity's field is enough for it.
    target.headerView = null;

    // Detaching each listener stops later clicks from reaching the activity after its bindings are
    // cleared.
    niv0View.setOnClickListener(null);
    niv0View = null;
    niv1View.setOnClickListener(null);
    niv1View = null;
    niv2View.setOnClickListener(null);
    niv2View = null;
    niv3View.setOnClickListener(null);
    niv3View = null;
    niv4View.setOnClickListener(null);
    niv4View = null;
    niv5View.setOnClickListener(null);
    niv5View = null;
    niv6View.setOnClickListener(null);
    niv6View = null;
    niv7View.setOnClickListener(null);
    niv7View = null;
    niv8View.setOnClickListener(null);
    niv8View = null;
    niv9View.setOnClickListener(null);
    niv9View = null;
    niv10View.setOnClickListener(null);
    niv10View = null;
  }
}
