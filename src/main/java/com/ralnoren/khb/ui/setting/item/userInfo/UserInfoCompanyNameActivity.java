/*
 * Screen that edits the company name. The right header button sends the trimmed input with the
 * stored token through UserInfoPresenter. The presenter answers through UpdateCompanyNameSuccess
 * or onError on this activity. On success the new name is written into the stored user info before
 * the screen closes, so the details screen shows it when it resumes.
 */
package com.ralnoren.khb.ui.setting.item.userInfo;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.presenter.UserInfoPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.userinfo.UpdateCompanyNameView;
import com.ralnoren.khb.widget.Common.HeaderView;

public class UserInfoCompanyNameActivity extends BaseActivity implements UpdateCompanyNameView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Holds the value last sent, so the success callback saves exactly what was submitted, not
     * what the field contains by then.
     */
    private String mCompanyName = "";
    private UserInfoPresenter mUpdateCompanyNamePersenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_company_name);
        ButterKnife.bind(this);
        mUpdateCompanyNamePersenter = new UserInfoPresenter(mContext, this);
        initHeaderView();
    }

    private void initHeaderView() {
        // The stored name is shown as a hint, not as text. The field therefore starts empty, and
        // submitting without typing fails the empty check.
        etName.setHint(SpUtils.getUserInfo(mContext).getCompany_name());
        headerView.setHeader("公司名称")
                .setRightText("修改")
                .setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        mCompanyName = etName.getText().toString().trim();
                        if (TextUtils.isEmpty(mCompanyName)) {
                            ToastUtils.showShort(mContext, "公司名不能为空");
                            return;
                        }
                        mUpdateCompanyNamePersenter.updateCompanyName(SpUtils.getToken(mContext), mCompanyName);
                    }
                });
    }

    @Override
    public void UpdateCompanyNameSuccess(BaseBean data) {
        SpUtils.saveUserInfo(mContext, "company_name", mCompanyName);
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onError(String msg) {
        // On failure the screen stays open with the typed name.
        ToastUtils.showErrorStatus(mContext, msg);
    }

}
