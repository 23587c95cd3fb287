/*
 * Turns one permission change reported for a client into updates on the shared Holder singleton
 * and its Conf, then posts notifications through InnerMsgManager. The entry method routes by
 * permission type to a chair, a control (share) or a speak handler, and any other type falls
 * through the switch with no effect. The speak handler rewrites the client's sound and mute state
 * and recounts all speakers. The share handler records who holds the share right and tells the
 * local user whether they gained or lost it. The chair handler records the chair id and posts
 * notices and tip text.
 */
package com.fenronix.khb.controler;

import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.entries.Client;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.type.PermissionStatusEnum;
import com.fenronix.khb.type.PermissionTypeEnum;
import com.fenronix.khb.type.SoundStateEnum;
import com.fenronix.khb.utils.KhbLog;

/**
 * 控制权变化相关的业务处理
 */
public class PermissionPresenter {


    /**
     * 根据接口返回的结果判断某一权限
     * @param clientId
     * @param permissionType
     * @param permissionStatus
     */
    public static void handlePermission(long clientId, PermissionTypeEnum permissionType, PermissionStatusEnum permissionStatus) {
        // A null permissionType throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (permissionType) {
            case PERMISSION_TYPE_CHAIR:
                handleChairType(clientId, permissionStatus);
                break;

            case PERMISSION_TYPE_CONTROL:
                // The CONTROL type is handled as the share right, through the share handler.
                handleShareType(clientId, permissionStatus);
                break;

            case PERMISSION_TYPE_SPEAK:
                handleSpeakType(clientId, permissionStatus);
                break;

        }
    }

    /**
     * 处理发言权的业务：
     * 更新发言人数和用户的声音状态，并发送发言权变化的通知
     *
     * @param clientId
     * @param permissionStatus
     */
    private static void handleSpeakType(long clientId, PermissionStatusEnum permissionStatus) {
        Holder holder = Holder.getInstance();
        //更新
        SoundStateEnum mSoundState;
        // Only GRANTED opens sound. Every other status, APPLYING included, sets NORMAL.
        if (permissionStatus == PermissionStatusEnum.GRANTED) {
            mSoundState = SoundStateEnum.OPENED;
        } else {
            mSoundState = SoundStateEnum.NORMAL;
        }
        //更新用户列表
        Client client = holder.getClient(clientId);
        // A client missing from the Holder list is skipped, but the speaker count below is still
        // recalculated and the change notice is still sent.
        if(client!=null){
            client.setSoundState(mSoundState);
            //如果处于申请中状态，也认为关闭了声音
            client.setMute(!(mSoundState == SoundStateEnum.OPENED));
        }
        // 发言人数就是正在发言的参会人数
        int speakNum = 0;
        // The count is rebuilt from the whole list instead of being incremented, so a repeated
        // GRANTED event cannot count one speaker twice. For example, three clients with two OPENED
        // give 2.
        for (Client c : holder.getClients()) {
            if (c.getSoundState() == SoundStateEnum.OPENED) speakNum++;
        }
        holder.setCurrentSpeakNum(speakNum);
        //刷新
        InnerMsgManager.sendMessage(MessageType.CONF_SPEAK_RIGHT_CHANGE);

    }

    /**
     * 处理共享权的业务：
     * 1、如果本地有共享权而其他人获得了共享权，发送失去共享权的通知
     * 2、如果本地用户获得共享权，发送获得共享权的通知
     * 3、有人申请共享权时，发送申请通知
     * @param clientId
     * @param permissionStatus
     */
    private static void handleShareType(long clientId, PermissionStatusEnum permissionStatus) {
        Holder holder = Holder.getInstance();
        switch (permissionStatus) {
            case GRANTED:

                // A grant to a third client while the local user holds no share right matches
                // neither branch, so shareRightClientId keeps its old value and no message is
                // sent.
                if (holder.selfHaveShareRight() && clientId!=holder.getSelf().getId()) {
                    holder.getConf().setShareRightClientId(clientId);
                    InnerMsgManager.sendMessage(MessageType.LOSE_SHARE_RIGHT);
                }else if(clientId==holder.getSelf().getId()){
                    holder.getConf().setShareRightClientId(clientId);
                    InnerMsgManager.sendMessage(MessageType.GET_SHARE_RIGHT);
                }
                break;
            case APPLYING:
                // The applicant's id travels with the message, and statuses other than GRANTED and
                // APPLYING are ignored.
                InnerMsgManager.sendMessage(MessageType.APPLY_SHARE_RIGHT, clientId);
                break;
        }
    }

    /**
     * 处理主持人（主席）的业务：
     * 1、如果当前是我成为主持人，发送获得主持人的通知和弹幕提醒
     * 2、其他人成为主持人，发送弹幕提醒
     *
     * @param clientId
     * @param permissionStatus
     */
    private static void handleChairType(long clientId, PermissionStatusEnum permissionStatus) {
        Holder holder = Holder.getInstance();
        switch (permissionStatus) {
            case GRANTED:
                // The chair id is stored before the self check and the client lookup, so it is
                // recorded even when the lookup below fails.
                holder.getConf().setChairId(clientId);
                if(clientId== holder.getSelf().getId()){
                    InnerMsgManager.sendMessage(MessageType.GET_CHAIR);
                    // When the local user becomes chair, this tip is followed by the nickname tip
                    // at the end of the case if the client is found, so two tips are posted.
                    InnerMsgManager.sendTipsMsg(MessageType.TIPS_MSG,
                            Holder.getInstance().getContext().getString(R.string.become_chair));
                }
                Client client = holder.getClient(clientId);
                if(client==null){
                    // Returning here skips only the nickname tip; the chair id and any self
                    // notices are already done.
                    KhbLog.e("cant't find client,clientId:"+clientId);
                    return;
                }
                InnerMsgManager.sendTipsMsg(MessageType.TIPS_MSG,client.getNickName()+"成为主持人");
                break;
            // Losing the chair only posts notices when it concerns the local user, and chairId in
            // Conf is left unchanged.
            case NORMAL:
                //如果当前用户失去主持人，需要发送通知
                if (clientId == holder.getSelf().getId()) {
                    //通知回到不是主持人
                    InnerMsgManager.sendMessage(MessageType.LOSE_CHAIR);
                    //如果当前用户是从主持人->成员
                    InnerMsgManager.sendTipsMsg(MessageType.TIPS_MSG, "你已不是主持人");

                }
                break;
        }
    }


}
