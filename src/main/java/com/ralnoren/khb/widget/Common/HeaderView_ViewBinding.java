/*
 * Connects HeaderView's fields to its child views and later disconnects them. The constructor
 * looks up each of the five views by id in the given source view, checks its type and assigns it
 * to the matching field. unbind clears those fields and the stored target. A binding can be
 * unbound only once; a second call throws.
 */
package com.ralnoren.khb.widget.Common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  @UiThread
  public HeaderView_ViewBinding(HeaderView target) {
    // Uses the target itself as the source view, unlike HeaderView, which binds against its
    // separately inflated layout.
    this(target, target);
  }

  @UiThread
  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that failure message.
    target.leftAction = Utils.findRequiredViewAsType(source, R.id.left_action, "field 'leftAction'", Button.class);
    target.ivLeftAction = Utils.findRequiredViewAsType(source, R.id.iv_left_action, "field 'ivLeftAction'", ImageView.class);
    target.headerContent = Utils.findRequiredViewAsType(source, R.id.header_content, "field 'headerContent'", TextView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", Button.class);
    target.flLeftAction = Utils.findRequiredViewAsType(source, R.id.fl_left_action, "field 'flLeftAction'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftAction = null;
    target.ivLeftAction = null;
    target.headerContent = null;
    target.rightAction = null;
    target.flLeftAction = null;
  }
}
