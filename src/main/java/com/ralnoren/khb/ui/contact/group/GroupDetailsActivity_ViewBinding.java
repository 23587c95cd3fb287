/*
 * Binds GroupDetailsActivity to its layout for ButterKnife. It looks up each annotated view under
 * a root, stores it in the activity's fields, and sends clicks on the delete item and the video
 * and voice buttons to onViewClicked. It keeps its own reference to each clickable view so that
 * unbind can remove their listeners and null every field, and a second unbind throws.
 */
package com.ralnoren.khb.ui.contact.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalButton;
import com.ralnoren.khb.widget.Item.NormalItemView;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  private GroupDetailsActivity target;

  private View niDeleteConfView;

  private View nbVideoView;

  private View nbVoiceView;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity must call setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.confGroupDeltailList = Utils.findRequiredViewAsType(source, R.id.list_user, "field 'confGroupDeltailList'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ni_delete_conf, "field 'niDeleteConf' and method 'onViewClicked'");
    target.niDeleteConf = Utils.castView(view, R.id.ni_delete_conf, "field 'niDeleteConf'", NormalItemView.class);
    niDeleteConfView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_video, "field 'nbVideo' and method 'onViewClicked'");
    target.nbVideo = Utils.castView(view, R.id.nb_video, "field 'nbVideo'", NormalButton.class);
    nbVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_voice, "field 'nbVoice' and method 'onViewClicked'");
    target.nbVoice = Utils.castView(view, R.id.nb_voice, "field 'nbVoice'", NormalButton.class);
    nbVoiceView = view;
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
    GroupDetailsActivity target = this.target;
    // target doubles as the bound marker, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confGroupDeltailList = null;
    target.headerView = null;
    target.etGroupName = null;
    target.niDeleteConf = null;
    target.nbVideo = null;
    target.nbVoice = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    niDeleteConfView.setOnClickListener(null);
    niDeleteConfView = null;
    nbVideoView.setOnClickListener(null);
    nbVideoView = null;
    nbVoiceView.setOnClickListener(null);
    nbVoiceView = null;
  }
}
