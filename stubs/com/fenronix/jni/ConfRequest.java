package com.fenronix.jni;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the maker's conference SDK request interface (a native library talking to a
 * conference media server), which can't be had here. It keeps one conference server in memory:
 * login, entering, leaving, permissions, shares and the video commands are answered the way the
 * server answers them, asynchronously on the main thread, and no media flows. Commands that the
 * server only relays to the other participants' machines are recorded and not echoed.
 * Tests drive the server side (other participants, forced offline, kick, disconnect, remote shares,
 * cloud documents, video modes, disabled cameras, resolution, another chair's synced videos) through
 * the server* methods at the end, and read the synced wall that is relayed to the others.
 */
public class ConfRequest {
    public static final int LOGIN_OK = 200;
    public static final int LOGIN_FAIL_CLIENT = 401;
    public static final int LOGIN_FAIL_NO_SERVER = 503;

    public static final int ENTER_OK = 0;
    public static final int ENTER_FAIL_NOT_LOGIN = 401;
    public static final int ENTER_FAIL_NO_CONF = 404;

    public static final int EXIT_NORMAL = 0;
    public static final int EXIT_KICKED = 1;

    public static final int PERMISSION_CHAIR = 1;
    public static final int PERMISSION_CONTROL = 2;
    public static final int PERMISSION_SPEAK = 3;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_APPLYING = 1;
    public static final int STATUS_GRANTED = 2;

    public static final int DATA_DOC = 1;
    public static final int DATA_WB = 2;
    public static final int DATA_DESKTOP = 3;

    public static final int VIDEO_FREE = 0;
    public static final int VIDEO_SYNC = 1;
    public static final int VIDEO_BROADCAST = 2;

    public static final int SYNC_OPEN = 1;
    public static final int SYNC_CLOSE = 2;
    public static final int SYNC_MOVE = 3;

    /** What the server reports to this client. */
    public interface ConfCallback {
        void onLogin(int type, int errno, String result);

        void onDisconnect(String result);

        void onForceOffline();

        void onLogout(int type, String result);

        /** result ENTER_OK, or a failure code with msg. The other members follow as onMemberEnter. */
        void onEnterConf(int result, String msg, long confId, long selfId, String selfDevId, long chairId, String wbId);

        void onExitConf(long confId, int reason);

        void onMemberEnter(long clientId, String nickName, String devId);

        void onMemberExit(long clientId);

        void onPermissionChange(long clientId, int type, int status);

        void onDataShare(long clientId, int dataType, String shareId, boolean start);

        void onActivePage(long clientId, String shareId, int page);

        void onCloudDocOpen(String shareId, String name, int page);

        /** devId null when the live stops. */
        void onLiveVideo(long clientId, String devId);

        /** The conference's video mode (VIDEO_*) and graph sync changed. */
        void onVideoMode(int videoMode, boolean syncGraph);

        /** A participant's camera was disabled or enabled. */
        void onDeviceDisable(long clientId, String devId, boolean disable);

        /** The server asks this device to encode at another resolution. */
        void onResolution(int width, int height, int bitRate);

        /** The chair's synced video wall changed (SYNC_*). */
        void onSyncVideo(int action, long clientId, String devId, int pos);

        /** A participant's conference language changed. */
        void onLanguage(long clientId, String langCode);
    }

    private static ConfRequest sInstance;

    private ConfCallback mCallback;
    private String mServerIp;
    private int mServerPort;
    private boolean mLoggedIn;
    private long mUid;
    private String mNickName;
    private long mGuestSeq = 900000000L;
    private int mShareSeq;
    private String mLangCode = "zh";

    // the conference this client is in (0: none)
    private long mConfId;
    private long mSelfId;
    private long mChairId;
    private long mShareRightId;
    private long mSharerId;
    private String mShareId;
    private int mSharePage;
    private String mLiveDevId;
    private final Map<Long, String> mMembers = new LinkedHashMap<>();
    private final Map<String, Boolean> mDisabledDevs = new LinkedHashMap<>();
    private final List<String> mOpenVideos = new ArrayList<>();
    private final List<String[]> mCloudDocs = new ArrayList<>();
    // the synced video wall relayed to the others: device id -> position
    private final Map<String, Integer> mSyncWall = new LinkedHashMap<>();

    public static synchronized ConfRequest getInstance() {
        if (sInstance == null) {
            sInstance = new ConfRequest();
        }
        return sInstance;
    }

    public void setCallback(ConfCallback callback) {
        mCallback = callback;
    }

    private interface Event {
        void send(ConfCallback cb);
    }

    // answers arrive later on the main thread, like the network's
    private void post(final Event e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    e.send(mCallback);
                }
            }
        });
    }

    private static String devIdOf(long clientId) {
        return clientId + "_cam0";
    }

    // ---- client commands

    public void setServer(String ip, int port) {
        mServerIp = ip;
        mServerPort = port;
    }

    public void login(long uid, String token, String nickName) {
        if (mServerIp == null || mServerIp.isEmpty() || mServerPort <= 0) {
            mLoggedIn = false;
            post(cb -> cb.onLogin(LOGIN_FAIL_NO_SERVER, 1, "no server address"));
        } else if (uid <= 0 || token == null || token.isEmpty()) {
            mLoggedIn = false;
            post(cb -> cb.onLogin(LOGIN_FAIL_CLIENT, 2, "invalid client"));
        } else {
            mLoggedIn = true;
            mUid = uid;
            mNickName = nickName;
            post(cb -> cb.onLogin(LOGIN_OK, 0, "login success"));
        }
    }

    public void logout() {
        mLoggedIn = false;
        leave();
        post(cb -> cb.onLogout(0, "logout success"));
    }

    public void enterConf(final long confId, String password, String nickName, boolean guest) {
        if (confId <= 0) {
            post(cb -> cb.onEnterConf(ENTER_FAIL_NO_CONF, "会议不存在", confId, 0, null, 0, null));
            return;
        }
        if (!guest && !mLoggedIn) {
            post(cb -> cb.onEnterConf(ENTER_FAIL_NOT_LOGIN, "未登录会议服务器", confId, 0, null, 0, null));
            return;
        }
        // one conference per client: a stale session is dropped
        leave();
        mConfId = confId;
        mSelfId = guest ? ++mGuestSeq : mUid;
        mMembers.put(mSelfId, nickName);
        // the first one in is the chair and holds the share right
        mChairId = mSelfId;
        mShareRightId = mSelfId;
        final long selfId = mSelfId;
        final String wbId = "wb_" + confId;
        post(cb -> cb.onEnterConf(ENTER_OK, "", confId, selfId, devIdOf(selfId), selfId, wbId));
    }

    public void exitConf(long confId) {
        final long id = mConfId != 0 ? mConfId : confId;
        leave();
        post(cb -> cb.onExitConf(id, EXIT_NORMAL));
    }

    private void leave() {
        mConfId = 0;
        mMembers.clear();
        mDisabledDevs.clear();
        mOpenVideos.clear();
        mSyncWall.clear();
        mSharerId = 0;
        mShareId = null;
        mLiveDevId = null;
    }

    private boolean selfIsChair() {
        return mConfId != 0 && mChairId == mSelfId;
    }

    private void permission(final long clientId, final int type, final int status) {
        if (type == PERMISSION_CHAIR && status == STATUS_GRANTED) {
            mChairId = clientId;
        } else if (type == PERMISSION_CONTROL && status == STATUS_GRANTED) {
            mShareRightId = clientId;
        }
        post(cb -> cb.onPermissionChange(clientId, type, status));
    }

    public void applyPermission(long confId, int type) {
        if (mConfId == 0) return;
        // speaking is free; the share right needs the chair unless one is the chair
        if (type == PERMISSION_CONTROL && !selfIsChair()) {
            permission(mSelfId, type, STATUS_APPLYING);
        } else {
            permission(mSelfId, type, STATUS_GRANTED);
        }
    }

    public void releasePermission(long confId, int type) {
        if (mConfId == 0) return;
        permission(mSelfId, type, STATUS_NORMAL);
    }

    public void grantPermission(long confId, long clientId, int type, int status) {
        if (!selfIsChair() || !mMembers.containsKey(clientId)) return;
        long oldChair = mChairId;
        permission(clientId, type, status);
        // taking the share right back ends that client's share
        if (type == PERMISSION_CONTROL && status == STATUS_NORMAL && clientId == mSharerId) {
            serverShareStop();
        }
        if (type == PERMISSION_CHAIR && status == STATUS_GRANTED && oldChair != clientId) {
            permission(oldChair, PERMISSION_CHAIR, STATUS_NORMAL);
        }
    }

    public void kickClient(long confId, final long clientId) {
        if (!selfIsChair() || clientId == mSelfId || mMembers.remove(clientId) == null) return;
        post(cb -> cb.onMemberExit(clientId));
    }

    public void startShare(long confId, int dataType) {
        if (mConfId == 0) return;
        mSharerId = mSelfId;
    }

    public void stopShare(long confId) {
        if (mSharerId == mSelfId) {
            mSharerId = 0;
            mShareId = null;
        }
    }

    public void activePage(long confId, String shareId, int page) {
        mShareId = shareId;
        mSharePage = page;
    }

    public void setCameraEnable(long confId, String devId, boolean disable) {
        mDisabledDevs.put(devId, disable);
    }

    public void liveVideo(long confId, final long clientId, final String devId, int width, int height) {
        if (!selfIsChair()) return;
        mLiveDevId = devId;
        post(cb -> cb.onLiveVideo(clientId, devId));
    }

    public void stopLiveVideo(long confId) {
        if (!selfIsChair() || mLiveDevId == null) return;
        mLiveDevId = null;
        post(cb -> cb.onLiveVideo(0, null));
    }

    /** The server takes the file and opens it as a shared document. */
    public void imgFileShareRequest(long confId, String path) {
        if (mConfId == 0 || path == null) return;
        String name = path.substring(path.lastIndexOf('/') + 1);
        serverCloudDocOpen("img_" + (++mShareSeq), name, 0);
    }

    public void cloudDocShareRequest(long confId, String fileId, String fileName, int pageCount, String downUrl) {
        if (mConfId == 0) return;
        serverCloudDocOpen("cloud_" + fileId, fileName, 0);
    }

    /** The cloud documents as {@code <docs><doc fileId fileName whiteShowType fileSize pageCount downUrl/></docs>}. */
    public String getCloudDocList(long confId) {
        StringBuilder sb = new StringBuilder("<docs>");
        for (String[] d : mCloudDocs) {
            sb.append("<doc fileId=\"").append(esc(d[0])).append("\" fileName=\"").append(esc(d[1]))
                    .append("\" whiteShowType=\"1\" fileSize=\"").append(d[2])
                    .append("\" pageCount=\"").append(d[3]).append("\" downUrl=\"").append(esc(d[4])).append("\"/>");
        }
        return sb.append("</docs>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void openVideo(long confId, long userId, String devId) {
        if (!mOpenVideos.contains(devId)) mOpenVideos.add(devId);
    }

    public void closeVideo(long confId, long userId, String devId) {
        mOpenVideos.remove(devId);
    }

    /** Relayed to the others' machines; the server keeps the synced wall for them. */
    public void syncVideo(long confId, int action, long clientId, String devId, int pos) {
        if (mConfId == 0) return;
        if (action == SYNC_CLOSE) {
            mSyncWall.remove(devId);
        } else {
            mSyncWall.put(devId, pos);
        }
    }

    /** The server tells the conference, this client included, which language it now listens in. */
    public void updateLangcode(final String langCode) {
        mLangCode = langCode;
        final long selfId = mSelfId;
        if (mConfId != 0) {
            post(cb -> cb.onLanguage(selfId, langCode));
        }
    }

    // ---- server side, for tests

    /** Another participant joins with one camera. */
    public void serverMemberEnter(final long clientId, final String nickName) {
        if (mConfId == 0) return;
        mMembers.put(clientId, nickName);
        post(cb -> cb.onMemberEnter(clientId, nickName, devIdOf(clientId)));
    }

    public void serverMemberExit(final long clientId) {
        if (mMembers.remove(clientId) == null) return;
        post(cb -> cb.onMemberExit(clientId));
    }

    /** A permission change made on the server (e.g. by another chair). */
    public void serverPermission(long clientId, int type, int status) {
        if (mConfId == 0) return;
        permission(clientId, type, status);
    }

    /** The account logged in elsewhere. */
    public void serverForceOffline() {
        mLoggedIn = false;
        leave();
        post(cb -> cb.onForceOffline());
    }

    /** The chair removes this client from the conference. */
    public void serverKick() {
        final long id = mConfId;
        if (id == 0) return;
        leave();
        post(cb -> cb.onExitConf(id, EXIT_KICKED));
    }

    public void serverDisconnect() {
        mLoggedIn = false;
        leave();
        post(cb -> cb.onDisconnect("connection lost"));
    }

    /** Another participant starts sharing (dataType DATA_DOC/DATA_WB/DATA_DESKTOP) at a page. */
    public void serverShareStart(final long clientId, final int dataType, final String shareId, final int page) {
        if (mConfId == 0) return;
        mSharerId = clientId;
        mShareId = shareId;
        mSharePage = page;
        post(cb -> {
            cb.onDataShare(clientId, dataType, shareId, true);
            cb.onActivePage(clientId, shareId, page);
        });
    }

    public void serverShareStop() {
        final long sharer = mSharerId;
        final String shareId = mShareId;
        if (sharer == 0) return;
        mSharerId = 0;
        mShareId = null;
        post(cb -> cb.onDataShare(sharer, 0, shareId, false));
    }

    /** The server has opened a cloud document (or an uploaded file) for sharing. */
    public void serverCloudDocOpen(final String shareId, final String name, final int page) {
        post(cb -> cb.onCloudDocOpen(shareId, name, page));
    }

    /** The chair (or the server) sets the video mode (VIDEO_*) and graph sync. */
    public void serverVideoMode(final int videoMode, final boolean syncGraph) {
        if (mConfId == 0) return;
        mSyncWall.clear();
        post(cb -> cb.onVideoMode(videoMode, syncGraph));
    }

    /** Another participant disables or enables the camera. */
    public void serverCameraDisable(final long clientId, final boolean disable) {
        if (!mMembers.containsKey(clientId)) return;
        mDisabledDevs.put(devIdOf(clientId), disable);
        post(cb -> cb.onDeviceDisable(clientId, devIdOf(clientId), disable));
    }

    /** The network asks this device for another encoding resolution. */
    public void serverChangeResolution(final int width, final int height, final int bitRate) {
        if (mConfId == 0) return;
        post(cb -> cb.onResolution(width, height, bitRate));
    }

    /** Another chair's sync command (SYNC_*) for a participant's camera, relayed to this client. */
    public void serverSyncVideo(final int action, final long clientId, final int pos) {
        if (!mMembers.containsKey(clientId)) return;
        post(cb -> cb.onSyncVideo(action, clientId, devIdOf(clientId), pos));
    }

    /** The synced video wall as relayed to the others: device id -> position. */
    public Map<String, Integer> serverSyncWall() {
        return new LinkedHashMap<>(mSyncWall);
    }

    /** The shared page that the others see. */
    public int serverSharePage() {
        return mSharePage;
    }

    /** A document in the account's cloud storage. */
    public void serverAddCloudDoc(String fileId, String fileName, int pageCount) {
        mCloudDocs.add(new String[]{fileId, fileName, "0", String.valueOf(pageCount),
                "cloud://" + fileId});
    }
}
