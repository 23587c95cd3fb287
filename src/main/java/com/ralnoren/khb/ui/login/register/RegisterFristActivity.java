/*
 * Runs the first screen of both the registration and password-reset flows. It reads the "FLAG"
 * extra in onResume and stores the chosen mode in the shared CommonData.registerForgetFlag: 1 for
 * register, 2 for any other value. The Next button calls sendNext, which checks the entered number
 * and, in register mode, the terms checkbox. It then asks RegisterPresenter about the number. The
 * presenter replies through availableMobileView, where the count and the mode decide between a
 * toast and opening RegisterSecondActivity with the number.
 */
package com.ralnoren.khb.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.presenter.RegisterPresenter;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.ui.login.UserServerContentActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khb.widget.Common.HeaderView;

public class RegisterFristActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.activity_register_frist)
    LinearLayout activityRegisterFrist;

    /**
     * Trimmed number saved by sendNext, so that the asynchronous callback forwards the same number
     * that was checked.
     */
    private String etPhoneText;
    private RegisterPresenter registerPresenter;
    @BindView(R.id.cb_register)
    CheckBox cbRegister;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_frist);
        ButterKnife.bind(this);
        initHeaderView();
        // availableMobileView is a field initializer, so it already exists when the presenter is
        // built here, after binding.
        registerPresenter = new RegisterPresenter(mContext, availableMobileView);
    }


    private void initHeaderView() {
        headerView.setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }
        });

        // Tapping anywhere on the terms row flips the checkbox, and sendNext reads its state
        // later.
        llRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbRegister.isChecked()) {
                    cbRegister.setChecked(false);
                } else {
                    cbRegister.setChecked(true);
                }
            }
        });
        tvServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, UserServerContentActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter = null;
    }

    @Override
    protected void onResume() {
        // The extra is read again on every resume. If it is absent, registerForgetFlag keeps
        // whatever value an earlier screen left in it.
        String flag = getIntent().getStringExtra("FLAG");
        if (flag != null) {
            if (flag.equals("register")) {
                // RegisterSecondActivity and the callback below branch on this shared value, so it
                // must be set before Next is pressed.
                CommonData.registerForgetFlag = 1;
                headerView.setHeader("注册");
            } else {
                CommonData.registerForgetFlag = 2;
                headerView.setHeader("忘记密码");
            }
        }
        LogUtils.e(CommonData.registerForgetFlag + "");
        super.onResume();
    }

    @OnClick({R.id.btn_next, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:

                sendNext();
                break;
            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }


    private void sendNext() {

        // Only the trimmed length is checked. For example, " 12345678901 " trims to 11 characters
        // and passes; any content of that length is accepted.
        etPhoneText = etPhone.getText().toString().trim();

        if (etPhoneText.length() == 11) {
            // Registering needs the terms agreed to (the checkbox or its row); a password reset does not.
            if (CommonData.registerForgetFlag == 1 && !cbRegister.isChecked()) {
                ToastUtils.showShort(mContext, "请先阅读并同意《服务条款》");
                return;
            }

            // The answer arrives later through availableMobileView, not as a return value.
            registerPresenter.availableMobile(etPhoneText);
        } else {
            ToastUtils.showShort(mContext, "请输入11位的手机号");
        }
    }


    /**
     * 创建 接口
     */
    AvailableMobileRegisterView availableMobileView = new AvailableMobileRegisterView() {

        @Override
        public void onAvailableMobileSuccess(int count) {
            // With count 0, register mode stops with a toast while reset mode goes on to step two.
            // With a nonzero count, reset mode stops and register mode goes on. Either way, step
            // two receives the saved etPhoneText as "phone".
            if (count == 0) {

                if (CommonData.registerForgetFlag == 1) {
                    ToastUtils.showShort(mContext, "账号已注册");
                } else {
                    Intent intent = new Intent(RegisterFristActivity.this, RegisterSecondActivity.class);
                    intent.putExtra("phone", etPhoneText);
                    startActivity(intent);
                }

            } else {
                if (CommonData.registerForgetFlag == 2) {
                    ToastUtils.showShort(mContext, "账号没有注册，请注册账号后再修改密码");
                } else {
                    Intent intent = new Intent(RegisterFristActivity.this, RegisterSecondActivity.class);
                    intent.putExtra("phone", etPhoneText);
                    startActivity(intent);
                }
            }
        }

        /**
         * 错误接口
         *
         * @param message 错误信息
         */
        @Override
        public void onError(String message) {
            // Presenter failures only show a toast, and the user stays on this screen.
            ToastUtils.showErrorStatus(mContext, message);
        }
    };
}
