/*
 * Binds the meeting menu bar's views under a root view and sends each click to a
 * KhbMenuController. The host calls the setters to refresh the share, video-enable, microphone and
 * title widgets. The constructor looks up every view and registers this object as the single click
 * listener, so onClick dispatches by view id. Two flags hold local state: mute mirrors the last
 * value given to updateMicroPhoneBtn and decides what the speak button asks for, while isLouder is
 * flipped each time the speaker switch is tapped. setSharePresenter must be called before the
 * share button is tapped, because onClick reads the button type from the presenter.
 */
package com.fenronix.khb.ui.host;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.jni.AudioRequest;
import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.ui.host.share.SharePresenter;
import com.fenronix.khb.ui.widget.TabBottom;
import com.fenronix.khb.utils.KhbLog;
import com.fenronix.khb.utils.TextUtils;

public class MenuDelegate implements View.OnClickListener{
    private View mMenuView;
    private KhbMenuController mControler;
    private SharePresenter mSharePresenter;

    private ImageView mSwitchCamera;
    private ImageView mLouderSpeakImg;
    private TextView mLouderSpeakTv;

    private TabBottom mMoreBtn;
    private TabBottom mUserBtn;
    private TabBottom mShareBtn;
    private TabBottom mSpeakBtn;
    private TabBottom mCloseCamera;
    private TabBottom mVideoEnableBtn;

    private TextView mTitleView;

    private TextView mEndBtn;


    /**
     * Starts true to match the "申请发言" label set in initView; a tap asks the controller for !mute,
     * and the label only changes when updateMicroPhoneBtn is called back.
     */
    private boolean mute=true;
    /**
     * Starts false on every new delegate and is inverted only by taps on the speaker switch or its
     * text in onClick.
     */
    private boolean isLouder=false;


    public MenuDelegate(KhbMenuController controler, View root){
        mMenuView=root;
        mControler=controler;

        // initView must run first, because initEvent attaches the listener to mEndBtn, which
        // initView looks up.
        initView();
        initEvent();

    }

    public void setSharePresenter(SharePresenter sharePresenter){
        this.mSharePresenter=sharePresenter;
    }

    private void initView() {

        mSwitchCamera= (ImageView) mMenuView.findViewById(R.id.id_switch_camera);
        mSwitchCamera.setOnClickListener(this);

        mEndBtn= (TextView) mMenuView.findViewById(R.id.id_end);

        mMoreBtn= (TabBottom) mMenuView.findViewById(R.id.id_more);
        mMoreBtn.setImageRes(R.mipmap.icon_more);
        mMoreBtn.setText("更多");
        mMoreBtn.setOnClickListener(this);

        mUserBtn= (TabBottom) mMenuView.findViewById(R.id.id_client_list);
        mUserBtn.setImageRes(R.mipmap.icon_client_list);
        mUserBtn.setText("参会人");
        mUserBtn.setOnClickListener(this);

        mShareBtn= (TabBottom) mMenuView.findViewById(R.id.id_share_btn);
        mShareBtn.setOnClickListener(this);



        mSpeakBtn= (TabBottom) mMenuView.findViewById(R.id.id_speak_btn);
        mSpeakBtn.setImageRes(R.mipmap.conf_can_no_speak);
        mSpeakBtn.setText("申请发言");
        mSpeakBtn.setOnClickListener(this);

        mVideoEnableBtn = (TabBottom) mMenuView.findViewById(R.id.id_enable_camera);
        mVideoEnableBtn.setImageRes(R.mipmap.enable_camera);
        mVideoEnableBtn.setText("禁用视频");
        mVideoEnableBtn.setOnClickListener(this);


        mTitleView= (TextView) mMenuView.findViewById(R.id.id_title);

        mLouderSpeakTv= (TextView) mMenuView.findViewById(R.id.id_louder_switch_text);
        mLouderSpeakImg= (ImageView) mMenuView.findViewById(R.id.id_louder_switch);
        mLouderSpeakImg.setOnClickListener(this);
        mLouderSpeakTv.setOnClickListener(this);
        mMenuView.findViewById(R.id.ib_multi_language_dialog).setOnClickListener(this);

    }

    private void initEvent() {
        mEndBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_end) {
            mControler.showExitConfirm();
        } else if (id == R.id.id_client_list) {
            mControler.openUserLayout();
        } else if (id == R.id.id_more) {
            mControler.showMoreLayout();
        } else if (id == R.id.id_share_btn) {
            // Passes the presenter's current share state so the controller can pick the matching
            // action; mSharePresenter is null until setSharePresenter has been called.
            mControler.ShareMenuClick(mSharePresenter.getShareBtnType());
        } else if (id == R.id.id_switch_camera) {
            mControler.switchCamera();
        } else if (id == R.id.id_enable_camera) {
            mControler.changeCameraEnable();
        } else if (id == R.id.id_speak_btn) {
            mControler.setMuteMicrophone(!mute);
        } else if (id == R.id.id_louder_switch_text || id == R.id.id_louder_switch) {
            // The flag is read before it is inverted. Starting from false, the first tap calls
            // MuteSpeaker with false, shows "开" and leaves isLouder true; the second tap mutes and
            // shows "关".
            if (isLouder){
                AudioRequest.getInstance().MuteSpeaker(Holder.getInstance().getConf().getId(),Holder.getInstance().getSelf().getId(),true);
                mLouderSpeakTv.setText("关");
            }else {
                AudioRequest.getInstance().MuteSpeaker(Holder.getInstance().getConf().getId(),Holder.getInstance().getSelf().getId(),false);
                mLouderSpeakTv.setText("开");
            }
            isLouder=!isLouder;
        } else if (id == R.id.ib_multi_language_dialog) {
            mControler.showMultiLanguageDialog();
        }
    }

    /**
     * 刷新共享按钮界面
     */
    public void setShareBtn(SharePresenter.ShareBtnType shareBtnType) {
        // The default label is set first and only APPLY_RED replaces it, so every other type keeps
        // "共享" and differs only by icon.
        mShareBtn.setText("共享");
        switch (shareBtnType){
            case APPLY_RED:
                mShareBtn.setImageRes(R.mipmap.share_apply);
                mShareBtn.setText("申请共享");
                break;
            case APPLY_BLUE:
                mShareBtn.setImageRes(R.mipmap.share_applying);
                break;
            case CLOSE_RED:
                mShareBtn.setImageRes(R.mipmap.share_close);
                KhbLog.e("close");
                break;
            case NORMAL_GREEN:
                mShareBtn.setImageRes(R.mipmap.share_normal);
                break;
            case SHARING_GREEN:
                mShareBtn.setImageRes(R.mipmap.shareing_free_apply);
                break;
        }
    }

    /**
     * true shows the "启用视频" offer with the disabled-camera icon; false restores the state initView
     * sets.
     */
    public void setVideoEnableBtn(boolean disable) {
        if(disable){
            mVideoEnableBtn.setText("启用视频");
            mVideoEnableBtn.setImageRes(R.mipmap.no_enable_camera);
        }else{
            mVideoEnableBtn.setText("禁用视频");
            mVideoEnableBtn.setImageRes(R.mipmap.enable_camera);
        }
    }

    /**
     * 更新麦克风状态
     */
    public void updateMicroPhoneBtn(boolean mute) {

        // Stored so the next tap on the speak button requests the opposite of this value.
        this.mute=mute;
        if(mute){//禁音
            mSpeakBtn.setImageRes(R.mipmap.conf_can_no_speak);
            mSpeakBtn.setText("申请发言");
        }else{//可发言
            mSpeakBtn.setImageRes(R.mipmap.conf_can_speak);
            mSpeakBtn.setText("禁止发言");
        }
    }


    /**设置标题
     */
    public void setTitle(long id) {
        // The id is turned into its decimal string and passed through TextUtils.addFlag before it
        // is shown.
        String formatId = TextUtils.addFlag(id+"");
        mTitleView.setText(formatId);
    }


}
