/*
 * ButterKnife view binding for UserInfoDetailsActivity. ButterKnife.bind(activity) creates it. The
 * constructor looks up six views into the activity's fields and attaches click listeners to five
 * rows and buttons, each forwarding to onViewClicked. unbind reverses this by clearing the fields
 * and detaching the listeners.
 */
package com.ralnoren.khb.ui.setting.item.userInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class UserInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private UserInfoDetailsActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View headerUserInfoView;
  private View nameUserInfoView;
  private View companyNameView;
  private View passwordUserInfoView;
  private View finishView;

  @UiThread
  public UserInfoDetailsActivity_ViewBinding(UserInfoDetailsActivity activity){
      // Binding against the window's decor view searches the whole activity layout.
      this(activity,activity.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDetailsActivity_ViewBinding(final UserInfoDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type. The
    // quoted text names the field in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'tvConfId'", TextView.class);
    target.activitySettingUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_setting_user_info, "field 'activitySettingUserInfo'", LinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);

      headerUserInfoView = Utils.findRequiredView(source, R.id.ll_header_user_info, "method 'onViewClicked'");
      // DebouncingOnClickListener drops a second click that arrives in quick succession, so a fast
      // double tap does not open a screen twice.
      headerUserInfoView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onViewClicked(clickedView);
          }
      });


      nameUserInfoView = Utils.findRequiredView(source, R.id.ll_name_user_info, "method 'onViewClicked'");
      nameUserInfoView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onViewClicked(clickedView);
          }
      });

      companyNameView = Utils.findRequiredView(source, R.id.ll_company_name, "method 'onViewClicked'");
      companyNameView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onViewClicked(clickedView);
          }

      });

      passwordUserInfoView =Utils.findRequiredView(source, R.id.ll_password_user_info, "method 'onViewClicked'");
      passwordUserInfoView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onViewClicked(clickedView);
          }

      });

      finishView =Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
      finishView.setOnClickListener(new DebouncingOnClickListener() {

          @Override
          public void doClick(View clickedView) {
              target.onViewClicked(clickedView);
          }

      });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDetailsActivity target = this.target;
    // A second unbind fails at once instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvCompanyName = null;
    target.tvConfId = null;
    target.activitySettingUserInfo = null;
    target.headerView = null;

      // Removing the listeners drops the references that tie these views to the activity.
      headerUserInfoView.setOnClickListener(null);
      headerUserInfoView = null;
      nameUserInfoView.setOnClickListener(null);
      nameUserInfoView = null;
      companyNameView.setOnClickListener(null);
      companyNameView = null;
      passwordUserInfoView.setOnClickListener(null);
      passwordUserInfoView = null;
      finishView.setOnClickListener(null);
      finishView = null;
  }
}
