/*
 * Read-only screen whose two labels come from the user info stored in SpUtils. The labels are
 * filled in onResume rather than in onCreate, so values saved elsewhere while this screen was
 * covered show up on return. getPremiumName is public and static, so the plan screen uses the same
 * mapping.
 */
package com.ralnoren.khb.ui.setting.item.accountVip;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 设置--帐号VIP：显示当前的用户类型和角色（只读）
 */
public class AccountVipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_vip);
        ((HeaderView) findViewById(R.id.header_view)).setHeader("帐号VIP").setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume; the profile is not cached in a field.
        UserInfoBean bean = SpUtils.getUserInfo(mContext);
        ((TextView) findViewById(R.id.tv_premium)).setText("用户类型：" + getPremiumName(bean.getPremium()));
        ((TextView) findViewById(R.id.tv_role)).setText("角色：" + (bean.getRole() == null ? "" : bean.getRole()));
    }

    /**
     * premium 与账号信息页相同："1" 普通用户，"2" 专业用户，"3" 协作用户
     */
    public static String getPremiumName(String premium) {
        // Calling equals on the literal means a null premium does not throw; null or an unlisted
        // code such as "4" falls through to "".
        if ("1".equals(premium)) {
            return "普通用户";
        } else if ("2".equals(premium)) {
            return "专业用户";
        } else if ("3".equals(premium)) {
            return "协作用户";
        }
        return "";
    }
}
