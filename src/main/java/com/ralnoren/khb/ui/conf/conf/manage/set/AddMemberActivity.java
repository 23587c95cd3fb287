/*
 * Implements an add-member form that checks whether a mobile number is free before creating the
 * member. The header's save button opens an action sheet; both choices set isContinueSave and call
 * addMember, which checks the required fields and asks RegisterPresenter about the mobile number
 * while a progress dialog shows. onAvailableMobileSuccess then, for a free number, checks the
 * fields again and calls ContactPresenter.addMember with the stored token. onAddMemberSuccess
 * either closes the screen or clears the form. Both presenters report to this activity, and
 * onError handles a failure in either step. A picker opened from the sex row sets the sex text and
 * flag.
 */
package com.ralnoren.khb.ui.conf.conf.manage.set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.presenter.RegisterPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.AddMemeberView;
import com.ralnoren.khb.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Dialog.MProgressDialog;
import com.ralnoren.khb.widget.TimeOrOptionSelector.OptionsPickerView;
import com.ralnoren.khb.widget.TimeOrOptionSelector.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class AddMemberActivity extends BaseActivity implements AvailableMobileRegisterView, AddMemeberView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_role)
    EditText etRole;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    /**
     * Created with the context and this view; answers through onAvailableMobileSuccess.
     */
    private RegisterPresenter mAvailableMobilePresenter;
    /**
     * Null until the first addMember, so each callback checks for null before dismissing. The same
     * instance is shown again for the second request.
     */
    private MProgressDialog mProgressDialog;
    private ContactPresenter mAddMemberPresenter;
    /**
     * Rebuilt on every chooseSex call; the button listeners read this field, so it must be
     * assigned before they can run.
     */
    private OptionsPickerView chooseSexOptions;
    /**
     * Set by the action sheet choice and read when the add request succeeds.
     */
    private boolean isContinueSave=false;
    private boolean isMan=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        mAvailableMobilePresenter=new RegisterPresenter(mContext,this);
        mAddMemberPresenter=new ContactPresenter(this);
        initHeader();


    }

    private void initHeader() {
        headerView.setHeader("添加成员").setLeftText("返回").setRightText("保存")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        popupSave();
                    }
                });
        // Prefills from the intent. An absent extra gives null, which the text field shows as
        // empty.
        String mobile=getIntent().getStringExtra("mobile");
        String name=getIntent().getStringExtra("name");
        etName.setText(name);
        etMobile.setText(mobile);
    }

    public void addMember(){
        String mobile = etMobile.getText().toString().trim();
        String sex = tvSex.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String role = etRole.getText().toString().trim();
        // Checks run in the order mobile, name, password; the first empty one shows its toast and
        // ends the call.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(mContext, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(mContext, "名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(mContext, "密码不能为空");
            return;
        }
        // The availability request goes out before the dialog is built, so a very fast reply finds
        // mProgressDialog still null (or the previous one) and skips the dismiss.
        mAvailableMobilePresenter.availableMobile(mobile);
        // A new dialog is built on each attempt and replaces the previous reference.
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
    }
    private void chooseSex() {
        chooseSexOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.e(options1+"==="+option2+"==="+options3);
                // Index 0 is the first list entry and sets the man flag; any other index is
                // treated as the second entry.
                if(options1==0){
                    isMan=true;
                    tvSex.setText("男");
                }else {
                    isMan=false;
                    tvSex.setText("女");
                }
            }
        })
                .setLayoutRes(R.layout.widget_layout_pickerview_text_size_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button cancelButton=  (Button)v.findViewById(R.id.btnCancel);
                        final Button submitButton=(Button) v.findViewById(R.id.btnSubmit);
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseSexOptions.returnData();
                                chooseSexOptions.dismiss();
                            }
                        });
                        // Cancel only closes the picker, so tvSex keeps whatever it showed before.
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseSexOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
        // The order here must match the index test in onOptionsSelect: entry 0 is the one mapped
        // to isMan=true.
        List<String> list=new ArrayList<>();
        list.add("男");
        list.add("女");
        chooseSexOptions.setPicker(list);
        chooseSexOptions.show();
    }

    private  void  popupSave(){
        new AlertView.Builder().setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("保存", "保存并继续添加")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the first destructive button and 1 the second; any other
                        // position matches no case and does nothing.
                        switch (position){
                            case 0:
                                isContinueSave=false;
                                addMember();
                                break;
                            case 1:
                                isContinueSave=true;
                                addMember();
                                break;
                        }
                    }
                })
                .build()
                .setCancelable(true)
                .show();
    }
    @Override
    public void onAvailableMobileSuccess(int available) {
        if(mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
        // Only the value 1 continues to the add request; every other value shows the "already
        // registered" toast and leaves the dialog dismissed.
        if (available == 1) {
            // Fields are read again at reply time, so edits made while waiting are what gets sent.
            String name = etName.getText().toString().trim();
            String mobile = etMobile.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(mContext, "姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(mContext, "密码不能为空");
                return;
            }
            mAddMemberPresenter.addMember(SpUtils.getToken(mContext),name,mobile,password);
            // Shows the dialog dismissed above again for the add request; it is hidden by
            // onAddMemberSuccess or onError.
            mProgressDialog.show();
        } else {
            ToastUtils.showShort(mContext, "手机号已经注册");
        }
    }

    @Override
    public void onError(String message) {
        // Shared by both presenters, so a failure in either the availability check or the add
        // request lands here and hides the dialog.
        ToastUtils.showErrorStatus(mContext,message);
        if(mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onAddMemberSuccess(BaseBean baseBean) {
        if(mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
        // The success toast appears only on plain save. Continuing clears mobile, name and
        // password but leaves sex, email and role as entered.
        if(!isContinueSave){
            ToastUtils.showShort(mContext,"添加成功");
            AppManager.getAppManager().finishActivity();
        }else {
            etPassword.setText("");
            etMobile.setText("");
            etName.setText("");
        }
    }
    /**
     * Only the sex row has an action; the ll_check case matches and does nothing, and cbCheck is
     * not changed here.
     */
    @OnClick({R.id.ll_sex, R.id.ll_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sex:
                chooseSex();
                break;
            case R.id.ll_check:
                break;
        }
    }
}
