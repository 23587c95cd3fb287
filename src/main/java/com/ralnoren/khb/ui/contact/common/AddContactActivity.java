/*
 * Lets the user add a contact either by typing a phone number or account, or by opening the local
 * contact list in "self" mode. A typed value is checked for length in InputPhoneDialog's callback,
 * then passed with the stored token to ContactPresenter.addContact. The presenter reports back
 * through this activity's AddContactView methods, and both outcomes end in a toast.
 */
package com.ralnoren.khb.ui.contact.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.AddContactView;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Dialog.InputPhoneDialog;

/**
 * 添加联系人
 */
public class AddContactActivity extends BaseActivity implements AddContactView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ll_search_mobile)
    LinearLayout llSearchMobile;
    @BindView(R.id.ll_mobile_list)
    LinearLayout llMobileList;

    /**
     * Created in onCreate with this activity as its view. The dialog callback uses it, so the
     * dialog can only work once onCreate has run.
     */
    private ContactPresenter addContactPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);
        // Passing this makes onAddContactSuccess and onError below the presenter's callbacks.
        addContactPresenter = new ContactPresenter(this);
        initView();
    }

    /**
     * 初始化头部
     */
    private void initView(){
        headerView.setHeader("添加联系人")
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

    @OnClick({R.id.ll_search_mobile,R.id.ll_mobile_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mobile_list:
                Intent intent = new Intent(mContext,LocalContactListActivity.class);
                // "self" marks a personal contact, where AddCompanyUserActivity passes "company"
                // to the same screen.
                intent.putExtra("flag","self");
                startActivity(intent);
                break;
            case R.id.ll_search_mobile:
                popuAddContactAlertView();
                break;
        }
    }
    /**
     * 添加联系人弹窗
     */
    private void popuAddContactAlertView() {
        // Declared final so the listener created next can dismiss this same dialog instance.
        final InputPhoneDialog inputPhoneDialog = new InputPhoneDialog(mContext, R.style.normal_dialog)
                .setHeader("添加联系人");
        inputPhoneDialog.setOnclickListener(new InputPhoneDialog.OnclickListener() {

            @Override
            public void onclick(String phoneNum) {
                // Only the length after trimming is checked, so any 11 characters pass, digits or
                // not. The trimmed value is what is sent.
                if(phoneNum.trim().length()!=11){
                    ToastUtils.showShort(mContext,"请输入11位的手机号/账号");
                    return;
                }
                // The fixed "1" and the two empty strings are passed through as they are. For
                // example, " 12345678901 " trims to 11 characters and is sent without the spaces.
                addContactPresenter.addContact(SpUtils.getToken(mContext),"1",phoneNum.trim(),"","");
                // Dismissal follows only a sent request. A value of the wrong length returns early
                // with a toast and leaves the dialog open for correction.
                inputPhoneDialog.dismiss();
            }
        });
        inputPhoneDialog.show();
    }

    @Override
    public void onAddContactSuccess(String message) {
        // The server's message is ignored, and a fixed success text is shown instead.
        ToastUtils.showShort(mContext,"添加联系人成功");
    }

    @Override
    public void onError(String error) {
        // The error string is handed to showErrorStatus unchanged. The dialog has already closed
        // by the time this arrives.
        ToastUtils.showErrorStatus(mContext,error);
    }
}
