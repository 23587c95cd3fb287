/*
 * Connects ContactUserListDetailsActivity's annotated fields and click method to the views of its
 * layout. ButterKnife.bind(this) in the activity creates it with the window's decor view as the
 * root; the constructor finds each view by id, casts it, stores it on the activity, and wires both
 * bottom buttons to onViewClicked through debouncing listeners. unbind reverses all of this and
 * may run only once.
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

public class ContactUserListDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already gone.
   */
  private ContactUserListDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewBottomVideo;

  private View viewBottomPhone;

  @UiThread
  public ContactUserListDetailsActivity_ViewBinding(ContactUserListDetailsActivity target) {
    // Uses the decor view as the root, so every id must be found somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUserListDetailsActivity_ViewBinding(final ContactUserListDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // and also fails if the view found is not of the given class.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderTitleImage = Utils.findRequiredViewAsType(source, R.id.tv_header_title_image, "field 'tvHeaderTitleImage'", TextView.class);
    target.tvHeaderCompany = Utils.findRequiredViewAsType(source, R.id.tv_header_company, "field 'tvHeaderCompany'", TextView.class);
    target.tvListCompany = Utils.findRequiredViewAsType(source, R.id.tv_list_company, "field 'tvListCompany'", TextView.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    target.tvListTellphone = Utils.findRequiredViewAsType(source, R.id.tv_list_tellphone, "field 'tvListTellphone'", TextView.class);
    target.tvListGroup = Utils.findRequiredViewAsType(source, R.id.tv_list_group, "field 'tvListGroup'", TextView.class);
    target.tvListPhone = Utils.findRequiredViewAsType(source, R.id.tv_list_phone, "field 'tvListPhone'", TextView.class);
    target.tvListEmail = Utils.findRequiredViewAsType(source, R.id.tv_list_email, "field 'tvListEmail'", TextView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvListCid = Utils.findRequiredViewAsType(source, R.id.tv_list_cid, "field 'tvListCid'", TextView.class);
    target.tvListPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_list_phone_1, "field 'tvListPhone1'", TextView.class);
    target.tvListEmail1 = Utils.findRequiredViewAsType(source, R.id.tv_list_email_1, "field 'tvListEmail1'", TextView.class);
    target.tvListCid1 = Utils.findRequiredViewAsType(source, R.id.tv_list_cid_1, "field 'tvListCid1'", TextView.class);
    target.tvListTellphone1 = Utils.findRequiredViewAsType(source, R.id.tv_list_tellphone_1, "field 'tvListTellphone1'", TextView.class);
    target.tvListGroup1 = Utils.findRequiredViewAsType(source, R.id.tv_list_group_1, "field 'tvListGroup1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_video, "method 'onViewClicked'");
    viewBottomVideo = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled and the
    // main thread re-enables it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the video button; onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_bottom_phone, "method 'onViewClicked'");
    viewBottomPhone = view;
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
    ContactUserListDetailsActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected; the activity must not use them after unbind.
    target.headerView = null;
    target.tvHeaderTitle = null;
    target.tvHeaderTitleImage = null;
    target.tvHeaderCompany = null;
    target.tvListCompany = null;
    target.tvListName = null;
    target.tvListTellphone = null;
    target.tvListGroup = null;
    target.tvListPhone = null;
    target.tvListEmail = null;
    target.llCompany = null;
    target.tvListCid = null;
    target.tvListPhone1 = null;
    target.tvListEmail1 = null;
    target.tvListCid1 = null;
    target.tvListTellphone1 = null;
    target.tvListGroup1 = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // holds.
    viewBottomVideo.setOnClickListener(null);
    viewBottomVideo = null;
    viewBottomPhone.setOnClickListener(null);
    viewBottomPhone = null;
  }
}
