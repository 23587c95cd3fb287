/*
 * Tests the ways into a class: by number from the login screen as a guest, by number from the home
 * list as the signed-in user, and by a class link opened in WebActivity. setUp starts a fresh
 * server through Screens.start and grants the conference permissions; tearDown destroys every
 * screen opened. entered waits until the shared Holder holds the expected conference and checks
 * that KhbActivity was started on a new task with the progress dialog closed. It then returns the
 * nickname the user entered with. Every test uses its own conference number, so a conference left
 * in Holder by another test cannot satisfy the wait.
 */
package com.ralnoren.khb.ui.login;

import android.content.Intent;
import android.net.Uri;

import com.fenronix.khb.ConfSession;
import com.fenronix.khb.Holder;
import com.fenronix.khb.ui.host.KhbActivity;
import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.web.WebActivity;
import com.ralnoren.khb.widget.Dialog.MProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ralnoren.khb.ui.login.Screens.click;
import static com.ralnoren.khb.ui.login.Screens.text;
import static com.ralnoren.khb.ui.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining a class by its number (as a guest, and from the class list) and by a class link. */
@RunWith(RobolectricTestRunner.class)
public class JoinConfTest {
    private final Screens screens = new Screens();
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = screens.start();
        shadowOf(screens.app).grantPermissions(ConfSession.PERMISSIONS);
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * Who entered this conference (a number no other test enters); the agent opens the conference screen
     * on a new task.
     */
    private String entered(long confId) {
        // The wait matches on the conference id, so only the number this test joined can end it,
        // within 5000 ms.
        ApiTestSupport.idleUntil(() -> Holder.getInstance().getConf() != null
                && Holder.getInstance().getConf().getId() == confId, 5000);
        Intent intent = screens.started(KhbActivity.class);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The latest dialog is the progress dialog shown while joining, and it must be gone once
        // the class opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return Holder.getInstance().getSelf().getNickName();
    }

    /**
     * Returns the same screen, so several attempts can be made on one screen (400 and 403).
     */
    private JoinConfActivity join(JoinConfActivity join, String confId) {
        type(join, R.id.et_conf_id, confId);
        click(join, R.id.btn_join);
        return join;
    }

    @Test
    public void aGuestJoinsByNumberFromTheLoginScreen() {
        click(screens.open(LoginActivity.class, null), R.id.tv_join_conf);
        JoinConfActivity join = screens.next(JoinConfActivity.class);
        type(join, R.id.et_name, "李四");
        // The number is typed with a space, and entered(12345678L) shows the space is dropped
        // before the join.
        join(join, "1234 5678");

        assertEquals("李四", entered(12345678L));
    }

    @Test
    public void anEmptyOrUnknownNumberIsRefused() {
        JoinConfActivity join = screens.open(JoinConfActivity.class, null);
        type(join, R.id.et_name, "李四");
        join(join, "");
        assertEquals("课堂号不能为空", ShadowToast.getTextOfLatestToast());

        // "0" passes the empty check on the device, but the server answers 404. Its code and
        // message both appear in the toast, and the progress dialog is closed again.
        join(join, "0");
        ApiTestSupport.idleUntil(() -> ShadowToast.showedToast("错误码：404,错误信息：会议不存在"), 5000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void joinInTheClassListEntersAsTheSignedInUser() {
        ApiTestSupport.signIn(screens.app, "13800000001", "123456", "张三");
        MainActivity main = screens.open(MainActivity.class, null);
        ApiTestSupport.idleUntil(() -> KhbAgentManager.getInstance().isLoginServer(), 5000);
        click(main, R.id.itv_join);

        JoinConfActivity join = screens.next(JoinConfActivity.class);
        // The name field comes filled with the signed-in nickname, and the member id in the class
        // is the account's uid read as a long.
        assertEquals("张三", text(join, R.id.et_name));
        join(join, "23456789");
        assertEquals("张三", entered(23456789L));
        assertEquals(Long.parseLong(api.account("13800000001").uid), Holder.getInstance().getSelf().getId());
    }

    /** A class link as shared (main_url + "/callApp/index.html?...&cid=..&cp=.."), opened where it resolves. */
    private void openLink(long confId) {
        // The link is first resolved through the package manager, so the intent filter is tested
        // before the screen is opened with it directly.
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1:8089/callApp/index.html?cid=" + confId + "&cp="));
        assertEquals(WebActivity.class.getName(),
                screens.app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        screens.open(WebActivity.class, view);
    }

    @Test
    public void aClassLinkWithoutALoginEntersAsAGuest() {
        openLink(34567890L);
        // With no saved login, the guest enters under the default guest nickname.
        assertEquals("游客", entered(34567890L));
    }

    @Test
    public void aClassLinkWithALoginLogsInToTheConferenceServerFirst() {
        ApiTestSupport.signIn(screens.app, "13800000001", "123456", "张三");
        openLink(45678901L);
        assertEquals("张三", entered(45678901L));
        // With a saved login, the link first connects the agent to the conference server, showing
        // the connecting toast, then enters under the account's nickname.
        assertTrue(KhbAgentManager.getInstance().isLoginServer());
        assertTrue(ShadowToast.showedToast("正在连接服务器"));
    }

    @Test
    public void aClassLinkWithoutAClassNumberIsRefused() {
        // A cid that is not a number is refused with a toast, and the web screen finishes.
        WebActivity web = screens.open(WebActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1:8089/callApp/index.html?cid=abc&cp=")));
        ApiTestSupport.idleUntil(() -> ShadowToast.showedToast("会议ID不存在"), 5000);
        assertTrue(web.isFinishing());
    }
}
