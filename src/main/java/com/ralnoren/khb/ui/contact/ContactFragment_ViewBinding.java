/*
 * Binds a ContactFragment's views from a root view the caller supplies. Four fields are filled by
 * id lookup. Two views, the map container and a frame layout, get debounced click listeners that
 * both call the fragment's onViewClicked. unbind clears the fields, detaches both listeners and
 * throws if it is called twice.
 */
package com.ralnoren.khb.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  private View view2131296594;

  private View view2131296475;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    // The map container is cast to FrameLayout, so the layout must use that type for this id or
    // binding throws.
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", FrameLayout.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    // The frame layout is looked up only to attach a listener. No fragment field receives it, so
    // unbind detaches its listener but clears nothing on the fragment for it.
    view = Utils.findRequiredView(source, R.id.frame_layout, "method 'onViewClicked'");
    view2131296475 = view;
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
    ContactFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMap = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.toolBar = null;

    // Both stored views lose their listeners, which capture the fragment.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
