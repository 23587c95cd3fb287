/*
 * Start screen. When a token is already saved, it forwards straight to MainActivity; otherwise it
 * signs the user in with phone and password. onClick checks both fields and calls the presenter's
 * login. The presenter reports back through loginCallBackView, whose onSuccess stores the profile
 * and token in SpUtils and opens MainActivity. Because the token is stored there, the check at the
 * top of onCreate lets later launches skip this form. The register, forgot-password and join-class
 * links only start other screens.
 */
package com.ralnoren.khb.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.LoginDataBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.RegisterPresenter;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.login.register.RegisterFristActivity;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.HashMap;

/**
 * 登录页（启动页）：已保存登录令牌时直接进入首页；否则用手机号和密码登录，
 * 也可以去注册、找回密码，或不登录直接加入课堂。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etPassword;
    /**
     * Assigned only on the no-token path of onCreate; it stays null when the activity forwards to
     * MainActivity.
     */
    private RegisterPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return below keeps the layout and listeners from being set up for an activity that
        // is already finishing.
        if (!TextUtils.isEmpty(SpUtils.getToken(mContext))) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ((HeaderView) findViewById(R.id.header_view)).setHeader("登录");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_join_conf).setOnClickListener(this);
        // loginCallBackView is assigned by a field initializer during construction, so it is
        // already non-null when passed here.
        loginPresenter = new RegisterPresenter(mContext, loginCallBackView);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Both values were trimmed, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(mContext, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(mContext, "密码不能为空");
                    return;
                }
                // Only the phone and password come from the form; the first two arguments are
                // fixed.
                loginPresenter.login(1, "", phone, password);
                break;
            case R.id.tv_register:
                // Register and forgot-password open the same RegisterFristActivity and differ only
                // in the "FLAG" extra.
                intent = new Intent(mContext, RegisterFristActivity.class);
                intent.putExtra("FLAG", "register");
                startActivity(intent);
                break;
            case R.id.tv_forget:
                intent = new Intent(mContext, RegisterFristActivity.class);
                intent.putExtra("FLAG", "forget");
                startActivity(intent);
                break;
            case R.id.tv_join_conf:
                // Starts without extras, so JoinConfActivity leaves its name field empty; no
                // sign-in is needed first.
                startActivity(new Intent(mContext, JoinConfActivity.class));
                break;
        }
    }

    LoginCallBackRegisterView loginCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginDataBean loginDataBean) {
            // 与注册第三步登录成功时保存的键相同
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
            // Storing the token is what makes the onCreate check succeed on the next launch.
            hashMap.put("token", loginDataBean.getToken());
            SpUtils.saveUserInfo(mContext, hashMap);
            // is_owner is saved by a separate single-key call, not through the map.
            SpUtils.saveUserInfo(mContext, "is_owner", userInfoBean.getIs_owner());

            startActivity(new Intent(mContext, MainActivity.class));
            // Finishing here takes the login form off the back stack once MainActivity is shown.
            finish();
        }

        @Override
        public void onError(String msg) {
            // The form keeps what was typed, so the user can correct it and try again.
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };
}
