/*
 * Edits five classroom defaults as toggle buttons that are loaded from the server and saved back
 * to it. onCreate first fills the toggles from locally stored user info. Each onResume asks the
 * server for the current defaults, writes them into stored user info, and refills the toggles from
 * storage. The header's right button sends every toggle as "1" or "0", and the screen closes once
 * the server confirms. Each of the two presenters has its own listener field.
 */
package com.ralnoren.khb.ui.setting.item;

import android.os.Bundle;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.DefaultConfConfigBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.ConfPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.conf.EditDefaultConfConfigView;
import com.ralnoren.khb.view.conf.GetDefaultConfConfigView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.HashMap;

/**
 * 设置--教室设置
 */
public class SettingConfSettingActivity extends BaseActivity {
    @BindView(R.id.btn_auto_silence)
    ToggleButton btnAutoSilence;
    @BindView(R.id.btn_auto_link)
    ToggleButton btnAutoLink;
    @BindView(R.id.btn_auto_camera_on)
    ToggleButton btnAutoCameraOn;
    @BindView(R.id.btn_show_conf_duration)
    ToggleButton btnShowConfDuration;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.btn_beauty_camera)
    ToggleButton btnBeautyCamera;
    /**
     * This presenter sends the edited settings. Its results go to editDefaultConfConfigView.
     */
    private ConfPresenter editDefaultConfConfigPersenter;//保存教室设置
    /**
     * This presenter fetches the settings. Its results go to getDefaultConfConfigView.
     */
    private ConfPresenter getDefaultConfConfigPersenter;//获取教室设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_conf_setting);
        ButterKnife.bind(this);
        // The listener fields are initialized when the object is constructed, before onCreate
        // runs, so they are already non-null when passed in here.
        editDefaultConfConfigPersenter = new ConfPresenter(editDefaultConfConfigView);
        getDefaultConfConfigPersenter=new ConfPresenter(getDefaultConfConfigView);
        initHeaderView();
        // This shows the stored values at once, before the server reply arrives from onResume.
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editDefaultConfConfigPersenter = null;
        getDefaultConfConfigPersenter=null;
    }

    private void initHeaderView() {
        headerView.setHeader("教室设置").setRightText("保存").setLeftText("取消").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {
                // Saving happens only through this button. Toggling a switch changes nothing until
                // save is pressed.
                updateDate();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The defaults are fetched on every return to the front. A reply replaces the toggle
        // states, including unsaved changes.
        getDefaultConfConfigPersenter.getDefaultConfConfig(SpUtils.getToken(mContext));
    }

    private void refreshView() {
        UserInfoBean bean = SpUtils.getUserInfo(mContext);
        // Any value other than "0" turns the toggle on. A null value throws NullPointerException
        // from equals, so every stored field must be present.
        if (bean.getAudio_auto_link().equals("0")) {
            btnAutoLink.setChecked(false);
        } else {
            btnAutoLink.setChecked(true);
        }
        if (bean.getAuto_silence().equals("0")) {
            btnAutoSilence.setChecked(false);
        } else {
            btnAutoSilence.setChecked(true);
        }
        if (bean.getAuto_camera_on().equals("0")) {
            btnAutoCameraOn.setChecked(false);
        } else {
            btnAutoCameraOn.setChecked(true);
        }
        if (bean.getShow_conf_duration().equals("0")) {
            btnShowConfDuration.setChecked(false);
        } else {
            btnShowConfDuration.setChecked(true);
        }
        if (bean.getBeauty_camera().equals("0")) {
            btnBeautyCamera.setChecked(false);
        } else {
            btnBeautyCamera.setChecked(true);
        }
    }

    /**
     * 更新数据
     */
    private void updateDate() {
        // Checked becomes 1 and unchecked becomes 0. For example, with only auto link and beauty
        // camera on, the call below sends "1","0","0","0","1".
        int audio_auto_link = btnAutoLink.isChecked() ? 1 : 0;
        int auto_silence = btnAutoSilence.isChecked() ? 1 : 0;
        int auto_camera_on = btnAutoCameraOn.isChecked() ? 1 : 0;
        int show_conf_duration = btnShowConfDuration.isChecked() ? 1 : 0;
        int beauty_camera = btnBeautyCamera.isChecked() ? 1 : 0;
        // The arguments go in the order audio_auto_link, auto_silence, auto_camera_on,
        // show_conf_duration, beauty_camera, which differs from the field order. Appending ""
        // turns each int into the string "1" or "0".
        editDefaultConfConfigPersenter.editDefaultConfConfig(SpUtils.getToken(mContext), audio_auto_link + "", auto_silence + "", auto_camera_on + "", show_conf_duration + "", beauty_camera + "");
    }

    //获取教室设置监听
    GetDefaultConfConfigView getDefaultConfConfigView=new GetDefaultConfConfigView() {
        @Override
        public void onSuccess(DefaultConfConfigBean bean) {
            // The keys match the names that refreshView reads through UserInfoBean. Saving the
            // server values into stored info is how they reach the toggles.
            HashMap<String, String> map=new HashMap<>();
            map.put("audio_auto_link",bean.getAudio_auto_link());
            map.put("auto_silence",bean.getAuto_silence());
            map.put("auto_camera_on",bean.getAuto_camera_on());
            map.put("show_conf_duration",bean.getShow_conf_duration());
            map.put("beauty_camera",bean.getBeauty_camera());
            SpUtils.saveUserInfo(mContext,map);
            // The refresh must follow saveUserInfo, because refreshView reads from storage, not
            // from this bean.
            refreshView();
        }

        @Override
        public void onError(String errorStr) {
            // After a failed fetch, the toggles keep the values last loaded from storage.
            ToastUtils.showErrorStatus(mContext, errorStr);

        }
    };
    //保存教室设置监听
    EditDefaultConfConfigView editDefaultConfConfigView=new EditDefaultConfConfigView() {
        @Override
        public void onSuccess(String msg) {
            // The screen closes only after the server confirms. On failure it stays open with the
            // user's edits still in place.
            ToastUtils.showShort(mContext, "保存成功");
            AppManager.getAppManager().finishActivity();
        }

        @Override
        public void onError(String errorStr) {
            ToastUtils.showErrorStatus(mContext, errorStr);
        }
    };
}
