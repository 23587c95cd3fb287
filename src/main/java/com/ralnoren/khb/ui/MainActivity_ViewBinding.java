/*
 * Holds the MainActivity it bound, so unbind can null bnvMain and can detect a repeat call.
 */
package com.ralnoren.khb.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ralnoren.khb.R;

/**
 * Fills MainActivity's bound fields from the views in activity_main and clears them on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source, the window's decor view is searched, so the layout must be set
    // before this runs or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bnvMain = Utils.findRequiredViewAsType(source, R.id.bnv_main, "field 'bnvMain'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnvMain = null;
  }
}
