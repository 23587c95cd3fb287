/*
 * Checks the discover tab of MainActivity and FindInterviewActivity against a local API server
 * that holds one signed-in account with a named company. discoverTab builds the home screen and
 * waits for the agent's server login. It then runs a hook, selects the third bottom tab and
 * flushes fragment transactions, so the tab's views can be found right away. One test pages the
 * banner and taps a grid entry. Another plants a bad token through the hook and follows the error
 * to the login screen. The interview tests check that start enters the account's own conference
 * and that every invitation channel carries the same invitation text.
 */
package com.ralnoren.khb.ui.find;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenronix.khb.Holder;
import com.fenronix.khb.ui.host.KhbActivity;
import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.CommonWebActivity;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.contact.common.LocalContactListActivity;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab against the API stand-in, and the interview invitation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    /**
     * The same application object backs sign-in, SpUtils storage, the clipboard and the
     * started-activity shadows below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiTestSupport.startServer();
        server.addAccount("13800000001", "123456", "张三").company.name = "示例公司";
        ApiTestSupport.signIn(app, "13800000001", "123456", "张三");
    }

    /** Home with its first replies in, then the discover tab. */
    private ActivityController<MainActivity> discoverTab(Runnable beforeTab) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The hook runs only after this wait, so a change it makes, such as the bad token at 246,
        // reaches the tab's requests but not home's start-up.
        ApiTestSupport.idleUntil(() -> KhbAgentManager.getInstance().isLoginServer(), 3000);
        beforeTab.run();
        ((BottomNavigationBar) controller.get().findViewById(R.id.bnv_main)).selectTab(2);
        // Without this the fragment swap stays queued, and the grid lookup by id in the tests
        // would find nothing.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        return controller;
    }

    @Test
    public void theBannerPagesAndAGridItemOpensItsPage() {
        ActivityController<MainActivity> controller = discoverTab(() -> { });
        MainActivity main = controller.get();
        RecyclerView grid = main.findViewById(R.id.recycle_list);
        // Both counts are awaited because getChildAt below needs the five items laid out, not just
        // present in the adapter.
        ApiTestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() == 5, 3000);
        // Child 0 of the grid is the banner, and the banner's first child is its pager.
        ViewPager pages = (ViewPager) ((ConvenientBanner) grid.getChildAt(0)).getChildAt(0);
        ApiTestSupport.idleUntil(() -> pages.getAdapter().getCount() == 3, 3000);
        // Moving the clock 5000 ms must turn the banner exactly once: from page 0 to page 1, as
        // the assertion expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pages.getCurrentItem());

        // Child 2 is a plain grid entry; its label is also what the started page gets as its
        // header.
        assertEquals("发现 2", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        // Earlier starts from setup are dropped, so the next started activity read is the one from
        // this tap.
        shadowOf(main).clearNextStartedActivities();
        grid.getChildAt(2).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("发现 2", page.getStringExtra("header"));
        // The page URL is built on the local server's address and port from the item's own page
        // path.
        assertEquals("http://127.0.0.1:8089/find/page/grid_2.html", page.getStringExtra("url"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aServerErrorShowsTheMappedToast() {
        // the token is no longer valid when the tab asks for its pictures
        ActivityController<MainActivity> controller = discoverTab(() -> SpUtils.saveUserInfo(app, "token", "expired"));
        ApiTestSupport.idleUntil(() -> "账户未登录".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // The mapped error also wipes the saved token to an empty string and sends the user to
        // LoginActivity.
        assertEquals("", SpUtils.getToken(app));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Each test tears down its own controller, since there is no @After in this class.
        controller.pause().stop().destroy();
    }

    private FindInterviewActivity interview() {
        // The title extra is what the screen shows in tv_title, as checked at 287.
        return Robolectric.buildActivity(FindInterviewActivity.class,
                new Intent(app, FindInterviewActivity.class).putExtra("title", "远程面试")).setup().get();
    }

    /** A tap, then the frame after it (the bindings take one tap a frame). */
    private static void click(FindInterviewActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startEntersTheOwnRoom() {
        // The agent is pointed at the conference host and port that ApiServer publishes, and
        // logged in, before the interview screen is built.
        KhbAgentManager.getInstance().setServer(ApiServer.CONF_SERVER, Integer.parseInt(ApiServer.CONF_PORT));
        KhbAgentManager.getInstance().login();
        ApiTestSupport.idleUntil(() -> KhbAgentManager.getInstance().isLoginServer(), 3000);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FindInterviewActivity activity = interview();
        String selfConf = server.account("13800000001").selfConf;
        // The room number shown is the account's selfConf passed through TextUtils.addFlag; start
        // then enters the conference whose id is the plain number.
        assertEquals(com.ralnoren.khb.utils.TextUtils.addFlag(selfConf),
                ((TextView) activity.findViewById(R.id.tv_conf_id)).getText().toString());

        click(activity, R.id.tv_start);
        assertEquals(KhbActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Long.parseLong(selfConf), Holder.getInstance().getConf().getId());
        // KhbAgentManager and Holder are single shared instances, so the login and the conference
        // are undone here for the tests that follow.
        KhbAgentManager.getInstance().logout();
        Holder.getInstance().exitConfRelease();
    }

    @Test
    public void theInvitationGoesBySmsEmailClipboardSharePanelAndWeChat() {
        FindInterviewActivity activity = interview();
        assertEquals("远程面试", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Every channel's message starts with this text, followed by a link on the local server.
        String text = "我是人事经理张三，邀请您进行远程面试。";

        click(activity, R.id.itv_send_sms);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // SMS uses an empty smsto: address with the text in sms_body; email uses mailto: and must
        // carry the same text as EXTRA_TEXT.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith(text + "http://127.0.0.1:8089/umefit/beginInterview/"));
        click(activity, R.id.itv_send_email);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:", email.getDataString());
        assertEquals(sms.getStringExtra("sms_body"), email.getStringExtra(Intent.EXTRA_TEXT));
        click(activity, R.id.itv_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts that same text on the clipboard and confirms it with a toast.
        assertEquals(sms.getStringExtra("sms_body"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.fl_share);
        // The first item of the share panel's list opens the device contact list in "sms" mode
        // with the message under "sms".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent contacts = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalContactListActivity.class.getName(), contacts.getComponent().getClassName());
        assertEquals("sms", contacts.getStringExtra("flag"));
        // The shared link uses the interview path, unlike the beginInterview path in the direct
        // SMS at 293.
        assertTrue(contacts.getStringExtra("sms").startsWith(text + "http://127.0.0.1:8089/umefit/interview/"));

        click(activity, R.id.itv_wechat);
        AlertDialog weChat = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(weChat.isShowing());
        // The WeChat button shows a dialog whose message holds the interview link.
        assertTrue(shadowOf(weChat).getMessage().toString().contains("/umefit/interview/"));
    }
}
