/*
 * Lets the user change their display name: the screen shows the current name as a hint, checks
 * that the typed name is not blank on save, and sends it through UserInfoPresenter. The presenter
 * reports back through the setUserInfoView callback, which closes the screen and stores the new
 * nickname locally on success, or shows the error message on failure.
 */
package com.ralnoren.khb.ui.setting.item.userInfo;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.presenter.UserInfoPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.userinfo.SetUserInfoView;
import com.ralnoren.khb.widget.Common.HeaderView;

/*
 * 个人信息界面
 */
public class UserInfoNameActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_name)
    EditText etName;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user_info_name);
        ButterKnife.bind(this);
        // setUserInfoView is a field initializer, so it already exists when onCreate runs and can
        // be handed to the presenter here.
        userInfoPresenter = new UserInfoPresenter(mContext, setUserInfoView);

        // The caller passes the current name under the extra key "name"; it is shown only as a
        // hint, so the field starts empty and saving needs a typed value.
        String nameStr = getIntent().getStringExtra("name");
        if (nameStr != null) {
            etName.setHint(nameStr);
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the presenter reference on destroy keeps this activity from holding it after
        // the screen is gone.
        userInfoPresenter = null;
    }

    private void initView() {

        headerView.setHeader("屏幕姓名")
                .setLeftText("取消")
                .setRightText("保存")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        // Trimming first means input of only spaces becomes "" and is rejected by
                        // the length check below.
                        String nameStr = etName.getText().toString().trim();
                        if (nameStr .length() == 0) {
                            ToastUtils.showShort(mContext,"名字不能为空");
                            return;
                        }

                        // Only the token and the new name carry values; the five remaining
                        // arguments are sent as empty strings.
                        userInfoPresenter.setUserInfo(SpUtils.getToken(mContext), nameStr, "", "", "","","");

                    }
                });
    }

    SetUserInfoView setUserInfoView = new SetUserInfoView() {
        @Override
        public void onSetUserInfoSuccess(String msg) {
            AppManager.getAppManager().finishActivity();
            // Saves the same trimmed text that was sent, under the "nickname" key, so later reads
            // of the stored user info show the new name.
            SpUtils.saveUserInfo(mContext, "nickname", etName.getText().toString().trim());
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };

}
