/*
 * Each test signs in through ConfSession, opens one or more app screens, taps a button that should
 * enter a conference, and then reads back which conference was entered. It finds this from the
 * next started KhbActivity intent and from Holder. Helpers cover the shared pieces: the progress
 * dialog, the password prompt, HTTP calls that create data on the local ApiServer, and finding a
 * row's start button. Every activity controller that is built is kept in opened and destroyed
 * after each test. entered() consumes the started-activity intents, so each call sees only the
 * activities started since the previous call.
 */
package com.fenronix.khb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.fenronix.khb.ui.host.KhbActivity;
import com.google.gson.Gson;
import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.confid.ConfIdBean;
import com.ralnoren.khb.bean.live.LiveBean;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.conf.conf.ConfListDetailsActivity;
import com.ralnoren.khb.ui.conf.conf.SupportCenterActivity;
import com.ralnoren.khb.ui.conf.live.LiveItemDetailsActivity;
import com.ralnoren.khb.ui.contact.user.ContactUserListDetailsActivity;
import com.ralnoren.khb.ui.find.FindInterviewActivity;
import com.ralnoren.khb.ui.login.JoinConfActivity;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fenronix.khb.ConfSession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a conference from each of the app's start buttons, through KhbAgentManager, the agent and
 * the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartButtonsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Builds and fully sets up the activity. A null intent lets Robolectric supply a default
     * intent for the class.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The conference the agent opened (the KhbActivity intent it started), or 0. */
    private long entered() {
        // Drains the started-activity queue up to the first KhbActivity intent and discards any
        // earlier intents. The id is taken from Holder rather than from the intent.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(KhbActivity.class.getName())) {
                return Holder.getInstance().getConf().getId();
            }
        }
        // 0 means no KhbActivity was started, for example after an empty password or a refused
        // server login.
        return 0;
    }

    /**
     * Only the app's MProgressDialog counts. If the latest dialog is of another kind, such as the
     * password prompt, this returns null.
     */
    private static Dialog progress() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof com.ralnoren.khb.widget.Dialog.MProgressDialog ? d : null;
    }

    /**
     * The arguments are key/value pairs. Each value is URL-encoded as UTF-8, so the value "a b"
     * becomes "a+b", and the first pair starts the query with "?". An odd number of arguments
     * throws ArrayIndexOutOfBoundsException.
     */
    private static void api(String call, String... keyValues) throws IOException {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.PORT + "/api/" + call + q).openConnection();
        // Opening the input stream sends the request and waits for the reply. The body is ignored,
        // and an HTTP error status surfaces as an IOException.
        c.getInputStream().close();
    }

    /** "请输入密码": types the text and confirms. */
    private static void typePassword(String password) {
        // Asserts that the prompt is showing with this title and a masked field, then types the
        // password and presses the positive button. The idle lets the entry or the refusal run.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("请输入密码", shadowOf(prompt).getTitle().toString());
        EditText field = ConfSession.find(prompt.getWindow().getDecorView(), EditText.class);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        field.setText(password);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Climbs from the view holding the row's name until an ancestor contains conf_start, then
     * returns that button. A name that is not on screen fails with a NullPointerException.
     */
    private static View startOfRow(Activity activity, String name) {
        View row = ConfSession.findByText(activity.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.conf_start) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.conf_start);
    }

    @Test
    public void theTestClassInTheClassListAsksForThePermissionsFirstAndShowsProgressUntilTheScreenOpens() throws Exception {
        ConfSession.signedInAndLoggedIn(app);
        // Permissions are denied and the server login is dropped, so the home screen must log in
        // again and the start button must request permissions.
        shadowOf(app).denyPermissions(ConfSession.PERMISSIONS);
        KhbAgentManager.getInstance().logout();
        MainActivity main = open(MainActivity.class, null);
        // the home screen logs in to the conference server from the server list
        ApiTestSupport.idleUntil(() -> KhbAgentManager.getInstance().isLoginServer(), 5000);

        // With permissions denied, the click only requests them and shows no progress yet.
        main.findViewById(R.id.itv_start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(ConfSession.PERMISSIONS)));
        assertNull(progress());

        shadowOf(app).grantPermissions(ConfSession.PERMISSIONS);
        // Robolectric does not answer a permission request itself, so the results are delivered by
        // hand, with one PERMISSION_GRANTED for each requested name.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Progress is showing before the idle and gone after it, once the entry has run.
        Dialog progress = progress();
        assertTrue(progress.isShowing());
        idle();
        assertFalse(progress.isShowing());
        assertEquals(ConfSession.CONF_ID, entered());

        // The started intent was already consumed by entered(), yet the screen built with a
        // default intent still shows the entered conference's number.
        KhbActivity conf = open(KhbActivity.class, null);
        assertEquals("971 3535 4231", ((TextView) conf.findViewById(com.fenronix.khb.R.id.id_title)).getText().toString());
    }

    @Test
    public void aCourseRowEntersWithProgressAndALiveRowAsksForThePassword() throws Exception {
        ApiServer api = ConfSession.signedInAndLoggedIn(app);
        String token = SpUtils.getToken(app);
        // Creates one course and one live class on the local server for the signed-in user; only
        // the live class gets a password.
        api("conf/create", "token", token, "name", "数学", "start_time", "2027-01-01 10:00:00",
                "stop_time", "2027-01-01 11:00:00");
        api("live/create", "token", token, "name", "直播课", "start_time", "2027-01-01 10:00:00",
                "stop_time", "2027-01-01 11:00:00", "normal_password", "1234");
        MainActivity main = open(MainActivity.class, null);
        // Idles until both rows have been rendered from the server lists, with 5000 passed to
        // idleUntil as its limit.
        ApiTestSupport.idleUntil(() -> ConfSession.findByText(main.getWindow().getDecorView(), "直播课") != null
                && ConfSession.findByText(main.getWindow().getDecorView(), "数学") != null, 5000);
        // The ids are read back from the server, which assigns them; get(0) relies on each list
        // holding only the item created above.
        long course = Long.parseLong((String) api.confsOf("13800000001").get(0).get("cid"));
        long live = Long.parseLong((String) api.livesOf("13800000001").get(0).get("cid"));

        startOfRow(main, "数学").performClick();
        // A course row shows progress straight away, with no password prompt.
        assertTrue(progress().isShowing());
        idle();
        assertEquals(course, entered());

        startOfRow(main, "直播课").performClick();
        // The live row prompts instead, and "1234" matches the password it was created with.
        typePassword("1234");
        assertEquals(live, entered());
    }

    @Test
    public void theDetailsScreensEnterAndAnEmptyPasswordIsRefused() throws Exception {
        ConfSession.signedInAndLoggedIn(app);
        String course = "{\"cid\":\"97000000001\",\"name\":\"数学\",\"start_time\":\"2027-01-01 10:00:00\","
                + "\"stop_time\":\"2027-01-01 11:30:00\",\"normal_password\":\"1234\"}";
        Activity details = open(ConfListDetailsActivity.class, new Intent(app, ConfListDetailsActivity.class)
                .putExtra("ConfBean", gson.fromJson(course, ConfBean.class)));
        // The details screen prompts for the password here. An empty entry is refused with a toast
        // and starts nothing.
        details.findViewById(R.id.btn_start_conf).performClick();
        typePassword("");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, entered());
        details.findViewById(R.id.btn_start_conf).performClick();
        typePassword("1234");
        assertEquals(97000000001L, entered());

        // The live copy gets a different id and an empty password, and its start button goes
        // straight to progress.
        String live = course.replace("97000000001", "97000000002").replace("1234", "");
        Activity liveDetails = open(LiveItemDetailsActivity.class, new Intent(app, LiveItemDetailsActivity.class)
                .putExtra("item", gson.fromJson(live, LiveBean.class)));
        liveDetails.findViewById(R.id.btn_start).performClick();
        assertTrue(progress().isShowing());
        idle();
        assertEquals(97000000002L, entered());
    }

    @Test
    public void theOwnRoomEntersWithTheStoredPasswordAndTheInterviewSavesTheConference() throws Exception {
        ConfSession.signedInAndLoggedIn(app);
        // Stores "4321" as the user's normal_password, which the own-room entry below uses instead
        // of a prompt.
        SpUtils.saveUserInfo(app, "normal_password", "4321");
        // The user's own room number, expected from both the contact screen and the interview
        // screen.
        long selfConf = Long.parseLong(SpUtils.getUserInfo(app).getSelf_conf());

        UserBean contact = gson.fromJson("{\"uid\":\"7\",\"nickname\":\"李四\",\"mobile\":\"13800000002\"}", UserBean.class);
        Activity contactDetails = open(ContactUserListDetailsActivity.class,
                new Intent(app, ContactUserListDetailsActivity.class).putExtra("userBean", contact).putExtra("flag", "self"));
        contactDetails.findViewById(R.id.iv_bottom_video).performClick();
        // the stored password is used: no prompt
        assertTrue(progress().isShowing());
        idle();
        assertEquals(selfConf, entered());

        // The support centre's button enters the fixed number CONF_ID, not the user's room.
        open(SupportCenterActivity.class, null).findViewById(R.id.btn_add_user).performClick();
        idle();
        assertEquals(ConfSession.CONF_ID, entered());

        // The interview screen enters the user's own room and saves a ConfIdBean, which lastSaved
        // reads back.
        open(FindInterviewActivity.class, null).findViewById(R.id.tv_start).performClick();
        idle();
        assertEquals(selfConf, entered());
        ConfIdBean saved = lastSaved();
        assertEquals(String.valueOf(selfConf), saved.getConfId());
        assertEquals(SpUtils.getUserInfo(app).getUid(), saved.getUserId());
    }

    @Test
    public void aLoggedInUserIsRefusedUntilTheServerLoginAndAGuestJoinsByNumber() throws Exception {
        ConfSession.signedInAndLoggedIn(app);
        // Only the server login is dropped; the user stays signed in.
        KhbAgentManager.getInstance().logout();
        UserBean contact = gson.fromJson("{\"uid\":\"7\",\"nickname\":\"李四\",\"mobile\":\"13800000002\"}", UserBean.class);
        Activity contactDetails = open(ContactUserListDetailsActivity.class,
                new Intent(app, ContactUserListDetailsActivity.class).putExtra("userBean", contact).putExtra("flag", "self"));
        // Without the server login, the phone button only shows a toast: no progress dialog and no
        // screen.
        contactDetails.findViewById(R.id.iv_bottom_phone).performClick();
        idle();
        assertEquals("服务器断开连接，正在登陆服务器", ShadowToast.getTextOfLatestToast());
        assertNull(progress());
        assertEquals(0, entered());

        // a guest (no token) enters by number without the server login; the stand-in refuses 0
        SpUtils.clearToken(app);
        Activity join = open(JoinConfActivity.class, null);
        ((EditText) join.findViewById(R.id.et_name)).setText("王五");
        ((EditText) join.findViewById(R.id.et_conf_id)).setText("0");
        join.findViewById(R.id.btn_join).performClick();
        // Joining by number completes asynchronously, so the test idles until the error toast
        // appears. String.valueOf turns a missing toast into "null" instead of throwing.
        ApiTestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("错误码"), 5000);
        assertEquals("错误码：404,错误信息：会议不存在", ShadowToast.getTextOfLatestToast());
        // The progress dialog from the failed attempt has been dismissed.
        assertFalse(progress().isShowing());

        ((EditText) join.findViewById(R.id.et_conf_id)).setText("9713 5354 231");
        // The spaces typed into the number are ignored, so "9713 5354 231" enters 97135354231.
        join.findViewById(R.id.btn_join).performClick();
        ApiTestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertEquals(ConfSession.CONF_ID, entered());
        // The guest's typed name becomes the self nickname, and the saved ConfIdBean gets user id
        // "-1".
        assertEquals("王五", Holder.getInstance().getSelf().getNickName());
        assertEquals("-1", lastSaved().getUserId());
    }

    /**
     * Reads ConfIdBean's private static field sLast by reflection; the tests treat it as the bean
     * saved most recently.
     */
    private static ConfIdBean lastSaved() throws Exception {
        Field last = ConfIdBean.class.getDeclaredField("sLast");
        last.setAccessible(true);
        return (ConfIdBean) last.get(null);
    }
}
