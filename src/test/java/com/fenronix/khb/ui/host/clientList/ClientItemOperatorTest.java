/*
 * Robolectric tests of the participant list and of the per-member action sheets built by
 * ClientItemOperator. Members are added through ConfSession, a member's sheet is opened with
 * sheetOf(name), items are clicked by index, and Holder's state and the new labels are checked. A
 * sheet's items depend on whose it is and on the viewer's rights. The own member gets mute, video
 * and live items, a non-chair viewing another member gets only the video toggle, and the chair
 * gets the full list. Items are clicked by position, so reordering a sheet changes what these
 * tests click.
 */
package com.fenronix.khb.ui.host.clientList;

import android.widget.ListView;

import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.ConfSession;
import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.type.SoundStateEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.fenronix.khb.ConfSession.clickItem;
import static com.fenronix.khb.ConfSession.idle;
import static com.fenronix.khb.ConfSession.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The participant list (UserLayout) and ClientItemOperator's sheets: the own device, another's as a
 * non-chair and as the chair.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientItemOperatorTest {
    /**
     * Ids of the two other participants; the self member's row is labelled chair from the start.
     */
    private static final long LI = 1002L;
    private static final long WANG = 1003L;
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
     * The member's default video device id, compared with Holder's live and open video ids.
     */
    private String camera(long clientId) {
        return holder.getClient(clientId).getDefaultVdId();
    }

    @Test
    public void theListShowsEachParticipantAndTheOwnSheetSpeaksClosesTheVideoAndGoesLive() {
        s.member(LI, "李四");
        ListView list = s.userList();
        // A row is the nickname (with "（我）" on the own row), then the role, speaking and video
        // states, each separated by two spaces.
        assertEquals(Arrays.asList("张三（我）  主持人  视频已打开", "李四  视频已打开"), items(list));
        // The count in the popup title follows the member count: two members give "（2）".
        assertEquals("参会人（2）", ConfSession.text(shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_user_list_title)));

        ListView sheet = s.sheetOf("张三");
        assertEquals(Arrays.asList("解除静音", "关闭视频", "选定此路视频直播"), items(sheet));
        // Item 0 unmutes. The own sound state becomes OPENED, the speaker count reads 1, and the
        // row gains the speaking state.
        clickItem(sheet, 0);
        assertEquals(SoundStateEnum.OPENED, holder.getSelf().getSoundState());
        assertEquals(1, holder.getCurrentSpeakNum());
        assertEquals("张三（我）  主持人  发言中  视频已打开", items(list).get(0));

        // Sheets are fetched again after each click because their items change. With the own video
        // live, item 0 becomes mute and item 2 becomes the item that closes the live stream.
        clickItem(s.sheetOf("张三"), 2);
        assertEquals(camera(s.selfId), holder.getCurrentLiveVdId());
        sheet = s.sheetOf("张三");
        assertEquals(Arrays.asList("静音", "关闭视频", "关闭此路直播"), items(sheet));
        clickItem(sheet, 2);
        assertNull(holder.getCurrentLiveVdId());
        clickItem(s.sheetOf("张三"), 1);
        assertFalse(holder.isVdOpen(camera(s.selfId)));
        assertEquals("打开视频", items(s.sheetOf("张三")).get(1));
    }

    @Test
    public void anotherAsNonChairOnlyOpensOrClosesTheVideoAndOnlyInFreeMode() {
        s.member(LI, "李四");
        s.member(WANG, "王五");
        // Giving LI the chair makes the self member a non-chair, so its live request is refused
        // with a toast.
        s.server.serverPermission(LI, ConfRequest.PERMISSION_CHAIR, ConfRequest.STATUS_GRANTED);
        idle();
        clickItem(s.sheetOf("张三"), 2);
        assertEquals("只有主持人才能直播视频", ShadowToast.getTextOfLatestToast());

        ListView sheet = s.sheetOf("王五");
        assertEquals(Arrays.asList("打开视频"), items(sheet));
        clickItem(sheet, 0);
        assertTrue(holder.isVdOpen(camera(WANG)));
        assertEquals(Arrays.asList("关闭视频"), items(s.sheetOf("王五")));
        // The video toggle leaves a dialog open, which is dismissed by its cancel button before
        // the next sheet is opened.
        ConfSession.clickInDialog("取消");

        s.server.serverCameraDisable(LI, true);
        idle();
        // Once a member's camera is disabled on the server, sheetOf returns null for that member
        // and a toast gives the reason. Sync video mode has the same effect for another member,
        // with its own toast.
        assertNull(s.sheetOf("李四"));
        assertEquals("该用户摄像头已被禁用", ShadowToast.getTextOfLatestToast());

        s.server.serverVideoMode(ConfRequest.VIDEO_SYNC, false);
        idle();
        assertNull(s.sheetOf("王五"));
        assertEquals("同步模式下不能操作视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChairGrantsSharingAndSpeakingGoesLiveRemovesAndHandsOverTheChair() {
        s.member(LI, "李四");
        s.member(WANG, "王五");
        ListView sheet = s.sheetOf("王五");
        // The chair's sheet for another member has seven items in this order. The indexes clicked
        // below depend on it: 0 share, 1 speak, 3 live, 5 chair, 6 remove.
        assertEquals(Arrays.asList("允许共享", "允许发言", "打开视频", "选定此路视频直播", "选定此路视频广播", "设置为主持人", "移除"),
                items(sheet));
        clickItem(sheet, 3);
        // Going live with a member whose video is closed is refused with a toast asking for it to
        // be opened first.
        assertEquals("请先打开此路视频", ShadowToast.getTextOfLatestToast());

        // Allowing speech sets the member's sound state to OPENED and relabels the item to stop
        // speaking. Stopping returns the state to NORMAL and the speaker count to 0.
        clickItem(s.sheetOf("李四"), 1);
        assertEquals(SoundStateEnum.OPENED, holder.getClient(LI).getSoundState());
        sheet = s.sheetOf("李四");
        assertEquals("停止发言", items(sheet).get(1));
        clickItem(sheet, 1);
        assertEquals(SoundStateEnum.NORMAL, holder.getClient(LI).getSoundState());
        assertEquals(0, holder.getCurrentSpeakNum());

        clickItem(s.sheetOf("李四"), 3);
        assertEquals(camera(LI), holder.getCurrentLiveVdId());

        // Removing WANG deletes the client from Holder and leaves the list with two rows.
        clickItem(s.sheetOf("王五"), 6);
        assertNull(holder.getClient(WANG));
        assertEquals(2, items(s.userList()).size());

        // Item 0 records LI as the conference's share-right holder. Item 5 then moves the chair to
        // LI, and the self member is told by toast that it is no longer chair.
        clickItem(s.sheetOf("李四"), 0);
        assertEquals(LI, holder.getConf().getShareRightClientId());
        clickItem(s.sheetOf("李四"), 5);
        assertTrue(holder.isChair(LI));
        assertEquals("你已不是主持人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChairStopsAnothersShareAndFollowsOneWhoHoldsTheShareRight() {
        s.member(LI, "李四");
        // The last argument is the zero-based starting page; the share begins only after idle().
        s.server.serverShareStart(LI, ConfRequest.DATA_DOC, "doc_1", 0);
        idle();
        ListView sheet = s.sheetOf("李四");
        assertEquals("停止共享", items(sheet).get(0));
        // For a member who is sharing, item 0 stops the share.
        clickItem(sheet, 0);
        // the share right is taken back: the share ends and the chair keeps the right
        assertFalse(holder.isSharing());
        assertTrue(holder.selfHaveShareRight());

        // Allowing LI to share again and a new share from LI make the chair follow it: LI's sheet
        // is no longer offered, and a toast says the share is being followed.
        clickItem(s.sheetOf("李四"), 0);
        s.server.serverShareStart(LI, ConfRequest.DATA_DOC, "doc_1", 0);
        idle();
        assertNull(s.sheetOf("李四"));
        assertEquals("跟随共享人中...", ShadowToast.getTextOfLatestToast());
    }
}
