/*
 * Final step of a phone-based flow that either registers a new account or resets a forgotten
 * password, chosen by CommonData.registerForgetFlag. The user enters a password twice. After local
 * checks, registerPresenter or recoverPasswordPresenter sends it along with the phone number and
 * token taken from the launching Intent. Either success callback then logs in through
 * loginPresenter with the same phone and password. The login callback stores the returned user
 * profile with SpUtils before opening MainActivity.
 */
package com.ralnoren.khb.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.bean.common.LoginDataBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.RegisterPresenter;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khb.view.regitser.RecoverPasswordCallBackRegisterView;
import com.ralnoren.khb.view.regitser.RegisterCallBackView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.HashMap;

public class RegisterThirdActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_password_1)
    EditText etPassword1;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Three presenters of the same class, each wired to its own callback view so that register,
     * password-reset and login results reach different handlers.
     */
    private RegisterPresenter registerPresenter;
    private RegisterPresenter recoverPasswordPresenter;
    private RegisterPresenter loginPresenter;
    private String mToken;
    private String mPhone;
    /**
     * Hold the values read at the last finish click; the success callbacks read password1 later to
     * log in, so it keeps the value that passed validation.
     */
    private String password1;
    private String password2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_third);
        ButterKnife.bind(this);

        // The callback fields below are assigned when the activity object is constructed, before
        // onCreate runs, so they are already non-null when handed to the presenters here.
        registerPresenter = new RegisterPresenter(mContext, registerCallBackView);
        recoverPasswordPresenter = new RegisterPresenter(mContext, recoverPasswordCallBackRegisterView);
        loginPresenter = new RegisterPresenter(mContext, loginCallBackView);
        // Read once; both values are sent with the register or reset request, and mPhone is sent
        // again with the login.
        mToken = getIntent().getStringExtra("token");
        mPhone = getIntent().getStringExtra("phone");
        initHeaderView();
    }

    private void initHeaderView() {
        // A flag of 1 means registration and any other value means password recovery, the same
        // split onViewClicked uses to pick the request.
        if (CommonData.registerForgetFlag == 1) {
            headerView.setHeader("注册");
        } else {
            headerView.setHeader("忘记密码");
        }
        headerView.setLeftText("取消")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The left Cancel button hands closing over to
                        // AppManager.finishActivity().
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter = null;
        recoverPasswordPresenter = null;
        loginPresenter = null;
    }

    @OnClick({R.id.btn_finish, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // Both inputs are trimmed, so leading or trailing spaces never count toward the
                // password or its length.
                password1 = etPassword1.getText().toString().trim();
                password2 = etPassword2.getText().toString().trim();

                // Checks run in this order and stop at the first failure, so a pair such as "abc"
                // and "abd" reports the mismatch rather than the length rule.
                if (password1.isEmpty()) {
                    ToastUtils.showShort(mContext, "输入密码不能为空");
                    return;
                }

                if (password2.isEmpty()) {
                    ToastUtils.showShort(mContext, "确认密码不能为空");
                    return;
                }

                if (!password1.equals(password2)) {
                    ToastUtils.showShort(mContext, "两次输入密码不同，请重新输入");
                    return;
                }

                // Length is counted after trimming and must lie in 6..18: "abc123" (6) passes,
                // while "abc12" (5) and any 19-character value are rejected.
                if (password1.length() < 6 || password1.length() >18) {
                    ToastUtils.showShort(mContext, "密码长度必须大于等于6位并且小于等于18位");
                    return;
                }

                // Both requests carry the same arguments; only the presenter method differs,
                // picked by the same flag that set the header text.
                if (CommonData.registerForgetFlag == 1) {
                    registerPresenter.register(1, "", mPhone, password1, mToken);
                } else {
                    recoverPasswordPresenter.recoverPassword(1, "", mPhone, password1, mToken);
                }

                break;

            case R.id.tv_login:
                // Opens the login screen without finishing this one.
                startActivity(new Intent(this, LoginActivity.class));
                break;

        }
    }

    /**
     * A successful registration does not open the app directly; it chains a login with the phone
     * and the password1 that was just validated.
     */
    RegisterCallBackView registerCallBackView = new RegisterCallBackView() {
        @Override
        public void onSuccess() {
            loginPresenter.login(1, "", mPhone, password1);
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };

    RecoverPasswordCallBackRegisterView recoverPasswordCallBackRegisterView = new RecoverPasswordCallBackRegisterView() {
        @Override
        public void onSuccess() {
            loginPresenter.login(1, "", mPhone, password1);
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };

    /**
     * Copies the returned profile fields and the token into one map saved through SpUtils, saves
     * is_owner with a separate call, then starts MainActivity.
     */
    LoginCallBackRegisterView loginCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginDataBean loginDataBean) {
            UserInfoBean userInfoBean = loginDataBean.getUserInfoBean();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", userInfoBean.getUid());
            hashMap.put("mobile", userInfoBean.getMobile());
            hashMap.put("nickname", userInfoBean.getNickname());
            hashMap.put("email", userInfoBean.getEmail());
            hashMap.put("face", userInfoBean.getFace());
            hashMap.put("selfConf", userInfoBean.getSelf_conf());
            hashMap.put("confName", userInfoBean.getConf_name());
            hashMap.put("normal_password", userInfoBean.getNormal_password());
            hashMap.put("audio_auto_link", userInfoBean.getAudio_auto_link());
            hashMap.put("auto_silence", userInfoBean.getAuto_silence());
            hashMap.put("auto_camera_on", userInfoBean.getAuto_camera_on());
            hashMap.put("show_conf_duration", userInfoBean.getShow_conf_duration());
            hashMap.put("beauty_camera", userInfoBean.getBeauty_camera());
            hashMap.put("company_name", userInfoBean.getCompany_name());
            hashMap.put("premium", userInfoBean.getPremium());
            hashMap.put("role", userInfoBean.getRole());
            hashMap.put("token", loginDataBean.getToken());

            SpUtils.saveUserInfo(mContext, hashMap);
            SpUtils.saveUserInfo(mContext, "is_owner", userInfoBean.getIs_owner());

            //登录成功
            Intent intent = new Intent(RegisterThirdActivity.this, MainActivity.class);
            startActivity(intent);

        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };
}
