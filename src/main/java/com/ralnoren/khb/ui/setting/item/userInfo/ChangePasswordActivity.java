/*
 * Screen for changing the signed-in user's password. The header's right button checks the three
 * fields and sends the stored token with the old and new password to a RegisterPresenter. The
 * result comes back through the setPasswordView callback field. The left button, or a successful
 * change, closes the screen through AppManager.
 */
package com.ralnoren.khb.ui.setting.item.userInfo;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.presenter.RegisterPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.regitser.SetPasswordView;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_new2)
    EditText etNew2;

    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user_info_change_password);
        ButterKnife.bind(this);
        // setPasswordView is a field initializer, so it already exists when onCreate runs and can
        // be handed to the presenter here.
        registerPresenter = new RegisterPresenter(mContext, setPasswordView);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter=null;
    }

    private void initView() {
        headerView.setHeader("更改密码")
                .setLeftText("取消")
                .setRightText("保存")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                        String password=etNew.getText().toString().trim();

                        // Checks run in order and stop at the first failure. An empty new password
                        // is therefore reported by this length rule (0 < 6), not by the empty
                        // check below. Lengths 6 and 18 pass; 19 fails.
                        if (password.length()<6||password.length()>18){
                            ToastUtils.showShort(mContext,"密码长度必须大于等于6位并且小于等于18位");
                            return;
                        }
                        if (TextUtils.isEmpty(etOld.getText().toString().trim())){
                            ToastUtils.showShort(mContext, "旧密码不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(password)||TextUtils.isEmpty(etNew2.getText().toString().trim())){
                            ToastUtils.showShort(mContext, "新密码不能为空");
                            return;
                        }
                        // Trimmed values are compared, so a space typed at the end of only one
                        // field still counts as a match.
                        if (!password.equals(etNew2.getText().toString().trim())){
                            ToastUtils.showShort(mContext, "两次输入的新密码不一样");
                            return;
                        }
                        // The token is read from SpUtils on every click, so it reflects the
                        // current login.
                        registerPresenter.setPassword(SpUtils.getToken(mContext)
                                ,etOld.getText().toString().trim()
                                ,password);

                    }
                });
    }


    /**
     * Success shows a toast and closes the screen. An error only shows the message and keeps the
     * typed values for another try.
     */
    SetPasswordView setPasswordView = new SetPasswordView() {
        @Override
        public void onSuccess() {
            ToastUtils.showShort(mContext, "修改密码成功");
            AppManager.getAppManager().finishActivity();
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext,msg);
        }
    };
}
