/*
 * Tests LoginActivity from the launcher and the login form against a server seeded with one
 * account in setUp. Without a session the launcher shows the form; with a saved token it finishes
 * at once and starts MainActivity. A correct login stores the token and the server's user fields.
 * Wrong or empty inputs leave the token empty and show their own messages. Screens supplies the
 * app, opens screens and destroys them in tearDown.
 */
package com.ralnoren.khb.ui.login;

import android.content.Intent;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ralnoren.khb.ui.login.Screens.click;
import static com.ralnoren.khb.ui.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start and login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Screens screens = new Screens();
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = screens.start();
        api.addAccount("13800000001", "123456", "张三");
    }

    @After
    public void tearDown() {
        screens.close();
    }

    private LoginActivity launcher() {
        // The screen is opened with the package's real launch intent, as the launcher would open
        // it.
        Intent launch = screens.app.getPackageManager().getLaunchIntentForPackage(screens.app.getPackageName());
        return screens.open(LoginActivity.class, launch);
    }

    /**
     * Every call opens a new login screen, so text typed in an earlier attempt never carries over.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = launcher();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void theLauncherShowsTheLoginFormAndWithASavedTokenGoesStraightHome() {
        LoginActivity login = launcher();
        assertFalse(login.isFinishing());
        assertEquals("登录", Screens.header(login));

        ApiTestSupport.signIn(screens.app, "13800000001", "123456", "张三");
        // Once signIn has saved a token, a fresh launch finishes LoginActivity and goes straight
        // home.
        assertTrue(launcher().isFinishing());
        screens.started(MainActivity.class);
    }

    @Test
    public void phoneAndPasswordSaveTheSessionAndOpenHome() {
        LoginActivity login = logIn("13800000001", "123456");
        screens.started(MainActivity.class);

        assertTrue(login.isFinishing());
        String token = SpUtils.getToken(screens.app);
        assertFalse(token.isEmpty());
        ApiServer.Account account = api.account("13800000001");
        // The stored user info mirrors the server account: uid, nickname, own conference number
        // and the owner role.
        assertEquals(account.uid, SpUtils.getUserInfo(screens.app).getUid());
        assertEquals("张三", SpUtils.getUserInfo(screens.app).getNickname());
        assertEquals(account.selfConf, SpUtils.getUserInfo(screens.app).getSelf_conf());
        assertEquals("拥有者", SpUtils.getUserInfo(screens.app).getRole());
    }

    @Test
    public void wrongPasswordUnknownUserAndEmptyFieldsShowTheirMessages() {
        logIn("13800000001", "654321");
        // Server-side refusals come back later, so they are awaited; the empty-field checks at 542
        // and 544 run on the tap and are read at once.
        ApiTestSupport.idleUntil(() -> ShadowToast.showedToast("密码错误"), 5000);
        logIn("13900000000", "123456");
        ApiTestSupport.idleUntil(() -> ShadowToast.showedToast("找不到用户"), 5000);

        logIn("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // No failed attempt leaves a token behind.
        assertTrue(SpUtils.getToken(screens.app).isEmpty());
    }
}
