/*
 * Robolectric tests of the video wall in the video_container view group and of the chair's video
 * controls in free, sync and broadcast modes. Members are added with the nickname "m" plus their
 * id and toggled through item 2 of their sheets. The wall's child count and Holder's open set are
 * checked. In sync and broadcast modes, the slots the chair sends are read back from the server as
 * a map from device id to slot. Manual opens stop at five videos, and a new member's camera opens
 * on its own only while fewer than two videos are open.
 */
package com.fenronix.khb.ui.lecture;

import android.view.ViewGroup;

import com.fenronix.core.LocaSurfaceView;
import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.ConfSession;
import com.fenronix.khb.Holder;
import com.fenronix.khb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.fenronix.khb.ConfSession.clickItem;
import static com.fenronix.khb.ConfSession.idle;
import static com.fenronix.khb.ConfSession.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The video wall: new devices, manual opens and the five-video limit, sync and broadcast modes, a
 * disabled camera, a resolution change.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureVideoTest {
    private final ConfSession s = new ConfSession();
    private final Holder holder = Holder.getInstance();

    @Before
    public void enter() throws Exception {
        s.enter();
    }

    @After
    public void close() {
        s.close();
    }

    /**
     * The nickname "m" plus id is what sheetOf and toggleVideo use to find the member again.
     */
    private void members(long... ids) {
        for (long id : ids) {
            s.member(id, "m" + id);
        }
    }

    /** The chair's sheet item 2: "打开视频" / "关闭视频". */
    private void toggleVideo(long id) {
        clickItem(s.sheetOf("m" + id), 2);
    }

    /**
     * Builds the device id "<id>_cam0", which the tests treat as each member's default camera.
     */
    private static String cam(long id) {
        return id + "_cam0";
    }

    private int wallViews() {
        return ((ViewGroup) s.activity.findViewById(R.id.video_container)).getChildCount();
    }

    @Test
    public void newDevicesOpenWhileUnderTwoAndManualOpensStopAtFive() {
        members(1002, 1003, 1004, 1005, 1006);
        // The self member and 1002 open on their own; 1003 joins with two videos already open and
        // stays closed.
        assertTrue(holder.isVdOpen(cam(s.selfId)));
        assertTrue(holder.isVdOpen(cam(1002)));
        assertFalse(holder.isVdOpen(cam(1003)));

        // Three manual opens bring the wall to five views. A sixth open is refused with a toast
        // and leaves that device closed.
        toggleVideo(1003);
        toggleVideo(1004);
        toggleVideo(1005);
        assertEquals(5, wallViews());
        toggleVideo(1006);
        assertEquals("请先关闭一路视频", ShadowToast.getTextOfLatestToast());
        assertFalse(holder.isVdOpen(cam(1006)));

        // Closing a video removes its view, taking the wall from 5 to 4.
        toggleVideo(1002);
        assertFalse(holder.isVdOpen(cam(1002)));
        assertEquals(4, wallViews());
    }

    @Test
    public void inSyncModeTheChairsOpensAreRelayedButARefusedOneIsNot() {
        members(1002, 1003, 1004, 1005);
        // Switching to sync mode closes every video except the chair's own.
        s.server.serverVideoMode(ConfRequest.VIDEO_SYNC, false);
        idle();
        // all close but the chair's own camera, which the chair announces at the first place
        assertEquals(1, holder.getHasOpenVdSize());
        Map<String, Integer> wall = new LinkedHashMap<>();
        wall.put(cam(s.selfId), 0);
        assertEquals(wall, s.server.serverSyncWall());

        s.member(1006L, "m1006");
        assertFalse(holder.isVdOpen(cam(1006)));
        // Each manual open in sync mode is relayed with its slot after the chair's slot 0, so 1002
        // to 1005 get slots 1 to 4. For example, 1003 gets 1003 - 1001 = 2.
        for (long id = 1002; id <= 1005; id++) {
            toggleVideo(id);
            wall.put(cam(id), (int) (id - 1001));
        }
        assertEquals(wall, s.server.serverSyncWall());
        // The refused sixth open is not relayed, so the map is unchanged. Closing 1003 then
        // removes only its entry, and the others keep their slots.
        toggleVideo(1006);
        assertEquals("请先关闭一路视频", ShadowToast.getTextOfLatestToast());
        assertEquals(wall, s.server.serverSyncWall());

        toggleVideo(1003);
        wall.remove(cam(1003));
        assertEquals(wall, s.server.serverSyncWall());
    }

    @Test
    public void aParticipantFollowsTheChairsSyncedVideos() {
        members(1002, 1003);
        // With 1002 as chair, the self member follows the chair's sync: after the switch its own
        // camera is closed and the chair's is open.
        s.server.serverPermission(1002, ConfRequest.PERMISSION_CHAIR, ConfRequest.STATUS_GRANTED);
        s.server.serverVideoMode(ConfRequest.VIDEO_SYNC, false);
        idle();
        assertFalse(holder.isVdOpen(cam(s.selfId)));
        assertTrue(holder.isVdOpen(cam(1002)));

        // SYNC_OPEN and SYNC_CLOSE from the server open and close the named member's camera on
        // this side; the third argument is the slot.
        s.server.serverSyncVideo(ConfRequest.SYNC_OPEN, 1003, 1);
        idle();
        assertTrue(holder.isVdOpen(cam(1003)));
        s.server.serverSyncVideo(ConfRequest.SYNC_CLOSE, 1003, 0);
        idle();
        assertFalse(holder.isVdOpen(cam(1003)));
    }

    @Test
    public void inBroadcastModeTheChairBroadcastsAnOpenVideoAndTakesItBack() {
        members(1002);
        // Broadcast mode also closes the other member's video. Opening it again is relayed as one
        // entry in the map.
        s.server.serverVideoMode(ConfRequest.VIDEO_BROADCAST, false);
        idle();
        assertFalse(holder.isVdOpen(cam(1002)));
        toggleVideo(1002);
        assertEquals(1, s.server.serverSyncWall().size());

        // Item 4 broadcasts the open video at slot 1 and then reads as the item that closes the
        // broadcast; clicking it again removes the device from the map. ConfSession.sheet() clicks
        // the sheet that sheetOf has just opened.
        assertEquals("选定此路视频广播", items(s.sheetOf("m1002")).get(4));
        ConfSession.clickItem(ConfSession.sheet(), 4);
        assertEquals(Integer.valueOf(1), s.server.serverSyncWall().get(cam(1002)));
        assertEquals("关闭此路广播", items(s.sheetOf("m1002")).get(4));
        ConfSession.clickItem(ConfSession.sheet(), 4);
        assertFalse(s.server.serverSyncWall().containsKey(cam(1002)));
    }

    @Test
    public void aDisabledCameraClosesItsVideoAndTheServerCanChangeTheResolution() {
        members(1002, 1003);
        // Opening 1003 gives three views: self, 1002 and 1003.
        toggleVideo(1003);
        assertEquals(3, wallViews());
        // A camera disabled on the server closes its video and drops the wall to two views.
        s.server.serverCameraDisable(1002, true);
        idle();
        assertFalse(holder.isVdOpen(cam(1002)));
        assertEquals(2, wallViews());

        LocaSurfaceView.VideoConfig config = LocaSurfaceView.getInstance().getVideoConfig();
        // The server's change updates width, height and bit rate on the config object itself, so
        // the reference fetched before the change shows the new values.
        s.server.serverChangeResolution(1280, 720, 1024000);
        idle();
        assertEquals(1280, config.videoWidth);
        assertEquals(720, config.videoHeight);
        assertEquals(1024000, config.videoBitRate);
        // a change without a width is ignored
        s.server.serverChangeResolution(0, 360, 409600);
        idle();
        // Height staying at 720 shows the whole change was ignored, not only its width.
        assertEquals(720, config.videoHeight);
    }
}
