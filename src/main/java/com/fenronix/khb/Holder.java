/*
 * Holds the state of the single active conference in one process-wide instance: the conference,
 * the local client, the participants with their video devices, the whiteboard and shared
 * documents, the opened videos, and the live and sharing state. KhbAgent fills it through
 * enterConf when entry succeeds and feeds later server notifications into it. InstructManager
 * updates sharing and page here before it sends its requests. enterConf resets everything first,
 * so a new conference never inherits the previous one's clients, documents or open videos. The
 * context and the pending exit result survive that reset, and lists are handed out as copies.
 */
package com.fenronix.khb;

import android.content.Context;

import com.fenronix.khb.bean.CloudDoc;
import com.fenronix.khb.bean.DocShare;
import com.fenronix.khb.entries.Client;
import com.fenronix.khb.entries.Conf;
import com.fenronix.khb.entries.VdWrapper;
import com.fenronix.khb.entries.VideoDevice;
import com.fenronix.khb.model.ExitConfModel;
import com.fenronix.khb.type.DataTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前会议的状态：会议、自己、参会人、白板和资料、打开的视频、共享和直播。
 * 由 KhbAgent 在进会成功时填好，退出界面时 exitConfRelease 清空（退会结果除外）。
 */
public class Holder {
    /**
     * Created eagerly; every class reaches the same instance through getInstance.
     */
    private static final Holder sInstance = new Holder();

    /**
     * Set to the application context by KhbAgent.getInstance(Context), and kept by exitConfRelease
     * so ConfAgent can still show a toast after the conference ends.
     */
    private Context mContext;
    private Conf mConf;
    private Client mSelf;
    /**
     * The local client is in this list too, because enterConf adds it. addClient removes an entry
     * with the same id before adding, so each id appears at most once.
     */
    private final List<Client> mClients = new ArrayList<>();
    private DocShare mWhiteBoard;
    /**
     * When a whiteboard exists it is the first entry; addDoc keeps board ids unique.
     */
    private final List<DocShare> mDocList = new ArrayList<>();
    private CloudDoc mCurCloudDoc;
    /**
     * At most one entry per device id, whatever the client id, because isVdOpen compares only the
     * device id.
     */
    private final List<VdWrapper> mOpenVdList = new ArrayList<>();
    /**
     * Null means no live video; isCurrentLiving tests exactly that.
     */
    private String mCurrentLiveVdId;
    private int mCurrentSpeakNum;
    private int mScreenOrientation;
    // 正在共享的用户，-1 为没有共享
    private long mSharingClientId = -1;
    /**
     * Meaningful only while mSharingClientId is not -1; clearSharing resets both fields together.
     */
    private DataTypeEnum mShareType;
    private String mCurrentShareId = "";
    private int mCurrentPage;
    /**
     * The exit result waits here for ConfAgent.dispatchExitConfMsg, which clears it;
     * exitConfRelease does not touch it.
     */
    private ExitConfModel mTempExitConfModel;

    public static Holder getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 进会：会议、自己（也在参会人中）和白板
     */
    public void enterConf(Conf conf, Client self, DocShare whiteBoard) {
        // Reset first so the stale clients, documents and open videos of a previous conference are
        // gone. The pending exit model is not cleared here; KhbAgent clears it right after this
        // call.
        exitConfRelease();
        mConf = conf;
        mSelf = self;
        // Self is counted as a participant, so getClient(selfId) and findVd for the local device
        // both work.
        mClients.add(self);
        mWhiteBoard = whiteBoard;
        // A null whiteboard adds no document entry, and getWhiteBoard then returns null.
        if (whiteBoard != null) {
            mDocList.add(whiteBoard);
        }
    }

    public Conf getConf() {
        return mConf;
    }

    public Client getSelf() {
        return mSelf;
    }

    public List<Client> getClients() {
        return new ArrayList<>(mClients);
    }

    public void addClient(Client client) {
        // A re-entering member replaces the old entry. Say client 7 re-enters: its old Client is
        // removed and that Client's devices leave the open-video list before the new Client with
        // fresh devices is added.
        clearClient(client.getId());
        mClients.add(client);
    }

    public Client getClient(long clientId) {
        for (Client c : mClients) {
            if (c.getId() == clientId) return c;
        }
        return null;
    }

    public boolean isSelf(long clientId) {
        // False before enterConf and after exitConfRelease, because mSelf is null then.
        return mSelf != null && mSelf.getId() == clientId;
    }

    public boolean isChair(long clientId) {
        return mConf != null && mConf.getChairId() == clientId;
    }

    public boolean selfIsChair() {
        return mSelf != null && isChair(mSelf.getId());
    }

    public void clearClient(long clientId) {
        Client c = getClient(clientId);
        // An unknown id changes nothing.
        if (c == null) return;
        mClients.remove(c);
        // Only devices listed on the removed Client leave the open list; their opened flags are
        // left as they are, since the Client object is dropped.
        for (VideoDevice vd : c.getVdList()) {
            removeOpenVd(clientId, vd.getId());
        }
    }

    public boolean isSharing() {
        return mSharingClientId != -1;
    }

    public boolean isSharing(long clientId) {
        // The -1 test makes isSharing(-1) return false even when nobody is sharing.
        return mSharingClientId != -1 && mSharingClientId == clientId;
    }

    public boolean isDeskTopShare() {
        return isSharing() && mShareType == DataTypeEnum.DESKTOP;
    }

    public void setSharing(long clientId, DataTypeEnum type) {
        mSharingClientId = clientId;
        mShareType = type;
        // The share type is mirrored into ConfDesc. clearSharing does not reset it, so dataUiType
        // keeps the last share type after sharing ends.
        if (mConf != null && mConf.getConfDesc() != null) {
            mConf.getConfDesc().setDataUiType(type);
        }
    }

    public void clearSharing() {
        mSharingClientId = -1;
        mShareType = null;
    }

    public String getCurrentShareId() {
        return mCurrentShareId;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentShare(String shareId, int page) {
        mCurrentShareId = shareId;
        mCurrentPage = page;
    }

    public boolean selfHaveShareRight() {
        // The share right starts with the chair, as set in onEnterConf.
        return mConf != null && mSelf != null && mConf.getShareRightClientId() == mSelf.getId();
    }

    public DocShare getWhiteBoard() {
        return mWhiteBoard;
    }

    public List<DocShare> getDocList() {
        return new ArrayList<>(mDocList);
    }

    public DocShare findDoc(String shareId) {
        for (DocShare d : mDocList) {
            if (d.getWBoardID().equals(shareId)) return d;
        }
        return null;
    }

    public void addDoc(DocShare doc) {
        // Duplicate ids are ignored. Reopening the same cloud document keeps the first DocShare
        // and its name.
        if (findDoc(doc.getWBoardID()) == null) {
            mDocList.add(doc);
        }
    }

    public CloudDoc getmCurCloudDoc() {
        return mCurCloudDoc;
    }

    public void setmCurCloudDoc(CloudDoc cloudDoc) {
        mCurCloudDoc = cloudDoc;
    }

    public VideoDevice findVd(long clientId, String vdId) {
        Client c = getClient(clientId);
        // Returns null for an unknown client or a null device id.
        if (c == null || vdId == null) return null;
        for (VideoDevice vd : c.getVdList()) {
            if (vdId.equals(vd.getId())) return vd;
        }
        return null;
    }

    public String getCurrentLiveVdId() {
        return mCurrentLiveVdId;
    }

    public void setCurrentLiveVdId(String vdId) {
        mCurrentLiveVdId = vdId;
    }

    public boolean isCurrentLiving() {
        return mCurrentLiveVdId != null;
    }

    public int getHasOpenVdSize() {
        return mOpenVdList.size();
    }

    /**
     * 一份拷贝：调用者一边遍历一边关闭视频（关闭会改动这里的列表）
     */
    public List<VdWrapper> getHasOpenVdList() {
        return new ArrayList<>(mOpenVdList);
    }

    public boolean vdDisable(long clientId, String vdId) {
        VideoDevice vd = findVd(clientId, vdId);
        // An unknown device counts as not disabled.
        return vd != null && vd.isDisable();
    }

    public boolean isVdOpen(String vdId) {
        for (VdWrapper vw : mOpenVdList) {
            if (vw.getVdId().equals(vdId)) return true;
        }
        return false;
    }

    public void addOpenVd(long clientId, String vdId) {
        // The list entry is added only once, but the device's opened flag is set on every call. If
        // no client owns the device, the entry is still added but no flag is set.
        if (!isVdOpen(vdId)) {
            mOpenVdList.add(new VdWrapper(clientId, vdId));
        }
        setVdOpened(clientId, vdId, true);
    }

    public void removeOpenVd(long clientId, String vdId) {
        // Matches on device id only and removes the first match. The VideoDevice opened flag is
        // not changed here; setVdOpened does that.
        for (int i = 0; i < mOpenVdList.size(); i++) {
            if (mOpenVdList.get(i).getVdId().equals(vdId)) {
                mOpenVdList.remove(i);
                break;
            }
        }
    }

    public void setVdOpened(long clientId, String vdId, boolean opened) {
        VideoDevice vd = findVd(clientId, vdId);
        if (vd != null) {
            vd.setOpened(opened);
        }
    }

    public int getScreenOrientation() {
        return mScreenOrientation;
    }

    public void setScreenOrientation(int orientation) {
        mScreenOrientation = orientation;
    }

    public int getCurrentSpeakNum() {
        return mCurrentSpeakNum;
    }

    public void setCurrentSpeakNum(int num) {
        mCurrentSpeakNum = num;
    }

    /**
     * 退出会议后清空会议状态；退会结果留给 ConfAgent.dispatchExitConfMsg
     */
    public void exitConfRelease() {
        // Context, screen orientation and the pending exit model are kept; everything about the
        // conference itself is reset.
        mConf = null;
        mSelf = null;
        mClients.clear();
        mWhiteBoard = null;
        mDocList.clear();
        mCurCloudDoc = null;
        mOpenVdList.clear();
        mCurrentLiveVdId = null;
        mCurrentSpeakNum = 0;
        clearSharing();
        // Page goes back to 0 together with the share id.
        setCurrentShare("", 0);
    }

    public ExitConfModel getTempExitConfModel() {
        return mTempExitConfModel;
    }

    public void setTempExitConfModel(ExitConfModel model) {
        mTempExitConfModel = model;
    }
}
