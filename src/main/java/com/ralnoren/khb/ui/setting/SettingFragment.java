/*
 * Settings tab that shows the signed-in user's avatar, nickname, phone and email, and opens a
 * detail screen for the row tapped. Profile values are read from SpUtils on every onResume, so
 * edits saved in other screens show when the tab returns. The account VIP row is gated behind a
 * read-phone-state permission request run by the hosting BaseActivity. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView.
 */
package com.ralnoren.khb.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseFragment;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.ui.setting.item.AccountInfoActivity;
import com.ralnoren.khb.ui.setting.item.SettingConfSettingActivity;
import com.ralnoren.khb.ui.setting.item.SettingMesNotifyActivity;
import com.ralnoren.khb.ui.setting.item.SettingSystemNotifyActivity;
import com.ralnoren.khb.ui.setting.item.about.AboutActivity;
import com.ralnoren.khb.ui.setting.item.accountVip.AccountVipActivity;
import com.ralnoren.khb.ui.setting.item.plan.SettingPlanActivity;
import com.ralnoren.khb.ui.setting.item.userInfo.UserInfoDetailsActivity;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.widget.Common.HeaderView;

public class SettingFragment extends BaseFragment {

    private static SettingFragment settingFragment;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.header_view)
    HeaderView headerView;
    private Context mContext;

    /**
     * Creates the fragment on the first call and returns that same object on every later call,
     * through the static settingFragment field.
     */
    public static SettingFragment getInstance() {
        if (settingFragment == null) {
            settingFragment = new SettingFragment();
        }
        return settingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        // mContext is set here and used by onResume and the click handlers; onCreateView precedes
        // onResume in the fragment lifecycle, so it is set by then.
        mContext = getActivity();
        headerView.setHeader("设置");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read each time the fragment becomes visible, so changes made in other screens are
        // shown.
        getUseInfoMes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which refreshUserInfo guards against.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_header, R.id.ni_account_vip, R.id.ni_account_info, R.id.ni_system_notify, R.id.ni_conf_setting, R.id.ni_message_notify
            , R.id.ni_order, R.id.ni_my_money, R.id.ni_plan, R.id.ni_about})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_header:
                //个人信息
                intent = new Intent(mContext, UserInfoDetailsActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ni_account_vip:
                //帐号VIP
                // 统一权限申请的逻辑，回调到成功即跳转;
                ((BaseActivity) mContext)
                        .setReadPhoneStatusPermissionsListener(() -> {
                            Intent intent1 = new Intent(mContext, AccountVipActivity.class);
                            mContext.startActivity(intent1);
                        });
                ((BaseActivity) mContext).initReadPhoneStatusPermissions();
                break;
            case R.id.ni_account_info:
                //帐号信息
                intent = new Intent(mContext, AccountInfoActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ni_system_notify:
                //系统通知
                intent = new Intent(mContext, SettingSystemNotifyActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ni_conf_setting:
                //会议设置
                intent = new Intent(mContext, SettingConfSettingActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ni_message_notify:
                //消息通知
                intent = new Intent(mContext, SettingMesNotifyActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ni_plan:
                //我的计划
                intent = new Intent(mContext, SettingPlanActivity.class);
                mContext.startActivity(intent);
                break;

            case R.id.ni_about:
                //关于
                intent = new Intent(mContext, AboutActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    private void refreshUserInfo(UserInfoBean userInfoBean) {
        // Each field is updated only when its value is non-empty and its view is still bound; an
        // empty value leaves what the view showed before, so an empty email keeps the previous
        // text.
        if (!TextUtils.isEmpty(userInfoBean.getFace()) && ivHeader!= null) {
            // Shows icon_header while the image loads; the stored face value is turned into a URL
            // by PictrueUtils.getImageUrl.
            RequestOptions options = RequestOptions.placeholderOf(R.mipmap.icon_header);
            Glide.with(mContext).load(PictrueUtils.getImageUrl(userInfoBean.getFace())).apply(options).into(ivHeader);
        }
        if (!TextUtils.isEmpty(userInfoBean.getNickname()) && tvName != null) {
            tvName.setText(userInfoBean.getNickname());
        }
        if (!TextUtils.isEmpty(userInfoBean.getMobile()) && tvPhone != null) {
            tvPhone.setText(userInfoBean.getMobile());
        }
        if (!TextUtils.isEmpty(userInfoBean.getEmail()) && tvEmail != null) {
            tvEmail.setText(userInfoBean.getEmail());
        }
    }

    /**
     * Reads the stored profile from SpUtils and hands it to refreshUserInfo, the same path
     * onResume uses.
     */
    public void getUseInfoMes() {
        UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
        refreshUserInfo(userInfo);
    }

}
