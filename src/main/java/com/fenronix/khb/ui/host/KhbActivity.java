/*
 * Runs the conference screen's data sharing: it opens and closes a ShareFragment panel for
 * whiteboard and document pages, offers a three-item share menu, and reacts to EventBus conference
 * messages. Share actions start at once when the presenter reports NORMAL_GREEN. Under
 * SHARING_GREEN the chosen target is parked in fields (wbIdStr, intentType, mCurrentCloudDoc,
 * mCurrentResultIntent) and tagged by mCurrentResultCode, and lootShareRight runs it only after
 * the user confirms. Panel state lives in mDocFragment and panelShow, which openSharePanel and
 * closeSharePanel keep in step. Sticky ActiveWbMsg events record the last active share id and
 * page, so a panel reopened later lands there.
 */
package com.fenronix.khb.ui.host;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.bean.CloudDoc;
import com.fenronix.khb.bean.DocShare;
import com.fenronix.khb.controler.InnerMsgManager;
import com.fenronix.khb.controler.InstructManager;
import com.fenronix.khb.entries.Client;
import com.fenronix.khb.entries.Conf;
import com.fenronix.khb.entries.VideoDevice;
import com.fenronix.khb.msg.ActiveWbMsg;
import com.fenronix.khb.msg.DeviceMsg;
import com.fenronix.khb.msg.NormalMsg;
import com.fenronix.khb.type.DataTypeEnum;
import com.fenronix.khb.type.MessageType;
import com.fenronix.khb.type.PermissionTypeEnum;
import com.fenronix.khb.ui.host.share.CloudDocListDialogFragment;
import com.fenronix.khb.ui.host.share.DocListDialogFragment;
import com.fenronix.khb.ui.host.share.ShareFragment;
import com.fenronix.khb.ui.host.share.SharePresenter;
import com.fenronix.khb.ui.palette.onViewTapListener;
import com.fenronix.khb.ui.widget.dialog.NormalDialog;
import com.fenronix.khb.ui.widget.dialog.SheetDialog;
import com.fenronix.khb.ui.widget.dialog.animation.ZoomInEnter;
import com.fenronix.khb.ui.widget.dialog.animation.ZoomOutExit;
import com.fenronix.khb.ui.widget.dialog.listener.OnBtnClickL;
import com.fenronix.khb.ui.widget.dialog.listener.OnSheetItemClickL;
import com.fenronix.khb.utils.KhbLog;
import com.fenronix.khb.utils.T;
import com.fenronix.xview.utils.XviewLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscriber methods get events on the main thread; NormalMsg goes to four handlers and
 * ActiveWbMsg to two, and each handler filters by message type.
 */
public class KhbActivity extends BaseKhbActivity {

    //共享当前文档
    private static final int SHARE_CURRENT_DOC = 512;
    //云端文档共享
    private static final int SHARE_CLOUD_DOC_REQUEST = 513;

    /**
     * Marks a pending whiteboard share in mCurrentResultCode; like the other request constants
     * here, it only selects a branch in lootShareRight.
     */
    private static final int SHAER_WB_REQUEST = 514;

    /**
     * Request code matched in onActivityResult for a picked image, and also the pending-action
     * marker for an image share awaiting confirmation.
     */
    private static final int RESULT_LOAD_IMAGE = 768;

    private SheetDialog mShareMenu;
    private DocListDialogFragment mDocListDialogFragment;
    private CloudDocListDialogFragment mCloudDocListDialogFragment;

    private DocShare mCurrentDoc;
    private ShareFragment mDocFragment;
    /**
     * True while a ShareFragment is attached; openSharePanel uses it to choose between paging the
     * existing fragment and creating a new one, and closeSharePanel resets it.
     */
    private boolean panelShow = false;
    /**
     * Page and share id from the last ACTIVE_PAGE_MSG; the empty id and page 0 are what a reopened
     * panel gets if no such message has arrived.
     */
    private int currentPage = 0;
    private String currentShareId = "";
    private Holder mHolder;
    private SharePresenter mPresenter;
    private CloudDoc mCurrentCloudDoc;
    private NormalDialog mShareTipsDialog;
    /**
     * Not an Android result code: it holds which of the four request constants is waiting for
     * confirmation in lootShareRight.
     */
    private int mCurrentResultCode;
    /**
     * Image pick result kept until the share is confirmed, then passed to imgShareRequest.
     */
    private Intent mCurrentResultIntent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_khb_layout;
    }

    @Override
    protected void initCore() {
        super.initCore();

        // mHolder is assigned only in initData, so this needs initData to have run first. A panel
        // is reopened only when a share is live and the conference's data UI type is DOC or WB, at
        // the last recorded page.
        if (mHolder.isSharing() && (mHolder.getConf().getConfDesc().getDataUiType()== DataTypeEnum.DOC||mHolder.getConf().getConfDesc().getDataUiType()== DataTypeEnum.WB)) {
            openSharePanel(currentShareId, currentPage);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientExit(NormalMsg msg) {
        if (msg.getMsgType() == MessageType.MEMBER_EXIT_CONF) {
            // arg1 carries the id of the member who left.
            long id = msg.getArg1();
            Holder holder = Holder.getInstance();
            Client client = holder.getClient(id);
            if (client != null) {
                // Each of the member's video devices is closed, and the layout is refreshed with
                // the value closeVd returns.
                for (VideoDevice vd : client.getVdList()) {
                    XviewLog.ai("onClientExit");
                    int callback = mVideoController.closeVd(id, vd.getId(), true);
                    mVideoController.refreshVideoLayout(callback);
                }
                if (holder.isChair(id)) {
                    T.showLong(getApplicationContext(), "主持人退出了会议！");
                }

                // Cleared last, after the device loop and the chair check have used the client.
                holder.clearClient(id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVdRemove(DeviceMsg msg) {
        // Only removal updates close the device, and unlike onClientExit the layout is not
        // refreshed here.
        if (msg.getMsgType() == MessageType.DEVICE_UPDATE && msg.getActionType() == DeviceMsg.ActionType.REMOVE) {
            XviewLog.ai("onVdRemove");
            mVideoController.closeVd(msg.getClientId(), msg.getDeviceId(), true);
        }
    }

    /**
     * Sticky, so a share start or end posted before this screen subscribed is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSharingChange(NormalMsg msg) {
        switch (msg.getMsgType()) {
            case MessageType.DATA_SHARE_END://结束共享
                closeSharePanel();
                break;
            case MessageType.DATA_SHARE_START://开始共享
                if (mHolder.isSharing()) {
                    // Reopens at the page last recorded by onPageActive, then refreshes the share
                    // button for the new state.
                    openSharePanel(currentShareId, currentPage);
                    mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
                }
                break;
            case MessageType.SELF_DATA_SHARE_LOSE:
                // No panel may be open (it was closed, or never opened on this screen).
                if (mDocFragment != null) {
                    mDocFragment.setNoScroll(true);
                }
                mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
                break;
            default:
                break;
        }
        // Every NormalMsg that reaches this handler, whatever its type, is dropped as a sticky
        // event so it is not replayed on the next registration.
        EventBus.getDefault().removeStickyEvent(msg);
    }

    @Override
    protected void initData() {
        super.initData();
        mHolder = Holder.getInstance();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPageActive(ActiveWbMsg msg) {
        int msgType = msg.getMsgType();
        int page = msg.getPage();
        String shareId = msg.getShareId();
        if (msgType == MessageType.ACTIVE_PAGE_MSG) {
            currentShareId = shareId;
            currentPage = page;
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // Created here, so mPresenter is null until initView runs; the button type it reports
        // drives every share branch below.
        mPresenter = new SharePresenter();
        mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
    }

    /**
     * 各状态分享按钮的点击事件
     *
     * @param shareBtnType ShareBtnType
     */
    @Override
    public void ShareMenuClick(SharePresenter.ShareBtnType shareBtnType) {
        // Both green states open the same menu; CLOSE_RED ends the share.
        switch (shareBtnType) {
            case NORMAL_GREEN:
                showShareMenu();//弹出共享菜单
                break;
            case CLOSE_RED:

                closeSharePanel();//关闭共享页面
                if (!mHolder.isDeskTopShare()) {
                    // The inner share-end notice is skipped for desktop sharing, while stopShare
                    // is sent either way.
                    InnerMsgManager.shareActionEnd(true);
                }
                InstructManager.stopShare();
                mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
                break;
            case SHARING_GREEN:
                showShareMenu();
                break;
            default:
                break;
        }
    }

    private String wbIdStr;
    private DataTypeEnum intentType;

    private void showShareMenu() {

        // The sheet and its listener are built once and reused; positions 0, 1 and 2 map to
        // whiteboard, current document and cloud document.
        if (mShareMenu == null) {
            final String[] stringItems = {"黑板", "当前文档", "云端文档"};
            mShareMenu = new SheetDialog(mContext, stringItems, null);
            mShareMenu.setOnOperItemClickL(new OnSheetItemClickL() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mShareMenu.dismiss();

                    switch (position) {
                        case 0:
                            // Without a whiteboard openWhiteBoard only logs it, and nothing is shared.
                            if (mHolder.getWhiteBoard() == null) {
                                openWhiteBoard(0);
                                break;
                            }
                            // With NORMAL_GREEN the whiteboard share starts at once: start
                            // instruction, page 0 activated for self, panel opened, button
                            // refreshed and scrolling enabled again.
                            if(mPresenter.getShareBtnType()== SharePresenter.ShareBtnType.NORMAL_GREEN) {
                                InstructManager.startShare(DataTypeEnum.WB);
                                InstructManager.activePage(mHolder.getSelf().getId(), mHolder.getWhiteBoard().getWBoardID(), 0);
                                openWhiteBoard(0);
                                mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
                                if(mDocFragment!=null) {
                                    mDocFragment.setNoScroll(false);
                                }
                            }
                            if(mPresenter.getShareBtnType()== SharePresenter.ShareBtnType.SHARING_GREEN){
                                // Another share is live, so the whiteboard id and type are stored
                                // for lootShareRight, which asks before taking over.
                                wbIdStr = mHolder.getWhiteBoard().getWBoardID();
                                intentType = DataTypeEnum.WB;
                                mCurrentResultCode = SHAER_WB_REQUEST;
                                lootShareRight();
                            }
                            break;
                        case 1:
                            if (mDocListDialogFragment == null) {
                                mDocListDialogFragment = new DocListDialogFragment();
                                mDocListDialogFragment.setOnDocItemClickListener(new DocListDialogFragment.DocItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, DocShare doc) {
                                        // A null selection is ignored.
                                        if (doc == null) return;


                                        mCurrentDoc = doc;
                                        String shareId = doc.getWBoardID();
                                        if(mPresenter.getShareBtnType()== SharePresenter.ShareBtnType.NORMAL_GREEN) {
                                            openSharePanel(shareId,0);
                                            InstructManager.startShare(DataTypeEnum.DOC);
                                            InstructManager.activePage(mHolder.getSelf().getId(), shareId, 0);
                                            mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
                                        }else if(mPresenter.getShareBtnType()==SharePresenter.ShareBtnType.SHARING_GREEN){
                                            // Parked for lootShareRight, which opens wbIdStr at
                                            // page 0 with this type.
                                            mCurrentResultCode = SHARE_CURRENT_DOC;
                                            wbIdStr = shareId;
                                            intentType = DataTypeEnum.DOC;
                                            lootShareRight();
                                        }

                                    }
                                });
                            }
                            mDocListDialogFragment.show(getSupportFragmentManager(), getClass().toString());

                            break;
                        case 2:
                            if (mCloudDocListDialogFragment == null) {
                                mCloudDocListDialogFragment = new CloudDocListDialogFragment();
                                mCloudDocListDialogFragment.setOnDocItemClickListener(new CloudDocListDialogFragment.CloudDocItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, CloudDoc cloudDoc) {
                                        if (cloudDoc == null) return;

                                        mCurrentCloudDoc = cloudDoc;
                                        // Stored both here and in Holder; lootShareRight later
                                        // reads mCurrentCloudDoc.
                                        Holder.getInstance().setmCurCloudDoc(cloudDoc);

                                        if(mPresenter.getShareBtnType()== SharePresenter.ShareBtnType.NORMAL_GREEN) {
                                            // No panel is opened here; onCloudOpenShare handles
                                            // CLOUD_DOC_OPEN_SHARE_MSG on its own.
                                            cloudDocShareRequest(cloudDoc);
                                        }else if(mPresenter.getShareBtnType()== SharePresenter.ShareBtnType.SHARING_GREEN){
                                            mCurrentResultCode = SHARE_CLOUD_DOC_REQUEST;
                                            lootShareRight();
                                        }

                                    }
                                });
                            }
                            mCloudDocListDialogFragment.show(getSupportFragmentManager(), getClass().toString());

                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Shown at half width with no title each time the menu is asked for.
        mShareMenu.isTitleShow(false).widthScale(0.5f).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick that carries data is handled; cancelled picks and other request
        // codes are ignored here after the base call.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            if (mPresenter.getShareBtnType() == SharePresenter.ShareBtnType.NORMAL_GREEN) {
                imgShareRequest(data);
            }else if(mPresenter.getShareBtnType()==SharePresenter.ShareBtnType.SHARING_GREEN){
                mCurrentResultCode = RESULT_LOAD_IMAGE;
                mCurrentResultIntent = data;
                lootShareRight();
            }

        }
    }

    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column and sends
     * an image share request for the current conference. Any failure, such as a null cursor, is
     * caught and printed, so no request goes out; the cursor is closed in every case.
     */
    private void imgShareRequest(Intent data) {
        Cursor cursor = null;
        try {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String fullImgPath = cursor.getString(columnIndex);
            Conf conf = Holder.getInstance().getConf();
            Log.d("Kestrel", "图片共享：groupId : " + conf.getId() + "imgPath : " + fullImgPath);

            InstructManager.imgFileShareRequest(conf.getId(), 0L, 0, fullImgPath, 2, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /**
     * With no current conference no request is sent, but the share button is refreshed either way.
     */
    private void cloudDocShareRequest(CloudDoc cloudDoc) {
        Conf mCurConf = Holder.getInstance().getConf();
        if (mCurConf != null) {
            InstructManager.cloudDocShareRequest(mCurConf.getId(), 0L, cloudDoc.getFileId(), cloudDoc.getFileName(), cloudDoc.getWhiteShowType(), cloudDoc.getFileSize(), cloudDoc.getPageCount(), cloudDoc.getDownUrl());
        }
        mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
    }

    /**
     * A missing whiteboard is only logged, and no panel opens.
     */
    private void openWhiteBoard(int page) {
        DocShare mWhiteBoardShare = mHolder.getWhiteBoard();
        if (mWhiteBoardShare == null) {
            KhbLog.e("start create white board");
            return;
        }
        openSharePanel(mWhiteBoardShare.getWBoardID(), page);
    }

    /**
     * Backs up the video layout and signals share start on every call, even when the panel is
     * already showing and only its page changes.
     */
    private void openSharePanel(String shareId, int page) {

        InnerMsgManager.shareActionBackupsVideo();
        InnerMsgManager.shareActionStart(true);
        if (panelShow) {
            // Panel already present: just move it to the requested share and page.
            mDocFragment.activePage(shareId, page);
        } else {
            showWbPanel(shareId, page);
        }
    }

    private void showWbPanel(String shareId, int page) {
        newDocFragment(shareId, page);
        panelShow = true;
    }

    private void newDocFragment(String shareId, int page) {
        // The fragment reads its target from the shareId and pageId arguments.
        mDocFragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("shareId", shareId);
        args.putInt("pageId", page);
        mDocFragment.setArguments(args);
        mDocFragment.setListener(new onViewTapListener() {
            @Override
            public void tap(View view) {
                // A tap on the shared content brings up the menu; a null view is ignored.
                if (view != null) {
                    showMenu();
                }
            }
        });
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.doc_container, mDocFragment);
        // commitAllowingStateLoss lets the panel be added even after the activity state has been
        // saved, at the cost of the change not being restored.
        transaction.commitAllowingStateLoss();
    }

    private void closeSharePanel() {
        // Touches no fragments when none is attached, but always clears panelShow so the next
        // openSharePanel creates a new fragment.
        if (mDocFragment != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(mDocFragment);
            transaction.commitAllowingStateLoss();
            // Nulled so handlers that check mDocFragment skip a removed fragment.
            mDocFragment = null;
        }
        panelShow = false;
    }

    /**
     * Asks before taking the share from another presenter. The dialog is built once, and its
     * confirm handler replays whatever action mCurrentResultCode and the parked fields describe at
     * the moment of the click.
     */
    private void lootShareRight(){
        if(mShareTipsDialog==null) {
            mShareTipsDialog = new NormalDialog(this);
            mShareTipsDialog.content("这将停止别人的共享,是否继续?")
                    .style(1)
                    .titleTextSize(20.0f)
                    .title("开始共享")
                    .showAnim(new ZoomInEnter())
                    .dismissAnim(new ZoomOutExit());
            mShareTipsDialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {

                            // Cancel only dismisses; the parked action stays in the fields until
                            // the next request overwrites it.
                            mShareTipsDialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            mShareTipsDialog.dismiss();
                            // The state is read again at click time; if the other share ended in
                            // the meantime, nothing is replayed.
                            if (mPresenter.getShareBtnType() == SharePresenter.ShareBtnType.SHARING_GREEN) {
                                if (mCurrentResultCode == SHARE_CURRENT_DOC || mCurrentResultCode == SHAER_WB_REQUEST) {
                                   // Document and whiteboard both open wbIdStr at page 0, as the
                                   // direct NORMAL_GREEN path does.
                                   openSharePanel(wbIdStr, 0);
                                   InstructManager.startShare(intentType);
                                   InstructManager.activePage(mHolder.getSelf().getId(), wbIdStr, 0);
                                }else if (mCurrentResultCode == SHARE_CLOUD_DOC_REQUEST) {
                                    cloudDocShareRequest(mCurrentCloudDoc);
                                } else if (mCurrentResultCode == RESULT_LOAD_IMAGE) {
                                    imgShareRequest(mCurrentResultIntent);
                                }
                                mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
                                // The cloud document and image paths open no panel here.
                                if (mDocFragment != null) {
                                    mDocFragment.setNoScroll(false);
                                }
                            }
                        }
                    });

        }
        mShareTipsDialog.widthScale(0.5f).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOffLine(NormalMsg msg) {
        // A forced-online notice makes this client leave the conference.
        if (msg.getMsgType() == MessageType.ON_FORCE_ONLINE) {
            InstructManager.exitConf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetDisConnect(NormalMsg msg) {
        int msgType = msg.getMsgType();
        switch (msgType) {
            case MessageType.CONF_SPEAK_RIGHT_CHANGE:
                // The microphone button follows the self mute flag after any speak-right change.
                if (Holder.getInstance().getSelf().isMute()) {
                    mMenuDelegate.updateMicroPhoneBtn(true);
                } else {
                    mMenuDelegate.updateMicroPhoneBtn(false);
                }
                break;
            case MessageType.DISCONNECT:
                T.showShort(this, "无法连接会议服务器");
                InstructManager.exitConf();
                break;
            case MessageType.CONF_MUTE:
                // A conference-wide mute sets the local flag and gives up the speak permission.
                Holder.getInstance().getSelf().setMute(true);
                InstructManager.releasePermission(PermissionTypeEnum.PERMISSION_TYPE_SPEAK);
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCloudOpenShare(ActiveWbMsg wbMsg) {
        // Other ActiveWbMsg types are left to onPageActive and are not removed here.
        if (wbMsg.getMsgType() == MessageType.CLOUD_DOC_OPEN_SHARE_MSG) {

            Log.i("shareKestrel", "onCloudOpenShare");
            // The panel opens at the message's page, and the share is started as a document.
            openSharePanel(wbMsg.getShareId(),wbMsg.getPage());
            intentType = DataTypeEnum.DOC;
            InstructManager.startShare(intentType);
            InstructManager.activePage(mHolder.getSelf().getId(), wbMsg.getShareId(),0);
            mMenuDelegate.setShareBtn(mPresenter.getShareBtnType());
            // mDocFragment is non-null here because openSharePanel either reused an attached
            // fragment or created one.
            mDocFragment.setNoScroll(false);

            // Removed only for this type, so the open is not replayed on the next registration.
            EventBus.getDefault().removeStickyEvent(wbMsg);
        }
    }
}
