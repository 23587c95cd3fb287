/*
 * Shows four message-notification switches whose state is kept only in local storage through
 * SpUtils. There is no save button. Any switch change immediately writes the current state of all
 * four. refreshView sets the stored states before it attaches the shared listener.
 */
package com.ralnoren.khb.ui.setting.item;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.setting.MesNotifyBean;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.ChooseNormalItemView;

/**
 * 消息通知
 */
public class SettingMesNotifyActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.cniv_msg_notify)
    ChooseNormalItemView cnivMsgNotify;
    @BindView(R.id.cniv_voice)
    ChooseNormalItemView cnivVoice;
    @BindView(R.id.cniv_shake)
    ChooseNormalItemView cnivShake;
    @BindView(R.id.cniv_show_contact)
    ChooseNormalItemView cnivShowContact;
    /**
     * This listener is shared by all four switches and is created in refreshView.
     */
    private CompoundButton.OnCheckedChangeListener checkedlistener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mes_notify);
        ButterKnife.bind(this);

        initHeaderView();
        refreshView();
    }

    private void refreshView() {
        MesNotifyBean bean = SpUtils.getMesNotify(mContext);
        // The initial states are set before any listener is attached, so loading them does not
        // write back to storage.
        cnivMsgNotify.getmTbtn().setChecked(bean.isMesNotify());
        cnivShake.getmTbtn().setChecked(bean.isShake());
        cnivVoice.getmTbtn().setChecked(bean.isVoice());
        cnivShowContact.getmTbtn().setChecked(bean.isShowContact());

        // One listener serves every switch. It ignores which button changed and saves all four
        // current states, so storage always matches the whole screen.
        checkedlistener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The arguments go in the order message notify, shake, voice, show contact, which
                // differs from the field order where voice comes before shake.
                SpUtils.saveMesNotify(mContext, cnivMsgNotify.getmTbtn().isChecked(),
                        cnivShake.getmTbtn().isChecked(), cnivVoice.getmTbtn().isChecked()
                        , cnivShowContact.getmTbtn().isChecked());
            }
        };
        cnivMsgNotify.getmTbtn().setOnCheckedChangeListener(checkedlistener);
        cnivVoice.getmTbtn().setOnCheckedChangeListener(checkedlistener);
        cnivShake.getmTbtn().setOnCheckedChangeListener(checkedlistener);
        cnivShowContact.getmTbtn().setOnCheckedChangeListener(checkedlistener);
    }

    private void initHeaderView() {
        headerView.setHeader("消息通知").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
