/*
 * Shows an action sheet for a tapped video device and turns the chosen item into permission, kick,
 * live, broadcast or camera open/close requests. Which sheet appears depends on whether the device
 * is the user's own and whether the user is chair. showItemOption is the entry point: it stores
 * the device and its client in fields that the sheet click handlers read later, so every handler
 * acts on the item shown most recently. Each of the three sheets is built on first use and then
 * relabelled and recoloured by item index before each show. Camera open/close goes through the
 * VideoController supplied by setVideoController, and OperateListener.update is called after local
 * changes so the owner can redraw.
 */
package com.fenronix.khb.ui.host.clientList;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.controler.ConditionManager;
import com.fenronix.khb.controler.InstructManager;
import com.fenronix.khb.entries.Client;
import com.fenronix.khb.entries.VideoDevice;
import com.fenronix.khb.type.PermissionStatusEnum;
import com.fenronix.khb.type.PermissionTypeEnum;
import com.fenronix.khb.type.SoundStateEnum;
import com.fenronix.khb.type.VideoModeEnum;
import com.fenronix.khb.ui.base.VideoController;
import com.fenronix.khb.ui.widget.dialog.NormalDialog;
import com.fenronix.khb.ui.widget.dialog.SheetDialog;
import com.fenronix.khb.ui.widget.dialog.listener.OnBtnClickL;
import com.fenronix.khb.ui.widget.dialog.listener.OnSheetItemClickL;
import com.fenronix.khb.utils.T;
import com.fenronix.xview.utils.AppDataUtils;
import com.fenronix.xview.utils.SPUtil;

class ClientItemOperator {
    private Context mContext;

    private OperateListener mOperateListener;
    private Holder mHolder;

    private SheetDialog mSelfVdSheet;
    private NormalDialog mTipsDialog;
    private SheetDialog mOtherNormalSheet;
    private SheetDialog mChairOtherSheet;

    private VideoController mVideoController;

    /**
     * vd and client are replaced on each showItemOption call, and the sheet listeners built
     * earlier read these fields, not values captured when the sheet was created.
     */
    private VideoDevice vd;
    /**
     * ARGB colours used to show a sheet item as usable (blue) or unusable (grey).
     */
    private static final int ABLE_COLOR=0xFF44A2FF;
    private static final int UNABLE_COLOR=0xFF808080;
    public Client client;


    ClientItemOperator(Context context, OperateListener listener) {

        mContext=context;
        mOperateListener=listener;
        mHolder=Holder.getInstance();

    }

    void setVideoController(VideoController videoController){
        this.mVideoController=videoController;
    }


    void showItemOption(VideoDevice vd) {
        if(vd==null)return;
        long clientId = vd.getClientId();
        client = mHolder.getClient(clientId);
        this.vd=vd;
        // Own device opens the self sheet. Another client's device opens the chair sheet if the
        // user is chair. Otherwise the normal sheet opens only when the video mode is neither
        // BROADCAST nor SYNC; in those modes vdIsRemoteControl shows a tip instead.
        if(mHolder.isSelf(clientId)){//是自己
            showSelfSheet();
        }else {
            if(mHolder.selfIsChair()){
                onSelfChairShowOther();
            }else{
                if(!vdIsRemoteControl()){
                    selfNormalShowOther();
                }
            }
        }
    }

    /**
     * 自己是普通会议中的成员 `看其他人的视频时候弹出`
     */
    private void selfNormalShowOther() {

        // Has one item at index 0, whose text is switched below between open and close to match
        // the device.
        if(mOtherNormalSheet==null){
            String[] items={"打开视频"};
            mOtherNormalSheet = new SheetDialog(mContext, items, null);
            mOtherNormalSheet.widthScale(0.5f);
            mOtherNormalSheet.heightScale(0f);
            mOtherNormalSheet.setOnOperItemClickL(new OnSheetItemClickL() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mOtherNormalSheet.dismiss();
                    switch (position){
                        case 0:
                            openOrCloseVd();
                            break;
                    }


                }
            });
        }
        // A disabled camera gets a toast instead of the sheet.
        if (vd.isDisable()){
            T.showShort(mContext,"该用户摄像头已被禁用");
        }else{
            if(vd.isOpened()){
                mOtherNormalSheet.updateText("关闭视频",0);
            }else{
                mOtherNormalSheet.updateText("打开视频",0);
            }
            mOtherNormalSheet.isTitleShow(false).show();
        }
    }


    /**
     * 自己是会议主持人 看别人的视频 时候弹出
     */
    private void onSelfChairShowOther() {
        // If ConditionManager reports that the chair cannot act now, a "跟随共享人中..." toast replaces
        // the sheet.
        if(!ConditionManager.canCompereWield()) {
            T.showShort(mContext,"跟随共享人中...");
            return;
        }
        if(mChairOtherSheet==null){
            String[] items={"允许共享","允许发言","打开视频","选定此路视频直播","选定此路视频广播","设置为主持人","移除"};
            mChairOtherSheet = new SheetDialog(mContext, items, null);
            mChairOtherSheet.widthScale(0.5f);
            mChairOtherSheet.heightScale(0.8f);
            mChairOtherSheet.setOnOperItemClickL(new OnSheetItemClickL() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mChairOtherSheet.dismiss();
                    // Checked again at click time because the chair role may have moved between
                    // showing the sheet and tapping an item.
                    if(!mHolder.selfIsChair()){
                        T.showShort(mContext,"你已不是主持人");
                        return;
                    }
                    switch (position){
                        case 0:
                            // "停止共享" (the client is sharing) takes the share right back with
                            // NORMAL; "允许共享" grants it.
                            InstructManager.grantPermission(client.getId(), PermissionTypeEnum.PERMISSION_TYPE_CONTROL,
                                    mHolder.isSharing(client.getId()) ? PermissionStatusEnum.NORMAL : PermissionStatusEnum.GRANTED);
                            break;
                        case 1:
                            // Toggles speech: a client whose sound state is OPENED has the speak
                            // permission reset to NORMAL; any other state is GRANTED.
                            if(client.getSoundState()== SoundStateEnum.OPENED){//发言人 禁音
                                InstructManager.grantPermission(client.getId(), PermissionTypeEnum.PERMISSION_TYPE_SPEAK, PermissionStatusEnum.NORMAL);
                            }else {
                                InstructManager.grantPermission(client.getId(), PermissionTypeEnum.PERMISSION_TYPE_SPEAK, PermissionStatusEnum.GRANTED);
                            }
                            break;
                        case 2:
                            openOrCloseVd();
                            break;

                        case 3:
                            startOrCancelLive(vd);
                            break;
                        case 4:
                            broadOrCancelVideo(vd);
                            break;
                        case 5:
                            // Grants the chair permission to this client.
                            InstructManager.grantPermission(client.getId(), PermissionTypeEnum.PERMISSION_TYPE_CHAIR, PermissionStatusEnum.GRANTED);
                            break;
                        case 6:
                            InstructManager.kickClient(client.getId());
                            break;
                    }

                }
            });

        }
        // The updateText and updateTextColor indices follow the items array: 0 share, 1 speak,
        // 2 video, 3 live, 4 broadcast, 5 chair, 6 remove.
        if(mHolder.isSharing(client.getId())){
            mChairOtherSheet.updateText("停止共享",0);
        }else {
            mChairOtherSheet.updateText("允许共享",0);
        }
        // The label follows the same OPENED test that the item 1 handler uses, so text and action
        // agree.
        if(client.getSoundState()==SoundStateEnum.OPENED){
            mChairOtherSheet.updateText("停止发言",1);
        }else {
            mChairOtherSheet.updateText("允许发言",1);
        }
        if(vd.getId().equals(Holder.getInstance().getCurrentLiveVdId())){
            mChairOtherSheet.updateText("关闭此路直播",3);
        }else {
            mChairOtherSheet.updateText("选定此路视频直播",3);
        }
        // A disabled device greys the video, live and broadcast items; the blocks below still set
        // item 2's text and items 3 and 4's colour from the opened state.
        if (vd.isDisable()){
            mChairOtherSheet.updateTextColor(UNABLE_COLOR,2);
            mChairOtherSheet.updateText("打开视频",2);
            mChairOtherSheet.updateTextColor(UNABLE_COLOR,3);
            mChairOtherSheet.updateTextColor(UNABLE_COLOR,4);
        }else{
            mChairOtherSheet.updateTextColor(ABLE_COLOR,2);
            mChairOtherSheet.updateTextColor(ABLE_COLOR,3);
            mChairOtherSheet.updateTextColor(ABLE_COLOR,4);
            if(vd.isOpened()){
                mChairOtherSheet.updateText("关闭视频",2);
            }else{
                mChairOtherSheet.updateText("打开视频",2);
            }
        }
        // Runs after the disabled branch, so the opened state decides item 2's text and item 3's
        // final colour. Example: disabled and closed gives "打开视频", with items 2 and 3 grey.
        if(vd.isOpened()){
            mChairOtherSheet.updateText("关闭视频",2);
            mChairOtherSheet.updateTextColor(ABLE_COLOR,3);
            mChairOtherSheet.updateTextColor(ABLE_COLOR,4);
        }else{
            mChairOtherSheet.updateText("打开视频",2);
            mChairOtherSheet.updateTextColor(UNABLE_COLOR,3);
            mChairOtherSheet.updateTextColor(UNABLE_COLOR,4);
        }
        if(vd.isBroadCast()){
            mChairOtherSheet.updateText("关闭此路广播",4);
        }else{
            mChairOtherSheet.updateText("选定此路视频广播",4);
        }

        // Has the final say on item 4's colour: blue only when the device is opened and the video
        // mode is BROADCAST, the same conditions broadOrCancelVideo checks before it acts.
        if(vd.isOpened()&& Holder.getInstance().getConf().getConfDesc().getVideoMode()==VideoModeEnum.BROADCAST){
            mChairOtherSheet.updateTextColor(ABLE_COLOR,4);
        }else {
            mChairOtherSheet.updateTextColor(UNABLE_COLOR,4);
        }


        mChairOtherSheet.isTitleShow(false).show();
    }

    private void startOrCancelLive(VideoDevice vd) {

        // Tapping the device that is live stops the live. While another device is live, a confirm
        // dialog appears instead of switching directly. A closed device only gets a toast.
        if(vd.getId().equals(Holder.getInstance().getCurrentLiveVdId())){//当前视频是直播视频，再次点击则取消直播

            InstructManager.stopLiveVd();

        }else {   //开启视频

            if(Holder.getInstance().isCurrentLiving()){//上一路视频正在直播
                showLiveTipDialog();
            }else{
                if(!vd.isOpened()){//未打开视频
                    T.showShort(mContext,"请先打开此路视频");
                }else {

                    //通过配置文件获得直播分辨率的宽高
                    Pair<Integer, Integer> liveResolution = AppDataUtils.
                            getResolutionFromType(SPUtil.getLiveResolution(
                                    mContext.getApplicationContext()));

                    InstructManager.liveVd(mContext,vd.getClientId(),Holder.getInstance().getConf().getId(),vd.getId(), liveResolution.first,liveResolution.second);
                }
            }

        }
    }

    private void showLiveTipDialog() {
        // Built once; the first listener only dismisses, and the second also stops the current
        // live.
        if(mTipsDialog==null){
            mTipsDialog = new NormalDialog(mContext);
            mTipsDialog.content("是否停止当前直播")//
                    .style(1)//
                    .titleTextSize(20f)
                    .title("提示")
                    .widthScale(0.5f)
                    .heightScale(0.5f);
            mTipsDialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            mTipsDialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {

                            mTipsDialog.dismiss();

                            // 停止当前直播
                            InstructManager.stopLiveVd();

                        }
                    });
            mTipsDialog.titleTextColor(mContext.getResources().getColor(R.color.dialog_title_color));
            mTipsDialog.btnTextColor(mContext.getResources().getColor(R.color.dialog_left_btn_color),mContext.getResources().getColor(R.color.dialog_right_btn_color));
        }

        mTipsDialog.show();
    }

    /**单向视频广播或者取消广播
     * @param vd
     */
    private void broadOrCancelVideo(VideoDevice vd) {

        // A disabled device gets a toast. An opened device in a non-BROADCAST mode returns
        // silently. Otherwise the broadcast state is toggled through the controller.
        if(vd.isDisable()) {//用户摄像头被禁用
            T.showShort(mContext,"视频设备不可用");
            return;
        }

        if(vd.isOpened()){//视频是打开的 则可以广播
            if (Holder.getInstance().getConf().getConfDesc().getVideoMode()!= VideoModeEnum.BROADCAST){
                return;
            }
            if (vd.isBroadCast()){
                mVideoController.cancelCastVideo(vd.getClientId(),vd.getId());
                // The local flag changes right after the request, so the next chair sheet shows
                // the matching item 4 label.
                vd.setBroadCast(false);
            }else {
                mVideoController.broadCastVideo(vd.getClientId(),vd.getId());
                vd.setBroadCast(true);
            }

        }else{
            T.showShort(mContext,"请先打开此路视频");
        }
    }


    /**
     * 显示自己的view
     */
    private void showSelfSheet() {

        if(mSelfVdSheet==null){

            String[] items={"静音","打开视频","选定此路视频直播"};
            mSelfVdSheet = new SheetDialog(mContext, items, null);
            mSelfVdSheet.widthScale(0.5f);
            mSelfVdSheet.heightScale(0f);
            mSelfVdSheet.setOnOperItemClickL(new OnSheetItemClickL() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
                    mSelfVdSheet.dismiss();
                    switch (position){

                        case 0:
                            // OPENED means the user is speaking, so the tap mutes, releases the
                            // speak permission and marks the state NORMAL. Otherwise it unmutes,
                            // applies for the permission and marks the state OPENED locally,
                            // before any reply arrives.
                            if(client.getSoundState()==SoundStateEnum.OPENED){
                                client.setMute(true);
                                InstructManager.releasePermission(PermissionTypeEnum.PERMISSION_TYPE_SPEAK);
                                client.setSoundState(SoundStateEnum.NORMAL);
                            }else {
                                client.setMute(false);
                                InstructManager.applyPermission(PermissionTypeEnum.PERMISSION_TYPE_SPEAK);
                                client.setSoundState(SoundStateEnum.OPENED);
                            }
                            // Passes false here, while openOrCloseVd passes true.
                            mOperateListener.update(false);
                            break;

                        case 1:

                            // A non-chair can toggle their own camera only when vdIsRemoteControl
                            // returns false; in BROADCAST or SYNC mode that call shows the tip.
                            if(mHolder.selfIsChair()||!vdIsRemoteControl()){
                                openOrCloseVd();
                            }
                            break;
                        case 2://启动或取消直播
                            if(mHolder.selfIsChair()){
                                startOrCancelLive(vd);
                            }else{
                                T.showShort(mContext,"只有主持人才能直播视频");
                            }
                            break;

                    }

                }
            });
        }

        // The label is "解除静音" only for NORMAL; any other sound state shows "静音".
        if(client.getSoundState()== SoundStateEnum.NORMAL) {
            mSelfVdSheet.updateText("解除静音", 0);
        }else {
            mSelfVdSheet.updateText("静音", 0);
        }

        if(vd.isOpened()){
            mSelfVdSheet.updateText("关闭视频",1);
        }else{
            mSelfVdSheet.updateText("打开视频",1);
        }

        if(vd.getId().equals(Holder.getInstance().getCurrentLiveVdId())){
            mSelfVdSheet.updateText("关闭此路直播",2);
        }else {
            mSelfVdSheet.updateText("选定此路视频直播",2);
        }
        // Greyed for non-chairs; the handler still answers a tap with the "只有主持人才能直播视频" toast.
        if(mHolder.selfIsChair()){
            mSelfVdSheet.updateTextColor(ABLE_COLOR,2);
        }else{
            mSelfVdSheet.updateTextColor(UNABLE_COLOR,2);
        }


        mSelfVdSheet.isTitleShow(false).show();
    }

    private void openOrCloseVd() {

        // Does nothing until setVideoController has supplied a controller.
        if(mVideoController==null)return;

        if(vd.isDisable()) {//用户摄像头被禁用
            T.showShort(mContext,"该用户摄像头已被禁用");
            return;
        }

        if(vd.isOpened()){//设备是打开的，则请求关闭
            mVideoController.manualCloseVd(vd.getClientId(),vd.getId());
        }else{//设备是关闭的，则请求打开
            mVideoController.manualOpenVd(vd.getClientId(),vd.getId());
        }
        // Called after either request is sent, without waiting for the result.
        mOperateListener.update(true);
    }

    /**VD操作权限
     * @return true 当前会议的视频模式下视频不可操作
     */
    private boolean vdIsRemoteControl() {
        // Returning true also shows the mode's tip as a toast, so callers add no message of their
        // own. Any mode other than BROADCAST or SYNC returns false.
        VideoModeEnum videoMode = mHolder.getConf().getConfDesc().getVideoMode();
        switch (videoMode){
            case BROADCAST:
                T.showShort(mContext,mContext.getString(R.string.broadCast_operator_vd_tips));
                return true;
            case SYNC:
                T.showShort(mContext,mContext.getString(R.string.sync_operator_video_tips));
                return true;
            default:
                return false;
        }
    }

    /**
     * Implemented by the owner of this operator, which receives update after self-mute toggles
     * (false) and camera open/close requests (true).
     */
    interface OperateListener{
        public void update(boolean Anim);
    }

}
