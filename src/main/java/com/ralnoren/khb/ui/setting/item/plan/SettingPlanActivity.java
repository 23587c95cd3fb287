/*
 * Shows the user's plan as AccountVipActivity.getPremiumName applied to the premium value stored
 * in SpUtils.
 */
package com.ralnoren.khb.ui.setting.item.plan;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.ui.setting.item.accountVip.AccountVipActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 设置--我的计划：显示当前的套餐（用户类型）
 */
public class SettingPlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plan text is set once per creation, so unlike the account screen it is not refreshed
        // on resume, and an unknown premium leaves only the "当前计划：" prefix.
        setContentView(R.layout.activity_setting_plan);
        ((HeaderView) findViewById(R.id.header_view)).setHeader("我的计划").setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Back closes the screen through AppManager.
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        ((TextView) findViewById(R.id.tv_plan)).setText("当前计划："
                + AccountVipActivity.getPremiumName(SpUtils.getUserInfo(mContext).getPremium()));
    }
}
