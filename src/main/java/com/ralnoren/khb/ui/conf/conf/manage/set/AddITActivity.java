/*
 * Implements a screen for one of ten device types, with account, password and name fields and a
 * header title chosen by the "number" intent extra. The details link opens ITDetailsActivity and
 * passes the same index along. Both save buttons only show a toast and send nothing.
 */
package com.ralnoren.khb.ui.conf.conf.manage.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.widget.Common.HeaderView;

public class AddITActivity extends BaseActivity {
    /**
     * Ten titles, so the "number" extra must be 0 to 9; initHeader indexes this array directly.
     */
    String[] mTitles = {"环景网真视频终端", "双屏双显视频终端", "Khb plus智能电视终端", "三屏便携智能终端", "Khb Pro 智能电视终端",
            "Maxhub智能会议平板终端", "鸿合智能会议平板", "添加H323/SIP设备", "添加智能平板设备", "添加智能终端设备"};
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_my_name)
    EditText etMyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_it);
        ButterKnife.bind(this);
        initHeader();
    }

    private void initHeader() {
        headerView.setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        // When the extra is absent, the default 0 selects the first title.
        headerView.setHeader(mTitles[getIntent().getIntExtra("number", 0)]);
    }


    @OnClick({R.id.tv_details, R.id.btn_save, R.id.btn_save_next})
    public void onViewClicked(View view) {
        // There is no input check here, so the details link works even with empty fields.
        switch (view.getId()) {
            case R.id.tv_details:
                Intent intent=new Intent(mContext,ITDetailsActivity.class);
                // Forwards the same index under the key "flag"; for example, number 5 is passed on
                // as flag 5, and a missing extra is passed as 0.
                intent.putExtra("flag",getIntent().getIntExtra("number",0));
                startActivity(intent);
                break;
            case R.id.btn_save:
                // Both save buttons end the same way, with a toast and no request.
                ToastUtils.showShort(mContext,"暂时不能添加");
                break;
            case R.id.btn_save_next:
                ToastUtils.showShort(mContext,"暂时不能添加");
                break;
        }
    }
}
