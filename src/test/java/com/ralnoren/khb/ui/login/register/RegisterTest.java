/*
 * Tests registration and password reset, which share the same three screens, plus the terms
 * screen. threeSteps follows a link from the login screen through phone entry, the SMS code with
 * its countdown, and the two password fields. It ends when MainActivity is started.
 * eachStepRefusesWhatItChecks opens each screen directly with the extras it needs, so its refusals
 * can be checked without passing the earlier steps. setUp seeds one account, and Screens.start
 * leaves the countdown at 60 seconds.
 */
package com.ralnoren.khb.ui.login.register;

import android.content.Intent;
import android.os.Looper;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.ui.login.Screens;
import com.ralnoren.khb.ui.login.UserServerContentActivity;
import com.ralnoren.khb.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ralnoren.khb.ui.login.Screens.click;
import static com.ralnoren.khb.ui.login.Screens.header;
import static com.ralnoren.khb.ui.login.Screens.text;
import static com.ralnoren.khb.ui.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering, resetting a forgotten password, and the terms. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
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

    /** From the login screen's link through the three screens; ends where MainActivity is started. */
    private void threeSteps(int link, String title, String phone, String password) {
        // The link decides the mode; its title must show on the first and third screens.
        click(screens.open(LoginActivity.class, null), link);
        RegisterFristActivity first = screens.next(RegisterFristActivity.class);
        assertEquals(title, header(first));
        type(first, R.id.et_phone, phone);
        // Only registration needs the terms box ticked, which is why 749 refuses the next step
        // until ll_register is clicked.
        if ("注册".equals(title)) click(first, R.id.ll_register);
        click(first, R.id.btn_next);

        RegisterSecondActivity second = screens.next(RegisterSecondActivity.class);
        waitForTheCode(second);
        // The countdown starts at 60 seconds once the code is sent, and idling the main looper one
        // second brings it to 59, one tick per second.
        assertEquals("60s后重新获取", text(second, R.id.tv_num));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重新获取", text(second, R.id.tv_num));
        // The right code is read from the server's record for this phone, so the test never
        // guesses it.
        type(second, R.id.et_num, api.getSmsCode(phone));
        click(second, R.id.btn_next);

        RegisterThirdActivity third = screens.next(RegisterThirdActivity.class);
        assertEquals(title, header(third));
        type(third, R.id.et_password_1, password);
        type(third, R.id.et_password_2, password);
        click(third, R.id.btn_finish);
        screens.started(MainActivity.class);
    }

    private static void waitForTheCode(RegisterSecondActivity second) {
        ApiTestSupport.idleUntil(() -> "已向您的手机发送验证码，请注意查收".equals(text(second, R.id.tv_notify)), 5000);
    }

    private void logIn(String phone, String password) {
        LoginActivity login = screens.open(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void registeringInThreeStepsLogsInAndOpensHome() {
        threeSteps(R.id.tv_register, "注册", "13800000002", "abc123");

        // The server keeps the password exactly as typed, and the new session belongs to the new
        // mobile.
        assertEquals("abc123", api.account("13800000002").password);
        assertFalse(SpUtils.getToken(screens.app).isEmpty());
        assertEquals("13800000002", SpUtils.getUserInfo(screens.app).getMobile());
    }

    @Test
    public void eachStepRefusesWhatItChecks() {
        // The FLAG extra "register" opens the screen in registration mode without going through
        // the login screen.
        Intent intent = new Intent(screens.app, RegisterFristActivity.class).putExtra("FLAG", "register");
        RegisterFristActivity first = screens.open(RegisterFristActivity.class, intent);
        // Ten digits are refused; a number must have exactly eleven.
        type(first, R.id.et_phone, "1380000000");
        click(first, R.id.btn_next);
        assertEquals("请输入11位的手机号", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_phone, "13800000001");
        click(first, R.id.btn_next);
        assertEquals("请先阅读并同意《服务条款》", ShadowToast.getTextOfLatestToast());
        click(first, R.id.ll_register);
        click(first, R.id.btn_next);
        // An eleven-digit number with the terms accepted still fails on the server when the
        // account already exists.
        ApiTestSupport.idleUntil(() -> ShadowToast.showedToast("账号已注册"), 5000);

        RegisterSecondActivity second = screens.open(RegisterSecondActivity.class,
                new Intent().putExtra("phone", "13800000002"));
        waitForTheCode(second);
        // Appending "0" makes the code wrong. The toast text uses an ASCII comma, but the
        // tv_notify text at 760 uses a full-width one.
        type(second, R.id.et_num, api.getSmsCode("13800000002") + "0");
        click(second, R.id.btn_next);
        ApiTestSupport.idleUntil(() -> ShadowToast.showedToast("验证错误,请重新发送验证码"), 5000);
        assertEquals("验证错误，请重新发送验证码", text(second, R.id.tv_notify));

        RegisterThirdActivity third = screens.open(RegisterThirdActivity.class,
                new Intent().putExtra("phone", "13800000002").putExtra("token", "t"));
        // Each row holds the first password, the second and the expected toast. "abc12" has 5
        // characters (below 6), and the last one has 19 (above 18).
        String[][] refused = {{"", "", "输入密码不能为空"}, {"abc123", "abc124", "两次输入密码不同，请重新输入"},
                {"abc12", "abc12", "密码长度必须大于等于6位并且小于等于18位"},
                {"abcdefghij123456789", "abcdefghij123456789", "密码长度必须大于等于6位并且小于等于18位"}};
        for (String[] c : refused) {
            type(third, R.id.et_password_1, c[0]);
            type(third, R.id.et_password_2, c[1]);
            click(third, R.id.btn_finish);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts created the second account on the server.
        assertEquals(null, api.account("13800000002"));
    }

    @Test
    public void aForgottenPasswordIsResetTheNewOneLogsInAndTheOldOneNoLonger() {
        click(screens.open(LoginActivity.class, null), R.id.tv_forget);
        RegisterFristActivity first = screens.next(RegisterFristActivity.class);
        type(first, R.id.et_phone, "13900000000");
        click(first, R.id.btn_next);
        // The reset flow refuses a number the server does not know, before any code is sent.
        ApiTestSupport.idleUntil(() -> ShadowToast.showedToast("账号没有注册，请注册账号后再修改密码"), 5000);

        threeSteps(R.id.tv_forget, "忘记密码", "13800000001", "new222");
        assertEquals("new222", api.account("13800000001").password);

        // The token saved by the reset is cleared first, or the login screen would skip straight
        // to home, as LoginTest shows.
        SpUtils.clearToken(screens.app);
        logIn("13800000001", "123456");
        ApiTestSupport.idleUntil(() -> ShadowToast.showedToast("密码错误"), 5000);
        logIn("13800000001", "new222");
        screens.started(MainActivity.class);
    }

    @Test
    public void theTermsOpenFromTheFirstScreen() {
        RegisterFristActivity first = screens.open(RegisterFristActivity.class,
                new Intent().putExtra("FLAG", "register"));
        click(first, R.id.tv_server);
        UserServerContentActivity terms = screens.next(UserServerContentActivity.class);
        assertEquals("服务条款", header(terms));
        // The terms screen must show its full text, more than 500 characters.
        assertTrue(text(terms, R.id.tv_content).length() > 500);
    }
}
