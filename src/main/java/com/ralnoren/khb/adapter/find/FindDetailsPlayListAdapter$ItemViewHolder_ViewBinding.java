/*
 * Binds the seven widgets of a play-list item holder to the views with matching ids under a given
 * source view, and later clears them again. The constructor must run before the holder's fields
 * are read. The unbind method may be called only once per binding object, because its first step
 * nulls the stored target reference.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class FindDetailsPlayListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FindDetailsPlayListAdapter.ItemViewHolder target;

  @UiThread
  public FindDetailsPlayListAdapter$ItemViewHolder_ViewBinding(
          FindDetailsPlayListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or if the found view is not of
    // the requested class, and the quoted field name goes into the error message.
    target.ciHeaderImage = Utils.findRequiredViewAsType(source, R.id.ci_header_image, "field 'ciHeaderImage'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailsPlayListAdapter.ItemViewHolder target = this.target;
    // A second call finds the target already null and fails here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ciHeaderImage = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvDetails = null;
    target.ivEdit = null;
    target.llRoot = null;
  }
}
