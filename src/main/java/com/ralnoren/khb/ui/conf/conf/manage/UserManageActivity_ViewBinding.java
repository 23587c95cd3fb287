/*
 * Connects UserManageActivity to its inflated views. It fills headerView and attaches a click
 * listener to each of thirteen item views, and every listener forwards the clicked view to
 * onViewClicked. Each clickable view is kept in its own field so that unbind can detach its
 * listener later, because the activity has no field for these views. The lookups throw if any id
 * is missing from the layout, so the layout and the activity's @OnClick id list must stay in step.
 * After unbind the object holds no views, and a second unbind throws.
 */
package com.ralnoren.khb.ui.conf.conf.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class UserManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a repeated call.
   */
  private UserManageActivity target;

  /**
   * Kept only so unbind can clear this view's listener. The other per-item View fields below serve
   * the same purpose.
   */
  private View niAddCompanyMemberView;

  private View niAddFriendView;

  private View nivH323_1View;

  private View nivH323_2View;

  private View nivH323_3View;

  private View nivH323_0View;

  private View nivIt0View;

  private View nivIt1View;

  private View nivIt2View;

  private View nivIt3View;

  private View nivIt4View;

  private View nivSeewo0View;

  private View nivSeewo1View;

  @UiThread
  public UserManageActivity_ViewBinding(UserManageActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManageActivity_ViewBinding(final UserManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not a HeaderView.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread. A fast double tap therefore opens one screen, not two.
    view = Utils.findRequiredView(source, R.id.ni_add_company_member, "method 'onViewClicked'");
    niAddCompanyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ni_add_friend, "method 'onViewClicked'");
    niAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each view is found, stored and given a listener independently, so the order of these blocks
    // does not need to match the layout or the id list.
    view = Utils.findRequiredView(source, R.id.niv_it_1, "method 'onViewClicked'");
    nivIt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_it_2, "method 'onViewClicked'");
    nivIt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_it_3, "method 'onViewClicked'");
    nivIt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_it_4, "method 'onViewClicked'");
    nivIt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_it_0, "method 'onViewClicked'");
    nivIt0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_seewo_1, "method 'onViewClicked'");
    nivSeewo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_seewo_0, "method 'onViewClicked'");
    nivSeewo0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_h323_1, "method 'onViewClicked'");
    nivH323_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_h323_2, "method 'onViewClicked'");
    nivH323_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_h323_3, "method 'onViewClicked'");
    nivH323_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_h323_0, "method 'onViewClicked'");
    nivH323_0View = view;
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
    UserManageActivity target = this.target;
    // Fails fast on a second unbind instead of reaching the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's field and every listener below removes the references between the
    // views and the activity.
    target.headerView = null;

    // Without this, a click after unbind would still call onViewClicked on the activity.
    niAddCompanyMemberView.setOnClickListener(null);
    niAddCompanyMemberView = null;
    niAddFriendView.setOnClickListener(null);
    niAddFriendView = null;
    nivIt1View.setOnClickListener(null);
    nivIt1View = null;
    nivIt2View.setOnClickListener(null);
    nivIt2View = null;
    nivIt3View.setOnClickListener(null);
    nivIt3View = null;
    nivIt4View.setOnClickListener(null);
    nivIt4View = null;
    nivIt0View.setOnClickListener(null);
    nivIt0View = null;
    nivSeewo1View.setOnClickListener(null);
    nivSeewo1View = null;
    nivSeewo0View.setOnClickListener(null);
    nivSeewo0View = null;
    nivH323_1View.setOnClickListener(null);
    nivH323_1View = null;
    nivH323_2View.setOnClickListener(null);
    nivH323_2View = null;
    nivH323_3View.setOnClickListener(null);
    nivH323_3View = null;
    nivH323_0View.setOnClickListener(null);
    nivH323_0View = null;
  }
}
