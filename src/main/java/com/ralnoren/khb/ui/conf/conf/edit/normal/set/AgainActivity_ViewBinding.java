/*
 * Connects an AgainActivity to its layout. For each of the five rows it binds the check-mark image
 * and the row, and sends row clicks to the activity's onViewClicked; it then binds the header and
 * the root layout. The per-row view fields exist only so unbind can remove those five listeners
 * later. unbind nulls every field it set in the activity, detaches the listeners and can be called
 * once; a second call throws.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class AgainActivity_ViewBinding implements Unbinder {
  private AgainActivity target;

  /**
   * Kept only to detach the row's listener in unbind; the same holds for the four fields below.
   */
  private View llTime1View;

  private View llTime2View;

  private View llTime3View;

  private View llTime4View;

  private View llTime5View;

  @UiThread
  public AgainActivity_ViewBinding(AgainActivity target) {
    // Searches from the decor view, so the activity's content must already be set, as
    // AgainActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgainActivity_ViewBinding(final AgainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when flag_1 is missing or is not an ImageView, so the layout must contain each of the
    // five flags that setFlag toggles.
    target.flag1 = Utils.findRequiredViewAsType(source, R.id.flag_1, "field 'flag1'", ImageView.class);
    // findRequiredView fails when the row is absent; the string names the field and handler for
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_time_1, "field 'llTime1' and method 'onViewClicked'");
    target.llTime1 = Utils.castView(view, R.id.ll_time_1, "field 'llTime1'", LinearLayout.class);
    llTime1View = view;
    // Every row shares the activity's one handler, which picks the row by view id; the debouncing
    // listener drops a click that comes before an earlier one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flag2 = Utils.findRequiredViewAsType(source, R.id.flag_2, "field 'flag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_2, "field 'llTime2' and method 'onViewClicked'");
    target.llTime2 = Utils.castView(view, R.id.ll_time_2, "field 'llTime2'", LinearLayout.class);
    llTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flag3 = Utils.findRequiredViewAsType(source, R.id.flag_3, "field 'flag3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_3, "field 'llTime3' and method 'onViewClicked'");
    target.llTime3 = Utils.castView(view, R.id.ll_time_3, "field 'llTime3'", LinearLayout.class);
    llTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flag4 = Utils.findRequiredViewAsType(source, R.id.flag_4, "field 'flag4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_4, "field 'llTime4' and method 'onViewClicked'");
    target.llTime4 = Utils.castView(view, R.id.ll_time_4, "field 'llTime4'", LinearLayout.class);
    llTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flag5 = Utils.findRequiredViewAsType(source, R.id.flag_5, "field 'flag5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_5, "field 'llTime5' and method 'onViewClicked'");
    target.llTime5 = Utils.castView(view, R.id.ll_time_5, "field 'llTime5'", LinearLayout.class);
    llTime5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.activitySetConfFragmentAgain = Utils.findRequiredViewAsType(source, R.id.activity_set_conf_fragment_again, "field 'activitySetConfFragmentAgain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainActivity target = this.target;
    // The first unbind nulls target, so reaching this point with null means unbind has already
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flag1 = null;
    target.llTime1 = null;
    target.flag2 = null;
    target.llTime2 = null;
    target.flag3 = null;
    target.llTime3 = null;
    target.flag4 = null;
    target.llTime4 = null;
    target.flag5 = null;
    target.llTime5 = null;
    target.headerView = null;
    target.activitySetConfFragmentAgain = null;

    // Removing the listeners breaks their captured reference to the activity, so the views no
    // longer keep it reachable.
    llTime1View.setOnClickListener(null);
    llTime1View = null;
    llTime2View.setOnClickListener(null);
    llTime2View = null;
    llTime3View.setOnClickListener(null);
    llTime3View = null;
    llTime4View.setOnClickListener(null);
    llTime4View = null;
    llTime5View.setOnClickListener(null);
    llTime5View = null;
  }
}
