/*
 * Checks that a course, a live room and the signed-in user's own room each build the same
 * invitation text and hand it to SMS, e-mail and the clipboard. The test signs in against a fresh
 * test server, keeps that server's account record for the user, then opens each screen in turn.
 * assertInvites drives all three ways through the screen's share button and its bottom sheet. It
 * takes the SMS body as the reference text and compares the e-mail body and the clipboard against
 * it.
 */
package com.ralnoren.khb.ui.conf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.bean.live.LiveBean;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.conf.conf.ConfListDetailsActivity;
import com.ralnoren.khb.ui.conf.conf.SupportCenterActivity;
import com.ralnoren.khb.ui.conf.live.LiveItemDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ralnoren.khb.ui.conf.ConfListTest.MOBILE;
import static com.ralnoren.khb.ui.conf.ConfListTest.click;
import static com.ralnoren.khb.ui.conf.ConfListTest.tapSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invitations to a course, a live room and the own room (SupportCenterActivity) go out by
 * SMS and e-mail (the system's SENDTO screens) and to the clipboard, with the invitation line and
 * the join link.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * One JSON record is parsed into both a ConfBean and a LiveBean, so the course and live
     * screens show the same cid, name and password. Its cid and normal_password are what the join
     * link must carry as cid and cp.
     */
    private static final String ROOM = "{\"cid\":\"97000000005\",\"name\":\"数学\",\"normal_password\":\"p1\","
            + "\"detail\":\"第一课\",\"start_time\":\"2030-01-01 10:00:00\",\"stop_time\":\"2030-01-01 11:30:00\"}";
    private ApiServer.Account me;

    @Before
    public void signIn() throws Exception {
        ApiServer server = ApiTestSupport.startServer();
        ApiTestSupport.signIn(RuntimeEnvironment.getApplication(), MOBILE, "123456", "张三");
        // Kept for the own-room case, whose name, room number and password come from the server's
        // account record, not from ROOM.
        me = server.account(MOBILE);
    }

    /** Each of the sheet's three ways sends the same text; the e-mail has the given subject. */
    private static void assertInvites(Activity screen, int button, String subject, String line, String cid, String cp) {
        // Each way needs its own click on the share button, because picking an entry closes the
        // sheet.
        click(screen.findViewById(button));
        tapSheet("发送短信");
        // getNextStartedActivity takes the next started intent off Robolectric's queue, so each
        // branch reads only the intent its own tap started.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The SMS body becomes the reference text that the e-mail and clipboard checks below
        // compare against, so this branch has to run first.
        String text = sms.getStringExtra("sms_body");
        assertTrue(text, text.startsWith(line + "\n" + "http://127.0.0.1:8089/callApp/index.html?"));
        // The cid and cp values must sit between ampersands, so they are inner parameters of the
        // join link's query and neither its first nor its last.
        assertTrue(text, text.contains("&cid=" + cid + "&cp=" + cp + "&"));

        click(screen.findViewById(button));
        tapSheet("发送邮件");
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The e-mail body must equal the SMS body exactly; only the subject is extra.
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));

        click(screen.findViewById(button));
        tapSheet("复制到剪切板");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item has to hold the whole invitation, and the toast confirms the copy.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseALiveRoomAndTheOwnRoomAreSharedWithTheirJoinLink() {
        Gson gson = new Gson();
        Activity course = Robolectric.buildActivity(ConfListDetailsActivity.class,
                new Intent().putExtra("ConfBean", gson.fromJson(ROOM, ConfBean.class))).setup().get();
        // On the course screen the button is btn_add_user, and the subject is the course name from
        // ROOM.
        assertInvites(course, R.id.btn_add_user, "数学", "张三邀请你加入《数学》课程", "97000000005", "p1");

        Activity live = Robolectric.buildActivity(LiveItemDetailsActivity.class,
                new Intent().putExtra("item", gson.fromJson(ROOM, LiveBean.class))).setup().get();
        // The live screen shares the same text, except that the invitation line names a live room
        // instead of a course.
        assertInvites(live, R.id.btn_share, "数学", "张三邀请你加入《数学》直播", "97000000005", "p1");

        // No extras: the own room reads everything from the signed-in account, so its values come
        // from me.
        Activity ownRoom = Robolectric.buildActivity(SupportCenterActivity.class).setup().get();
        assertInvites(ownRoom, R.id.btn_delete_conf, me.confName, "张三邀请你加入《" + me.confName + "》课程",
                me.selfConf, me.normalPassword);
    }
}
