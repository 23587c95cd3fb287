/*
 * Shows the system notification screen, which has only a header whose left button closes the
 * activity.
 */
package com.ralnoren.khb.ui.setting.item;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 系统通知
 */
public class SettingSystemNotifyActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_system_notify);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerView.setHeader("系统通知").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
