/*
 * Drives the home screen through the Screens helper against the local API server, with a user
 * signed in before every test. The tests cover the session start, which saves the conference
 * server, logs in to it and refreshes the profile. They also cover the reconnect tip, back-press
 * confirmation, a forced offline and an expired token. Several of them use simulated events from
 * the ConfRequest singleton. Main-looper idling and clock advances then let posted and delayed
 * work run before the checks.
 */
package com.ralnoren.khb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.fenronix.jni.ConfRequest;
import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.ui.login.Screens;
import com.ralnoren.khb.ui.setting.item.CollectUserInfoActivity;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ralnoren.khb.ui.login.Screens.click;
import static com.ralnoren.khb.ui.login.Screens.idle;
import static com.ralnoren.khb.ui.login.Screens.text;
import static com.ralnoren.khb.ui.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen (its tabs: ScreensOpenTest), and a server error status that means "not logged
 * in".
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Screens screens = new Screens();
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        // start() launches the API server and returns it, so tests can change account data on the
        // server side.
        api = screens.start();
        ApiTestSupport.signIn(screens.app, "13800000001", "123456", "张三");
    }

    @After
    public void tearDown() {
        // Closes everything Screens opened so that no activity carries over into the next test.
        screens.close();
    }

    /** Home, once the session start has logged in to the conference server. */
    private MainActivity home() {
        MainActivity main = screens.open(MainActivity.class, null);
        // Waits up to 5000 ms for the agent singleton to report a conference-server login, so
        // tests start from a connected state.
        ApiTestSupport.idleUntil(() -> KhbAgentManager.getInstance().isLoginServer(), 5000);
        return main;
    }

    @Test
    public void theSessionStartSavesTheServerLogsInAndTheTipFollowsTheConnection() {
        MainActivity main = home();
        assertEquals(ApiServer.CONF_SERVER, SpUtils.getConfServerPort(main).getServerUrl());
        assertEquals(ApiServer.CONF_PORT, SpUtils.getConfServerPort(main).getPort());
        View tip = main.findViewById(R.id.tv_connect_server);
        assertEquals(View.GONE, tip.getVisibility());

        // A simulated disconnect from the conference server; idle() runs the posted callbacks that
        // show the tip.
        ConfRequest.getInstance().serverDisconnect();
        idle();
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Advancing the main looper's clock by five seconds lets delayed tasks run; afterwards the
        // agent is logged in again and the tip is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(KhbAgentManager.getInstance().isLoginServer());
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void eachStartRefreshesTheProfileAndAnOwnerWithoutCompanyCompletesIt() {
        // Changed on the server before the home opens, so the profile refresh at session start
        // must fetch these new values.
        ApiServer.Account account = api.account("13800000001");
        account.nickname = "张老师";
        account.normalPassword = "5678";
        screens.open(MainActivity.class, null);
        // This signed-in owner has no company, so the start goes on to the collect-info screen.
        CollectUserInfoActivity collect = screens.next(CollectUserInfoActivity.class);
        // The saved normal password changes to "5678" only once the refreshed profile has been
        // stored.
        ApiTestSupport.idleUntil(() -> "5678".equals(SpUtils.getUserInfo(collect).getNormal_password()), 5000);
        assertTrue(ShadowToast.showedToast("公司信息需要获取"));
        assertEquals("张老师", text(collect, R.id.et_name));

        // Saving with the company fields still empty is refused with a toast and nothing is sent.
        click(collect, R.id.btn_save);
        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());
        type(collect, R.id.et_company_name, "示例学校");
        type(collect, R.id.et_position, "校长");
        type(collect, R.id.et_member, "50");
        click(collect, R.id.btn_save);
        // The screen finishes only after the server has accepted the save; the account's fields
        // then hold the typed values.
        ApiTestSupport.idleUntil(collect::isFinishing, 5000);
        assertEquals("示例学校", account.company.name);
        assertEquals("校长", account.position);
        assertEquals("50", account.member);
    }

    @Test
    public void backOnHomeAsksAndConfirmClosesEveryScreen() {
        MainActivity main = screens.open(MainActivity.class, null);
        CollectUserInfoActivity collect = screens.next(CollectUserInfoActivity.class);
        // Back does not finish the home screen at once; it shows a confirmation dialog.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming closes every open screen, including the collect screen that the session start
        // opened.
        idle();
        assertTrue(main.isFinishing());
        assertTrue(collect.isFinishing());
    }

    @Test
    public void beingForcedOfflineClearsTheTokenLogsOutAndReturnsToLogin() {
        MainActivity main = home();
        // A simulated forced offline; the token is cleared to an empty string as soon as the
        // posted work has run.
        ConfRequest.getInstance().serverForceOffline();
        idle();
        assertEquals("", SpUtils.getToken(main));
        // Ten seconds of looper time let the delayed logout finish, after which the agent is no
        // longer logged in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(KhbAgentManager.getInstance().isLoginServer());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号在另一台设备登录", shadowOf(dialog).getMessage().toString());
        // The dialog's negative button leads back to login and finishes the home screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screens.started(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredTokenReturnsToLogin() {
        // The server does not accept this token, so opening the home screen sends the user to
        // login.
        SpUtils.saveUserInfo(screens.app, "token", "expired");
        screens.open(MainActivity.class, null);
        LoginActivity login = screens.next(LoginActivity.class);
        assertTrue(ShadowToast.showedToast("账户未登录"));
        // The rejected token is cleared, and the login screen stays open.
        assertEquals("", SpUtils.getToken(login));
        assertFalse(login.isFinishing());
    }
}
