/*
 * Implements a form for adding an H.323 device by name and IP address, with a radio choice between
 * H.323 and SIP. Both save buttons check the two fields and then, for H.323, send the stored
 * token, name and IP through ContactPresenter; the SIP choice only shows a toast. The presenter
 * reports back through the AddH323DeviceView callbacks on this activity. The isContinueSave flag
 * links the button press to that later callback: when the request succeeds, it decides whether to
 * close the screen or clear the form for another entry.
 */
package com.ralnoren.khb.ui.conf.conf.manage.set;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.AddH323DeviceView;
import com.ralnoren.khb.widget.Common.HeaderView;

public class AddH323Activity extends BaseActivity implements AddH323DeviceView {
    /**
     * Header titles chosen by the "number" intent extra, so that extra must be 0 to 4; any other
     * value makes the lookup in initHeader throw ArrayIndexOutOfBoundsException.
     */
    String[] mTitles = {"Polycom视频终端", "Polycom多点MCU", "华为视频终端和MCU", "思科视频终端和MCU", "添加H323/SIP设备"};
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.rb_h323)
    RadioButton rbH323;
    @BindView(R.id.rb_sip)
    RadioButton rbSip;
    @BindView(R.id.et_my_ip)
    EditText etMyIp;
    @BindView(R.id.et_my_name)
    EditText etMyName;
    @BindView(R.id.rg_choose_device)
    RadioGroup rgChooseDevice;
    private ContactPresenter mAddH323DevicePresenter;
    /**
     * Written by the button that sent the request and read in onAddH323DeviceSuccess. The field is
     * shared, so if requests overlap, the most recent click decides what the success callback
     * does.
     */
    private boolean isContinueSave = false;
    /**
     * Starts true, so the H.323 branch is taken until a change event reports the SIP button.
     */
    private boolean isChooseH323 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_h323);
        ButterKnife.bind(this);
        // The presenter gets this activity as its view, so results arrive through onError and
        // onAddH323DeviceSuccess.
        mAddH323DevicePresenter = new ContactPresenter(this);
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
        // A missing extra gives index 0, the first title; for example, number=3 shows the fourth
        // title.
        headerView.setHeader(mTitles[getIntent().getIntExtra("number", 0)]);
        rgChooseDevice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons fall through and leave the flag as it was.
                switch (checkedId) {
                    case R.id.rb_h323:
                        isChooseH323 = true;
                        break;
                    case R.id.rb_sip:
                        isChooseH323 = false;
                        break;
                }
            }
        });
    }


    /**
     * The empty-field check runs before the switch on the id, so the tv_details click is also
     * stopped by empty fields; once past the check, that case does nothing.
     */
    @OnClick({R.id.tv_details, R.id.btn_save, R.id.btn_save_next})
    public void onViewClicked(View view) {
        String name = etMyName.getText().toString().trim();
        String ip = etMyIp.getText().toString().trim();
        // Values are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ip)) {
            ToastUtils.showShort(mContext, "IP地址/设备名字 不能为空");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_details:
                break;
            case R.id.btn_save:
                // The flag is set before the request is sent, so the success callback sees the
                // choice made by this button.
                isContinueSave = false;
                if (isChooseH323) {
                    mAddH323DevicePresenter.addH323Device(SpUtils.getToken(mContext),name,ip);
                } else {
                    ToastUtils.showShort(mContext, "目前不能添加");
                }
                break;
            case R.id.btn_save_next:
                // Same request as plain save; only the flag differs, which makes the success
                // callback clear the form instead of closing.
                isContinueSave = true;
                if (isChooseH323) {
                    mAddH323DevicePresenter.addH323Device(SpUtils.getToken(mContext),name,ip);
                } else {
                    ToastUtils.showShort(mContext, "目前不能添加");
                }
                break;

        }
    }

    @Override
    public void onError(String message) {
        // Errors are only shown; the entered values stay in place so the user can retry.
        ToastUtils.showErrorStatus(mContext,message);
    }

    @Override
    public void onAddH323DeviceSuccess(BaseBean baseBean) {
        ToastUtils.showShort(mContext,"添加成功");
        // Plain save closes the screen. Save-and-next empties both text fields but keeps the
        // H.323/SIP choice and the header.
        if (!isContinueSave){
            AppManager.getAppManager().finishActivity();
        }else {
            etMyIp.setText("");
            etMyName.setText("");
        }
    }
}
