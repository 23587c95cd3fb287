/*
 * Shows the signed-in user's nickname, role and account type, all read from locally stored user
 * info, and opens the name editor when the name row is tapped. onCreate binds the views and sets
 * up the header. onResume reads the stored info again each time the screen comes to the front, so
 * a name changed in the editor shows up on return. The tap handler reads the nickname from storage
 * again rather than from the row.
 */
package com.ralnoren.khb.ui.setting.item;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.ui.setting.item.userInfo.UserInfoNameActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;

/**
 * 账号信息
 */
public class AccountInfoActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ni_name)
    NormalItemView niName;
    @BindView(R.id.ni_role)
    NormalItemView niRole;
    @BindView(R.id.ni_type)
    NormalItemView niType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ButterKnife.bind(this);

        initHeader();
    }

    private void initHeader() {
        headerView.setHeader("账号信息").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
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
        // Read in onResume, not onCreate, so that every return to this screen shows the latest
        // stored values.
        UserInfoBean bean = SpUtils.getUserInfo(mContext);
        niName.setTvSubName(bean.getNickname());
        niRole.setTvSubName(bean.getRole());
        // Only "1", "2" and "3" map to a label; any other value leaves the type row's text as it
        // was. getPremium must not return null, because a switch on a null String throws
        // NullPointerException.
        switch (bean.getPremium()) {
            case "1":
                niType.setTvSubName("普通用户");
                break;
            case "2":
                niType.setTvSubName("专业用户");
                break;
            case "3":
                niType.setTvSubName("协作用户");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ni_name)
    public void onViewClicked() {
        Intent intent = new Intent(mContext,UserInfoNameActivity.class);
        // The editor receives the current stored nickname under the key "name".
        intent.putExtra("name", SpUtils.getUserInfo(mContext).getNickname());
        startActivity(intent);
    }
}
