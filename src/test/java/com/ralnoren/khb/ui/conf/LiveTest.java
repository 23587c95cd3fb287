/*
 * Tests creating, listing, opening, editing and deleting live rooms against a fresh test server,
 * signed in as the shared test mobile. Rooms are made on the create screen through createLive, and
 * each test reads the result back from the server with livesOf. detailsOfFirstRow waits for the
 * home list to show the single room, taps the row's icon, and returns the intent for the details
 * screen. The edit and delete steps reuse that intent. The test on a failed load opens the edit
 * screen for a room id the server doesn't have, and checks the progress dialog closes.
 */
package com.ralnoren.khb.ui.conf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.CommonWebActivity;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.conf.live.ConfLiveFragment;
import com.ralnoren.khb.ui.conf.live.LiveItemDetailsActivity;
import com.ralnoren.khb.ui.conf.live.edit.NewLiveActivity;
import com.ralnoren.khb.widget.Dialog.MProgressDialog;
import com.ralnoren.khb.widget.Item.ChooseNormalItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.ralnoren.khb.ui.conf.ConfListTest.MOBILE;
import static com.ralnoren.khb.ui.conf.ConfListTest.classOf;
import static com.ralnoren.khb.ui.conf.ConfListTest.click;
import static com.ralnoren.khb.ui.conf.ConfListTest.closeHomes;
import static com.ralnoren.khb.ui.conf.ConfListTest.home;
import static com.ralnoren.khb.ui.conf.ConfListTest.list;
import static com.ralnoren.khb.ui.conf.ConfListTest.page;
import static com.ralnoren.khb.ui.conf.ConfListTest.row;
import static com.ralnoren.khb.ui.conf.ConfListTest.sub;
import static com.ralnoren.khb.ui.conf.ConfListTest.tapSheet;
import static com.ralnoren.khb.ui.conf.ConfListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live rooms created, listed (row → web page, icon → details), edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private ApiServer server;
    /**
     * The session token from sign-in; the row's web page URL must end with it.
     */
    private String token;

    @After
    public void tearDown() {
        // Closes the home screens that home() opened during the test, so none carries over into
        // the next test.
        closeHomes();
    }

    @Before
    public void signIn() throws Exception {
        server = ApiTestSupport.startServer();
        token = ApiTestSupport.signIn(RuntimeEnvironment.getApplication(), MOBILE, "123456", "张三");
    }

    /** A room made on the create screen, with the given name and host password and "before host" on. */
    private Activity createLive(String name, String mainPassword) {
        // The "create" flag opens the screen empty, in create mode. Empty name or password fields
        // leave those values to the screen's defaults.
        Activity create = Robolectric.buildActivity(NewLiveActivity.class, new Intent().putExtra("flag", "create"))
                .setup().get();
        ((EditText) create.findViewById(R.id.et_input_content)).setText(name);
        ((EditText) create.findViewById(R.id.et_main_password)).setText(mainPassword);
        ((ChooseNormalItemView) create.findViewById(R.id.cniv_before_host)).getmTbtn().setChecked(true);
        ((ChooseNormalItemView) create.findViewById(R.id.cniv_public_live)).getmTbtn().setChecked(true);
        click(create.findViewById(R.id.right_action));
        // Saving goes through the server, so the helper waits up to 5000 ms for the screen to
        // finish before the caller reads the toast or the server.
        ApiTestSupport.idleUntil(create::isFinishing, 5000);
        return create;
    }

    /** The details screen opened by a tap on the first live row's icon. */
    private Intent detailsOfFirstRow() {
        MainActivity main = home().get();
        ConfLiveFragment lives = page(main, ConfLiveFragment.class);
        // The list loads from the server after the home screen opens, so the tap waits until
        // exactly one row is there.
        ApiTestSupport.idleUntil(() -> list(lives).getAdapter().getItemCount() == 1, 5000);
        // Clears intents left over from earlier steps, so the next started activity must be the
        // one the icon tap started.
        shadowOf(main).clearNextStartedActivities();
        // The tap goes through the row rather than a direct click on the icon. This proves the
        // icon, and not the row's web-page handler, takes the touch.
        tap(row(list(lives), 0), R.id.iv_title);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveItemDetailsActivity.class, classOf(intent));
        return intent;
    }

    /** A finger on a row's child: the touch goes to whichever view takes it, as on a device. */
    private static void tap(View row, int childId) {
        // x and y are the centre of the child, worked out from getLeft and getTop, which are
        // relative to the child's parent.
        View child = row.findViewById(childId);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point, 50 ms apart, form one tap. The row's own dispatch
        // decides which view gets them.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers run from the main looper, so it is idled before the caller checks what
        // started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRoomIsCreatedWithTheCodedDefaults() {
        // Empty name and host password test the defaults: the name becomes the nickname plus a
        // suffix, and the password becomes abcd. Host video comes out as 0 and the member limit as
        // 10, though the test never touched them.
        createLive("", "");
        assertEquals("创建直播室成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> live = server.livesOf(MOBILE).get(0);
        assertEquals("张三的直播室", live.get("name"));
        assertEquals("abcd", live.get("main_password"));
        assertEquals("1", live.get("before_host"));
        assertEquals("1", live.get("open_live"));
        assertEquals("0", live.get("host_video"));
        assertEquals("10", live.get("max_member"));
    }

    @Test
    public void aRowOpensTheWebPageAndItsIconTheDetails() {
        createLive("公开课", "m1");
        String cid = (String) server.livesOf(MOBILE).get(0).get("cid");
        MainActivity main = home().get();
        ConfLiveFragment lives = page(main, ConfLiveFragment.class);
        ApiTestSupport.idleUntil(() -> list(lives).getAdapter().getItemCount() == 1, 5000);
        assertEquals("公开课", text(row(list(lives), 0), R.id.conf_name));
        // Clears older starts, so the intent read next comes from the row click.
        shadowOf(main).clearNextStartedActivities();
        click(row(list(lives), 0).findViewById(R.id.ll_item_content));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class, classOf(web));
        assertEquals("公开课", web.getStringExtra("header"));
        // The web page's URL must end with the token and then the room's cid, in that order.
        assertTrue(web.getStringExtra("url").endsWith("?token=" + token + "&cid=" + cid));

        Activity details = Robolectric.buildActivity(LiveItemDetailsActivity.class, detailsOfFirstRow()).setup().get();
        assertEquals("公开课", sub(details, R.id.ni_title));
        assertEquals(cid, sub(details, R.id.ni_id));
        // The room's duration is shown in hours, and for this room it reads 1.5.
        assertEquals("1.5小时", sub(details, R.id.ni_time_long));
        assertEquals("编辑", text(details, R.id.right_action));
    }

    @Test
    public void aRoomIsEditedKeepingItsLoadedValuesThenDeleted() {
        createLive("公开课", "m1");
        Intent item = detailsOfFirstRow();
        Activity details = Robolectric.buildActivity(LiveItemDetailsActivity.class, item).setup().get();
        click(details.findViewById(R.id.right_action));
        // The edit button starts the same create screen with flag "edit". That intent is reused as
        // is below.
        Intent editIntent = shadowOf(details).getNextStartedActivity();
        assertEquals("edit", editIntent.getStringExtra("flag"));

        Activity edit = Robolectric.buildActivity(NewLiveActivity.class, editIntent).setup().get();
        EditText name = edit.findViewById(R.id.et_input_content);
        // The edit screen loads the room from the server. Waiting for the name to appear means the
        // load has finished, and the loading dialog must then be closed.
        ApiTestSupport.idleUntil(() -> name.getText().toString().equals("公开课"), 5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("m1", ((EditText) edit.findViewById(R.id.et_main_password)).getText().toString());
        assertTrue(((ChooseNormalItemView) edit.findViewById(R.id.cniv_before_host)).getmTbtn().isChecked());
        // Only the name changes. The password and "before host" must still reach the server with
        // their loaded values.
        name.setText("周末公开课");
        click(edit.findViewById(R.id.right_action));
        ApiTestSupport.idleUntil(edit::isFinishing, 5000);
        assertEquals("修改直播室成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> live = server.livesOf(MOBILE).get(0);
        assertEquals("周末公开课", live.get("name"));
        assertEquals("m1", live.get("main_password"));
        assertEquals("1", live.get("before_host"));

        // A new details screen from the same row intent, since the first one already started the
        // editor.
        Activity again = Robolectric.buildActivity(LiveItemDetailsActivity.class, item).setup().get();
        click(again.findViewById(R.id.btn_delete));
        tapSheet("删除直播");
        // Deleting is confirmed on the sheet, then the screen closes once the server has removed
        // the room, leaving the account with none.
        ApiTestSupport.idleUntil(again::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.livesOf(MOBILE).isEmpty());
    }

    @Test
    public void aFailedLoadClosesTheProgressDialog() {
        // The "edit" flag with liveId "1" makes the screen load a room the server doesn't have.
        Robolectric.buildActivity(NewLiveActivity.class,
                new Intent().putExtra("flag", "edit").putExtra("liveId", "1")).setup();
        // The dialog shown during setup must be the progress dialog, checked before the load
        // fails.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof MProgressDialog);
        // String.valueOf turns a missing toast into the text "null" rather than failing, so the
        // wait simply goes on until the error toast appears or 5000 ms pass.
        ApiTestSupport.idleUntil(() -> "数据错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        assertFalse(progress.isShowing());
    }
}
