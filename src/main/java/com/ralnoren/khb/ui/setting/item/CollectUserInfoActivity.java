/*
 * Collects a name, company name, position and member value and submits them as two separate
 * requests through two presenters. The screen closes only after both requests report success. The
 * name field is prefilled from stored user info on each onStart. The two Boolean flags are the
 * state shared between the success callbacks. Each callback sets its own flag and then checks
 * both, so the requests may complete in either order. One onError handles failures from both
 * requests.
 */
package com.ralnoren.khb.ui.setting.item;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.UserInfoPresenter;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.userinfo.SetUserInfoView;
import com.ralnoren.khb.view.userinfo.UpdateCompanyNameView;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 收集用户信息
 */
public class CollectUserInfoActivity extends BaseActivity implements UpdateCompanyNameView, SetUserInfoView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_member)
    EditText etMember;
    /**
     * Both presenters get this activity as their view, so their callbacks arrive at the methods
     * below. One instance handles the company-name request and the other handles the user-info
     * request.
     */
    private UserInfoPresenter mUpdateCompanyNamePresenter,mUserInfoPresenter;
    /**
     * The flags start false and are never reset. A success from an earlier tap of save therefore
     * still counts toward a later one.
     */
    private Boolean isUpdateCompanyName = false;
    private Boolean isUpdateUserInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_user_info);
        ButterKnife.bind(this);
        initHeaderView();
        mUpdateCompanyNamePresenter = new UserInfoPresenter(mContext, this);
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
    }

    private void initHeaderView() {
        headerView.setHeader("完善信息");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so on returning to the screen the name field is refilled
        // from storage, replacing any edit in progress.
        refreshView();
    }

    private void refreshView(){
        UserInfoBean bean=SpUtils.getUserInfo(mContext);
        etName.setText(bean.getNickname());
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Every value is trimmed before the empty check, so surrounding whitespace is neither
        // checked nor sent.
        String companyName = etCompanyName.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String position = etPosition.getText().toString().trim();
        String member = etMember.getText().toString().trim();
        if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(name) || TextUtils.isEmpty(position) || TextUtils.isEmpty(member)) {
            ToastUtils.showShort(mContext, "参数不能为空");
            return;
        }
        // Both requests are sent right away without waiting on each other. Either one may finish
        // first.
        mUpdateCompanyNamePresenter.updateCompanyName(SpUtils.getToken(mContext), companyName);
        mUserInfoPresenter.setUserInfo(SpUtils.getToken(mContext), name, "", "", "", position, member);
    }

    @Override
    public void UpdateCompanyNameSuccess(BaseBean baseBean) {
        isUpdateCompanyName = true;
        // The screen closes here only if the user-info request has already succeeded. Otherwise
        // onSetUserInfoSuccess closes it later.
        if (isUpdateCompanyName && isUpdateUserInfo) {
            finish();
        }
    }

    @Override
    public void onSetUserInfoSuccess(String msg) {
        isUpdateUserInfo = true;
        // This mirrors UpdateCompanyNameSuccess: whichever success callback runs second calls
        // finish.
        if (isUpdateCompanyName && isUpdateUserInfo) {
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // An error leaves both flags unchanged and keeps the screen open, so the user can press
        // save again.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
