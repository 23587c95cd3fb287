/*
 * Connects CollectUserInfoActivity's header and four input fields to views found under a source
 * view, and sends clicks on the save button to onViewClicked. The one-argument constructor
 * searches the activity's window decor view. unbind clears the fields and the button's listener,
 * and it may run only once.
 */
package com.ralnoren.khb.ui.setting.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class CollectUserInfoActivity_ViewBinding implements Unbinder {
  private CollectUserInfoActivity target;

  private View btnSaveView;

  @UiThread
  public CollectUserInfoActivity_ViewBinding(CollectUserInfoActivity target) {
    // The whole window decor view is the search root, so the bound ids must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectUserInfoActivity_ViewBinding(final CollectUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etMember = Utils.findRequiredViewAsType(source, R.id.et_member, "field 'etMember'", EditText.class);
    // The save button is bound only for its click method and has no field, so no cast is done.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    // The button is kept only so that unbind can remove its listener.
    btnSaveView = view;
    // The debouncing listener filters out rapid repeat taps, which would otherwise send the pair
    // of save requests more than once.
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
    CollectUserInfoActivity target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etName = null;
    target.etCompanyName = null;
    target.etPosition = null;
    target.etMember = null;

    // The listener is removed before the reference is dropped, so later taps no longer reach the
    // activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
