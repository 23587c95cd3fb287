/*
 * Base screen for a conference session that keeps the window awake and fullscreen and sets up
 * local camera capture before handing setup to subclasses. onCreate runs the layout, camera
 * config, initView, initData and initCore in a fixed order, then registers with EventBus. Exit can
 * start from the back key's confirm dialog or from an EXTERNAL_EXIT_CONF message. In both cases
 * the code shows a loading dialog, calls the share-stop hook and sends exitConf. An EXIT_CONF
 * message then finishes the activity, or sends the exit again when arg1 is ON_KICKED_CONF. Camera
 * switching toggles the shared LocaSurfaceView config, and only when two or more devices were
 * found.
 */
package com.fenronix.khb.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.fenronix.core.LocaSurfaceView;
import com.fenronix.core.LocaSurfaceView.VideoConfig;
import com.fenronix.core.VideoCaptureDevInfo;
import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.agent.ConfAgent;
import com.fenronix.khb.controler.InstructManager;
import com.fenronix.khb.msg.ExtrasMsg;
import com.fenronix.khb.msg.ExtrasMsgKey;
import com.fenronix.khb.msg.NormalMsg;
import com.fenronix.khb.msg.TipsMsg;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.ui.widget.dialog.NormalDialog;
import com.fenronix.khb.ui.widget.dialog.PDialog;
import com.fenronix.khb.ui.widget.dialog.animation.ZoomInEnter;
import com.fenronix.khb.ui.widget.dialog.animation.ZoomOutExit;
import com.fenronix.khb.ui.widget.dialog.listener.OnBtnClickL;
import com.fenronix.khb.utils.KhbLog;
import com.fenronix.khb.utils.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned to this in onCreate, so it is null until then.
     */
    protected Context mContext;
    /**
     * Set from the device count in initLocalDevInfo; stays false when no capture device is found.
     */
    private boolean canSwitchCamera = false;

    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private NormalDialog mExitDialog;
    private PDialog mPDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is set before the subclass hooks, so initView can look up views.
        setContentView(getLayoutResId());
        mContext = this;
        // Camera config is written before initView/initData/initCore, so subclass setup already
        // sees the preview parameters.
        sendLocalDevInfo();
        initView();
        initData();
        initCore();
        // Registered last, so the handlers below only get events posted after subclass setup is
        // done.
        EventBus.getDefault().register(this);
    }

    private void sendLocalDevInfo(){
        initLocalDevInfo();
    }

    protected abstract int getLayoutResId();
    protected abstract void initView();
    protected abstract void initData();
    protected abstract void initCore();
    /**
     * Called right before every exitConf send, so a subclass can stop an active screen share
     * first.
     */
    protected abstract void stopShareOnExitIfSelfSharing();

    public void showLoading(String msg) {
        if (mPDialog == null) {
            mPDialog = new PDialog(this);
        }
        mPDialog.setMsg(msg);
        mPDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (mPDialog != null) {
            mPDialog.dismiss();
        }
    }

    /**
     * 退出会议确认框
     */
    protected void showExitConfConfirm() {
        // The dialog is built once; later calls only show it again.
        if (mExitDialog == null) {
            mExitDialog = new NormalDialog(this);
            mExitDialog.content("确认退出会议?").style(1).titleTextSize(20).title("提示")
                    .widthScale(0.5f)
                    .heightScale(0.5f)
                    .showAnim(new ZoomInEnter())
                    .dismissAnim(new ZoomOutExit());

            mExitDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // The left button only closes the dialog.
                    mExitDialog.dismiss();

                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // The right button runs the exit sequence; the loading dialog stays up until
                    // an EXIT_CONF message reaches onExitConfSuccess.
                    mExitDialog.dismiss();
                    showLoading("正在退出...");
                    stopShareOnExitIfSelfSharing();
                    InstructManager.exitConf();
                }
            });
            mExitDialog.titleTextColor(getResources().getColor(R.color.dialog_title_color));
            mExitDialog.btnTextColor(getResources().getColor(R.color.dialog_left_btn_color),getResources().getColor(R.color.dialog_right_btn_color));
        }
        mExitDialog.show();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN) 
    public void onExternalExitConf(NormalMsg nm){
        // EXTERNAL_EXIT_CONF starts the same exit sequence as the confirm button, but without
        // asking.
        if(nm.getMsgType() == MessageType.EXTERNAL_EXIT_CONF){
            showLoading("正在退出...");
            stopShareOnExitIfSelfSharing();
            InstructManager.exitConf();
        }
    }

    /**
     * Both NormalMsg handlers receive every NormalMsg, and each one filters by message type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) 
    public void onExitConfSuccess(NormalMsg nm){
        if(nm.getMsgType() == MessageType.EXIT_CONF){
            // For EXIT_CONF, an arg1 of ON_KICKED_CONF sends the exit again, stopping the share
            // first. Any other arg1 closes the loading dialog and finishes the activity.
            if(nm.getArg1() == MessageType.ON_KICKED_CONF){
                stopShareOnExitIfSelfSharing();
                InstructManager.exitConf();
            }else{
                dismissLoading();
                finish();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // Unregistering first stops event handlers from running while the activity is torn down.
        EventBus.getDefault().unregister(this);
        Holder.getInstance().exitConfRelease();

        KhbLog.e("destory");
        super.onDestroy();
        // Runs after exitConfRelease and super.onDestroy, and reads the temp exit model from the
        // Holder after the release.
        ConfAgent.getInstance().dispatchExitConfMsg(Holder.getInstance().getTempExitConfModel());
    }

    /**
     * 初始化本地登陆设备信息和视频相关参数
     */
    private void initLocalDevInfo() {
        // 获取当前的视频操作类
        VideoCaptureDevInfo vdInfo = VideoCaptureDevInfo.CreateVideoCaptureDevInfo();
        List<VideoCaptureDevInfo.VideoCaptureDevice> deviceList = vdInfo.deviceList;
        // With no devices it logs and returns, so canSwitchCamera stays false and the preview
        // config is left unchanged.
        if (deviceList == null || deviceList.size() == 0) {
            KhbLog.e("obtain camera error");
            return;
        }
        canSwitchCamera = deviceList.size() >= 2;
        // The first listed device becomes the default capture device.
        vdInfo.SetDefaultDevName(deviceList.get(0).deviceUniqueName);
        // enabeleFrontCam is true only with two or more devices, e.g. a single camera gives false.
        initPreviewParams(deviceList.size() >= 2 ? true : false);
    }

    private void initPreviewParams(boolean enable){
        VideoConfig config = LocaSurfaceView.getInstance().getVideoConfig();
        // Defaults to 640x368, and the values are swapped to 368x640 when
        // InstructManager.LANDSCAPE is false.
        config.videoWidth = 640;
        config.videoHeight =  368;

        if(!InstructManager.LANDSCAPE){
            config. videoWidth = 368;
            config. videoHeight = 640;
        }
        
        config.videoBitRate = 819200;
        config.videoFrameRate = 15;
        // At 15 fps, a maximum keyframe interval of 30 frames means at least one keyframe every 2
        // seconds.
        config.videoMaxKeyframeInterval = 30;
        config.enabeleFrontCam = enable;
        // The changed config object is written back to the shared LocaSurfaceView.
        LocaSurfaceView.getInstance().setVideoConfig(config);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN) 
    public void onGetConfTipsMsg(TipsMsg msg){
        T.showShort(this, msg.getMsg());
    }
    
    @Override
    public void onBackPressed() {
        showExitConfConfirm();
    }
    
     /**
     * 切换摄像头
     */
    public void switchCamera() {
        // With fewer than two cameras it only shows a toast.
        if (!canSwitchCamera) {
            T.showShort(this, "无法切换摄像头");
            return;
        }
        VideoConfig config = LocaSurfaceView.getInstance().getVideoConfig();
        // Flips the front-camera flag on the shared config and writes it back.
        config.enabeleFrontCam = !config.enabeleFrontCam;
        LocaSurfaceView.getInstance().setVideoConfig(config);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN) 
    public void onChangeVideoResolution(ExtrasMsg extrasMsg){
        // Ignored unless a conference exists and it has auto resolution turned on.
        if(Holder.getInstance() == null || Holder.getInstance().getConf() == null) return;
        if(!Holder.getInstance().getConf().isAutoResolution()) return;
        if(extrasMsg.getMsgType() == MessageType.DEVICE_VIDEO_CHANGE_RESOLUTION){
            Bundle bundle = extrasMsg.getExtras();
            if(bundle != null){
                // Missing keys read as 0.
                int videoWidth = bundle.getInt(ExtrasMsgKey.DEVICE_VIDEO_CHANGE_RESOLUTION_WIDTH, 0);
                int videoHeight = bundle.getInt(ExtrasMsgKey.DEVICE_VIDEO_CHANGE_RESOLUTION_HEIGHT, 0);
                int videoBitRate = bundle.getInt(ExtrasMsgKey.DEVICE_VIDEO_CHANGE_RESOLUTION_BITRATE, 0);
                Log.e("Corin", "onChangeVideoResolution width : " + videoWidth + "height : " + videoHeight + "bitRate : " + videoBitRate);
                // A zero width or height drops the message, e.g. 1280x0 is ignored; a zero bitrate
                // is still passed through.
                if(videoWidth == 0 ||  videoHeight == 0) return;
                LocaSurfaceView.getInstance().changeResolution(videoWidth, videoHeight,videoBitRate);
            }
        }
        
    }
    
}
