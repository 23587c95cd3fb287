/*
 * Runs step two of registration or password reset for the number passed in the "phone" extra. It
 * requests a verification code and runs a resend countdown whose seconds live in the shared
 * CommonData.timeNum. When the user confirms, it submits the typed code. A successful confirmation
 * opens RegisterThirdActivity with the returned token and the number. Each of the two
 * RegisterPresenter instances reports to its own callback view, and the title follows
 * CommonData.registerForgetFlag.
 */
package com.ralnoren.khb.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.ralnoren.khb.presenter.RegisterPresenter;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.regitser.ConfirmMobileRegisterView;
import com.ralnoren.khb.view.regitser.SendValidateRegisterView;
import com.ralnoren.khb.widget.Common.HeaderView;

public class RegisterSecondActivity extends BaseActivity {
    /**
     * Created with the activity on the main thread, so timeRunnable runs there and can update
     * views.
     */
    private Handler timeHandler = new Handler();
    private String phoneNum;

    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.header_view)
    HeaderView headerView;

    private RegisterPresenter registerPresenter;
    /**
     * A separate presenter is used because each presenter is built around a single callback view.
     */
    private RegisterPresenter confirmMobilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regitser_sencond);
        ButterKnife.bind(this);
        registerPresenter = new RegisterPresenter(mContext, sendValidateView);

        confirmMobilePresenter = new RegisterPresenter(mContext, confirmMobileView);
        // The number comes from RegisterFristActivity; without the extra, this field is null.
        phoneNum = getIntent().getStringExtra("phone");

        initView();
    }

    private void initView() {
        headerView.setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }
        });
        if (CommonData.registerForgetFlag == 1) {
            headerView.setHeader("注册");
        } else if (CommonData.registerForgetFlag == 2) {
            headerView.setHeader("忘记密码");
        }
        // This listener replaces the one ButterKnife attached in bind, so taps on tvNum are
        // handled here. A tap sends a new code and restarts the countdown from 60.
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendValidate();
                CommonData.timeNum = 60;
                timeHandler.post(timeRunnable);
                tvNum.setClickable(false);
                tvNum.setTextColor(getResources().getColor(R.color.smallTextColor));
            }
        });

        // timeNum stays at 60 only when no countdown is running. If the user comes back
        // mid-countdown, for example at 42, no new code is sent, and the runnable posted below
        // continues from 42.
        if (CommonData.timeNum == 60) {
            sendValidate();
        }

        // The resend view stays disabled until timeRunnable counts down to zero.
        timeHandler.post(timeRunnable);
        tvNum.setClickable(false);

        tvNum.setTextColor(getResources().getColor(R.color.smallTextColor));
    }


    private void sendValidate() {
        registerPresenter.sendValidate(phoneNum);
    }


    @OnClick({R.id.tv_num, R.id.btn_next, R.id.tv_login})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // This case is not reached from taps on tvNum, because initView replaced its
            // ButterKnife listener.
            case R.id.tv_num:

                break;
            case R.id.btn_next:

                String code = etNum.getText().toString().trim();
                // The only local check is that the code is not empty, and the presenter judges the
                // rest.
                if (!code.isEmpty()) {

                    confirmMobilePresenter.confirmMobile(phoneNum, code);
                } else {
                    ToastUtils.showShort(mContext, "输入内容不能为空！");
                }
                break;
            case R.id.tv_login:

                startActivity(new Intent(this, LoginActivity.class));

                // 关闭注册相关界面
                AppManager.getAppManager().finishActivity(RegisterFristActivity.class);
                AppManager.getAppManager().finishActivity(RegisterSecondActivity.class);
                AppManager.getAppManager().finishActivity(RegisterThirdActivity.class);

                break;
        }
    }


    /**
     * 发送验证码接口
     */
    SendValidateRegisterView sendValidateView = new SendValidateRegisterView() {
        @Override
        public void onSendSuccess() {
            ToastUtils.showShort(mContext, "发送验证码成功");
            tvNotify.setText("已向您的手机发送验证码，请注意查收");
        }

        @Override
        public void onError(String message) {
            ToastUtils.showErrorStatus(mContext, message);

            // The hint text also changes on failure, so the user knows the code did not go out.
            tvNotify.setText("发送失败，请检查网络");
        }
    };


    /**
     * 验证接口
     */
    ConfirmMobileRegisterView confirmMobileView = new ConfirmMobileRegisterView() {
        @Override
        public void onFinish(String token) {

            // Step three receives the token from the confirmation together with the same number.
            Intent intent = new Intent(RegisterSecondActivity.this, RegisterThirdActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("phone", phoneNum);
            startActivity(intent);
        }

        @Override
        public void onError(String message) {
            ToastUtils.showErrorStatus(mContext, message);
            tvNotify.setText("验证错误，请重新发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the runnable cannot touch views after destruction. timeNum
        // keeps its value, and the next visit resumes from it.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(timeRunnable);
        }
        registerPresenter = null;
        confirmMobilePresenter = null;
        super.onDestroy();
    }

    /**
     * Each run shows timeNum and then decrements it. Starting from 60, the first run shows 60 and
     * leaves 59. The run that begins at 1 drops the count to 0 and at once restores the label,
     * resets timeNum to 60 and re-enables tvNum. That happens after 59 one-second delays.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            tvNum.setText(CommonData.timeNum + "s后重新获取");
            CommonData.timeNum--;
            if (CommonData.timeNum <= 0) {
                CommonData.timeNum = 60;
                tvNum.setText("发送验证码");
                tvNotify.setText("");
                tvNum.setClickable(true);
                tvNum.setTextColor(getResources().getColor(R.color.mainColor));
                timeHandler.removeCallbacks(timeRunnable);
            } else {
                timeHandler.postDelayed(timeRunnable, 1000);
            }
        }
    };

}
