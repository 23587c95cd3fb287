/*
 * Binds ConfUserDetailsActivity's view fields by id from a root view, and routes clicks on the
 * video and voice rows to its onViewClicked. The constructor looks up each field's view, failing
 * if a required one is absent, and keeps the two clickable views so their listeners can be removed
 * later. unbind is single-use: it nulls the activity's bound fields and click listeners and
 * forgets the target, so a second call throws.
 */
package com.ralnoren.khb.ui.contact.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfUserDetailsActivity_ViewBinding implements Unbinder {
  private ConfUserDetailsActivity target;

  private View llVideoView;
  private View llVoiceView;

  @UiThread
  public ConfUserDetailsActivity_ViewBinding(ConfUserDetailsActivity target) {
    // With no root given, lookups run against the window's decor view, which contains the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfUserDetailsActivity_ViewBinding(final ConfUserDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    // Kept only so that unbind can detach the listener from the same view.
    llVideoView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    llVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ciHeaderImage = Utils.findRequiredViewAsType(source, R.id.ci_header_image, "field 'ciHeaderImage'", CircleImageView.class);
    target.tvHeaderImage = Utils.findRequiredViewAsType(source, R.id.tv_header_image, "field 'tvHeaderImage'", TextView.class);
    target.cvHeaderImage = Utils.findRequiredViewAsType(source, R.id.ll_header_image, "field 'cvHeaderImage'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfUserDetailsActivity target = this.target;
    // A null target means unbind already ran, so calling it twice fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.llVideo = null;
    target.llVoice = null;
    target.ciHeaderImage = null;
    target.tvHeaderImage = null;
    target.cvHeaderImage = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvId = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
  }
}
