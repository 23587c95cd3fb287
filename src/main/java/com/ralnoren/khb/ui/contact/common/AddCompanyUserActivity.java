/*
 * Offers three ways to add a member to the company. One opens AddMemberActivity, one opens
 * LocalContactListActivity with the "company" flag, and the third opens nothing and only shows a
 * toast. Views are bound by ButterKnife in onCreate, and the header's left button hands closing
 * over to AppManager's finishActivity.
 */
package com.ralnoren.khb.ui.contact.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddMemberActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 添加成员
 */
public class AddCompanyUserActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company_user);
        // Binding must come after setContentView, because the lookup searches the window's
        // inflated layout. Without it, headerView stays null and initHeaderView throws
        // NullPointerException.
        ButterKnife.bind(this);
        initHeaderView();
    }

    /**
     * 初始化头部
     */
    private void initHeaderView() {
        // The header calls are chained, so each setter returns the same HeaderView. Only the left
        // button does anything; onRightClick is empty.
        headerView.setHeader("添加成员")
                .setLeftText("返回")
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

    /**
     * One handler serves all three rows and branches on the clicked view's id.
     */
    @OnClick({R.id.ll_arm, R.id.ll_mobile, R.id.ll_wexin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_arm:
                startActivity(new Intent(mContext, AddMemberActivity.class));
                break;
            case R.id.ll_mobile:
                Intent intent = new Intent(mContext, LocalContactListActivity.class);
                // The "company" value tells this entry apart from AddContactActivity's, which
                // opens the same list with "self".
                intent.putExtra("flag", "company");
                startActivity(intent);
                break;
            case R.id.ll_wexin:
                ToastUtils.showShort(mContext, "暂不支持");
                break;
        }
    }



}
