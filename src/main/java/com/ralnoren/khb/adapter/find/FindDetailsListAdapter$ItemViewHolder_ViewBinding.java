/*
 * Connects the details row holder's icon, title, description and root layout to their views by id,
 * and clears all four on unbind. The adapter relies on these being non-null when it binds data and
 * sets the row click listener on llRoot.
 */
package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class FindDetailsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FindDetailsListAdapter.ItemViewHolder target;

  @UiThread
  public FindDetailsListAdapter$ItemViewHolder_ViewBinding(
      FindDetailsListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailsListAdapter.ItemViewHolder target = this.target;
    // target is nulled before the fields, so any later unbind sees null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvHeader = null;
    target.tvDetails = null;
    target.llRoot = null;
  }
}
