/*
 * Shows account details. After binding the header and seven item views, it fills only the name
 * item's subtitle, using the nickname from the stored user info; the header's left button closes
 * the screen through AppManager.
 */
package com.ralnoren.khb.ui.conf.conf.manage.account;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.ni_account_type)
    NormalItemView niAccountType;

    @BindView(R.id.ni_account_name)
    NormalItemView niAccountName;

    @BindView(R.id.ni_account_subname)
    NormalItemView niAccountSubname;

    @BindView(R.id.ni_account_role)
    NormalItemView niAccountRole;

    @BindView(R.id.ni_account)
    NormalItemView niAccount;

    @BindView(R.id.ni_account_confnumber)
    NormalItemView niAccountConfnumber;

    @BindView(R.id.ni_account_up)
    NormalItemView niAccountUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, since the binding resolves all eight views from this layout.
        setContentView(R.layout.activity_account_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerView.setHeader("账号管理").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Needs bind to have run so that niAccountName is non-null. The nickname is read once per
        // onCreate and is not refreshed while the screen stays open.
        niAccountName.setTvSubName(SpUtils.getUserInfo(mContext).getNickname());
    }

    @OnClick(R.id.ni_account_up)
    public void onViewClicked() {

    }
}
