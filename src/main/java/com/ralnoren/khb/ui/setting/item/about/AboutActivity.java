/*
 * Shows a header with a back button and writes the version returned by CommonUtils.getVersionCode
 * into tv_version, prefixed with "版本号：".
 */
package com.ralnoren.khb.ui.setting.item.about;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.CommonUtils;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 设置--关于：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((HeaderView) findViewById(R.id.header_view)).setHeader("关于").setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The back button closes through AppManager rather than a direct finish
                        // call.
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + CommonUtils.getVersionCode(mContext));
    }
}
