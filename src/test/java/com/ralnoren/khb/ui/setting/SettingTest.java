/*
 * Robolectric tests that drive the settings tab and the screens it opens. Before each test, signIn
 * starts a fresh ApiServer, adds one account and signs the app in with the same credentials. Each
 * test then taps views, lets the main looper run, and checks three things: which activity was
 * started, which toast was shown, and what ended up in the server's Account record and in SpUtils.
 * Screens that wait on a server reply are polled with ApiTestSupport.idleUntil and a time limit in
 * milliseconds, not run with a single idle.
 */
package com.ralnoren.khb.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.api.ApiManager;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.ui.setting.item.AccountInfoActivity;
import com.ralnoren.khb.ui.setting.item.SettingConfSettingActivity;
import com.ralnoren.khb.ui.setting.item.SettingMesNotifyActivity;
import com.ralnoren.khb.ui.setting.item.SettingSystemNotifyActivity;
import com.ralnoren.khb.ui.setting.item.about.AboutActivity;
import com.ralnoren.khb.ui.setting.item.accountVip.AccountVipActivity;
import com.ralnoren.khb.ui.setting.item.plan.SettingPlanActivity;
import com.ralnoren.khb.ui.setting.item.userInfo.ChangePasswordActivity;
import com.ralnoren.khb.ui.setting.item.userInfo.UserInfoCompanyNameActivity;
import com.ralnoren.khb.ui.setting.item.userInfo.UserInfoDetailsActivity;
import com.ralnoren.khb.ui.setting.item.userInfo.UserInfoNameActivity;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab and the screens it opens, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The login number for the account. It is also the phone number the settings tab must show,
     * and the number typed into the login screen after the password change.
     */
    private static final String MOBILE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both server and account are replaced in every test by signIn. Tests set account fields
     * before opening a screen to control what it loads, and read them afterwards to see what the
     * app sent.
     */
    private ApiServer server;
    private ApiServer.Account account;

    /**
     * Runs before every test. The account is created and filled in first so that the user the app
     * signs in as matches the server record. With premium set to "2", the type, VIP and plan
     * screens all show the same label.
     */
    @Before
    public void signIn() throws Exception {
        server = ApiTestSupport.startServer();
        account = server.addAccount(MOBILE, "123456", "张三");
        account.company.name = "示例公司";
        account.premium = "2";
        ApiTestSupport.signIn(app, MOBILE, "123456", "张三");
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are bound when it
     * returns. Activities opened here are never destroyed by these tests.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app, cls));
    }

    /** A tap, then the frame after it (the bindings take one tap a frame). */
    private static void click(View view) {
        // idle() only runs main-looper work that is due now. Screens waiting on a network reply
        // therefore need idleUntil after the click.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start. The
     * result is null when nothing was started, which makes a missing start fail the assertEquals.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Types into a field and presses the header's right button (保存 / 修改). */
    private static void submit(Activity activity, int field, String value) {
        ((EditText) activity.findViewById(field)).setText(value);
        click(activity.findViewById(R.id.right_action));
    }

    /** The AlertView sheet's item with this text. */
    private static void chooseInSheet(String item) {
        // The sheet must be the most recent dialog. Only direct children of the item list are
        // searched, the first TextView with exactly this text is tapped, and a missing item fails
        // the test with its text.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_alert_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            if (child instanceof TextView && item.equals(((TextView) child).getText().toString())) {
                click(child);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @Test
    public void theTabShowsTheSavedUserAndEachRowOpensItsScreen() {
        // The controller is kept so that the activity can be paused, stopped and destroyed at the
        // end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationBar) main.findViewById(R.id.bnv_main)).selectTab(3);
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals("张三", text(main, R.id.tv_name));
        assertEquals(MOBILE, text(main, R.id.tv_phone));

        // rows and screens are parallel arrays: tapping rows[i] must start screens[i]. For
        // example, i = 0 taps the header row and expects UserInfoDetailsActivity.
        int[] rows = {R.id.ll_header, R.id.ni_account_info, R.id.ni_system_notify, R.id.ni_conf_setting,
                R.id.ni_message_notify, R.id.ni_plan, R.id.ni_about};
        Class<?>[] screens = {UserInfoDetailsActivity.class, AccountInfoActivity.class,
                SettingSystemNotifyActivity.class, SettingConfSettingActivity.class, SettingMesNotifyActivity.class,
                SettingPlanActivity.class, AboutActivity.class};
        // Drops any starts queued during setup, so the first started() result belongs to the first
        // tap.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(main));
        }

        // the VIP page opens once the phone-state permission is granted
        click(main.findViewById(R.id.ni_account_vip));
        // Robolectric only records the permission request; the test plays the system's answer
        // itself.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // The queue is cleared again so that only a start caused by the grant is seen. The
        // permission is granted in the shadow application before the result is delivered, so a
        // check the screen makes at that point also passes.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AccountVipActivity.class.getName(), started(main));
        controller.pause().stop().destroy();
    }

    @Test
    public void accountInfoAndProfileDetailsShowTheUserAndOpenTheEditors() {
        AccountInfoActivity info = open(AccountInfoActivity.class);
        View type = info.findViewById(R.id.ni_type);
        // The type row's subtitle reflects premium "2" as set in signIn.
        assertEquals("专业用户", ((TextView) type.findViewById(R.id.tv_item_sub_title)).getText().toString());
        click(info.findViewById(R.id.ni_name));
        Intent name = shadowOf(info).getNextStartedActivity();
        assertEquals(UserInfoNameActivity.class.getName(), name.getComponent().getClassName());
        // The name editor gets the current nickname as the "name" extra.
        assertEquals("张三", name.getStringExtra("name"));

        UserInfoDetailsActivity details = open(UserInfoDetailsActivity.class);
        assertEquals("张三", text(details, R.id.tv_name));
        // The id row must show the account's selfConf value as the server holds it.
        assertEquals(account.selfConf, text(details, R.id.tv_conf_id));
        assertEquals("示例公司", text(details, R.id.tv_company_name));
        click(details.findViewById(R.id.ll_name_user_info));
        assertEquals("张三", shadowOf(details).getNextStartedActivity().getStringExtra("name"));
        click(details.findViewById(R.id.ll_company_name));
        assertEquals(UserInfoCompanyNameActivity.class.getName(), started(details));
        click(details.findViewById(R.id.ll_password_user_info));
        assertEquals(ChangePasswordActivity.class.getName(), started(details));
    }

    @Test
    public void screenNameAndCompanyNameAreCheckedSavedOnTheServerAndKept() {
        UserInfoNameActivity name = open(UserInfoNameActivity.class,
                new Intent(app, UserInfoNameActivity.class).putExtra("name", "张三"));
        // The old name arrives as the field's hint, not as its text.
        assertEquals("张三", ((EditText) name.findViewById(R.id.et_name)).getHint().toString());
        // A blank input of spaces is rejected. The next input, with spaces around it, is saved as
        // "王五", so the screen trims before checking and before sending.
        submit(name, R.id.et_name, "  ");
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        submit(name, R.id.et_name, " 王五 ");
        // The screen finishes only after the server accepts the change; the wait gives up after
        // 3000 ms.
        ApiTestSupport.idleUntil(name::isFinishing, 3000);
        assertEquals("王五", account.nickname);
        assertEquals("王五", SpUtils.getUserInfo(app).getNickname());

        UserInfoCompanyNameActivity company = open(UserInfoCompanyNameActivity.class);
        // An empty company name is rejected locally, and the next assertion shows the server
        // record was not touched.
        submit(company, R.id.et_name, "");
        assertEquals("公司名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("示例公司", account.company.name);
        submit(company, R.id.et_name, "新公司");
        ApiTestSupport.idleUntil(company::isFinishing, 3000);
        assertEquals("新公司", account.company.name);
        assertEquals("新公司", SpUtils.getUserInfo(app).getCompany_name());
    }

    /**
     * Fills the old, new and repeated-new fields, then presses the header's right button.
     */
    private static void changePassword(ChangePasswordActivity activity, String old, String new1, String new2) {
        ((EditText) activity.findViewById(R.id.et_old)).setText(old);
        ((EditText) activity.findViewById(R.id.et_new)).setText(new1);
        ((EditText) activity.findViewById(R.id.et_new2)).setText(new2);
        click(activity.findViewById(R.id.right_action));
    }

    @Test
    public void passwordChangeIsCheckedAndTheNewPasswordLogsIn() {
        ChangePasswordActivity activity = open(ChangePasswordActivity.class);
        // A 5-character new password fails the length rule of 6 to 18 characters before any
        // request is made.
        changePassword(activity, "123456", "12345", "12345");
        assertEquals("密码长度必须大于等于6位并且小于等于18位", ShadowToast.getTextOfLatestToast());
        changePassword(activity, "123456", "654321", "654322");
        assertEquals("两次输入的新密码不一样", ShadowToast.getTextOfLatestToast());
        // A wrong old password is only caught by the server. The wait ends when its error toast
        // appears, and the stored password stays unchanged.
        changePassword(activity, "000000", "654321", "654321");
        ApiTestSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("123456", account.password);
        changePassword(activity, "123456", "654321", "654321");
        ApiTestSupport.idleUntil(activity::isFinishing, 3000);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // Clearing the token forces a real login. A non-empty token after typing the new password
        // proves the server took it, and MainActivity must then be started.
        SpUtils.clearToken(app);
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        click(login.findViewById(R.id.btn_login));
        ApiTestSupport.idleUntil(() -> !SpUtils.getToken(app).isEmpty(), 3000);
        assertEquals(MainActivity.class.getName(), started(login));
    }

    /**
     * Makes a 64×48 image of one colour. PNG is lossless, so the quality argument of 100 has no
     * effect. assertFaceShown checks the 64 width and the centre pixel (32, 24).
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Compares only red, green and blue, each within 15; alpha is ignored. For example 0xFFF00000
     * is near Color.RED (red differs by 15), while 0xFFEF0000 is not (16).
     */
    private static boolean near(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) < 16 && Math.abs(Color.green(pixel) - Color.green(color)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 16;
    }

    /** The stored face as the server serves it, and the avatar shown once it has loaded. */
    private void assertFaceShown(UserInfoDetailsActivity activity, int color) throws Exception {
        // The face path saved in SpUtils must equal the server's, and fetching it from the server
        // on port 8089 must return the uploaded image.
        String face = SpUtils.getUserInfo(app).getFace();
        assertEquals(account.face, face);
        try (InputStream in = new URL("http://127.0.0.1:8089/" + face).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(64, served.getWidth());
            assertTrue(near(served.getPixel(32, 24), color));
        }
        ImageView header = activity.findViewById(R.id.iv_header);
        // Waits up to 5000 ms until the avatar holds a bitmap whose pixel (1, 1) is near the
        // colour. An earlier avatar of another colour keeps the wait going.
        ApiTestSupport.idleUntil(() -> header.getDrawable() instanceof BitmapDrawable
                && near(((BitmapDrawable) header.getDrawable()).getBitmap().getPixel(1, 1), color), 5000);
    }

    /**
     * Native graphics give Bitmap real pixels, so compress, decode and getPixel in this test see
     * actual image data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAvatarFromTheGalleryOrTheCameraIsUploadedAndShown() throws Exception {
        ActivityController<UserInfoDetailsActivity> controller =
                Robolectric.buildActivity(UserInfoDetailsActivity.class, new Intent(app, UserInfoDetailsActivity.class)).setup();
        UserInfoDetailsActivity activity = controller.get();
        click(activity.findViewById(R.id.ll_header_user_info));
        chooseInSheet("从手机相册选择");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The content resolver serves a red PNG for this URI. receiveResult then hands the URI
        // back as the gallery's answer to the pick intent.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(Color.RED)));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // This wait only ends once the face is non-empty, so the test relies on the new account
        // starting with an empty face.
        ApiTestSupport.idleUntil(() -> !SpUtils.getUserInfo(app).getFace().isEmpty(), 3000);
        assertFaceShown(activity, Color.RED);

        // Granted before the tap because the test expects the capture intent right after the sheet
        // choice.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.ll_header_user_info));
        chooseInSheet("拍照");
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes its picture into the file named by EXTRA_OUTPUT
        File[] shots = new File(Environment.getExternalStorageDirectory(), "拍照").listFiles();
        try (FileOutputStream out = new FileOutputStream(shots[0])) {
            out.write(png(Color.BLUE));
        }
        // Keeps the red face's path so the wait below can detect a new upload.
        String before = account.face;
        // the system recreates the screen while the camera is in front
        controller.recreate();
        // Request code 1 with null data is how this test plays the camera's answer. The picture is
        // only in the file, so the screen must read it from there.
        shadowOf(controller.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        ApiTestSupport.idleUntil(() -> !SpUtils.getUserInfo(app).getFace().equals(before), 3000);
        assertFaceShown(controller.get(), Color.BLUE);
    }

    @Test
    public void classroomDefaultsComeFromTheServerAndChangedOnesAreSaved() {
        // Set before the screen opens so that its load from the server brings these values in.
        account.audioAutoLink = "0";
        account.autoSilence = "1";
        SettingConfSettingActivity activity = open(SettingConfSettingActivity.class);
        ToggleButton link = activity.findViewById(R.id.btn_auto_link);
        ToggleButton silence = activity.findViewById(R.id.btn_auto_silence);
        ToggleButton beauty = activity.findViewById(R.id.btn_beauty_camera);
        // The switches reflect the server values only after the reply arrives, hence the wait
        // rather than an immediate check.
        ApiTestSupport.idleUntil(() -> !link.isChecked() && silence.isChecked(), 3000);
        assertFalse(beauty.isChecked());
        assertEquals("1", SpUtils.getUserInfo(app).getAuto_silence());

        // These taps flip the switches without idling; the final click below runs the save.
        beauty.performClick();
        silence.performClick();
        click(activity.findViewById(R.id.right_action));
        ApiTestSupport.idleUntil(activity::isFinishing, 3000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The two toggled switches are saved, auto link stays "0", and autoCameraOn, which the
        // test never touches, is sent as "1".
        assertEquals("1", account.beautyCamera);
        assertEquals("0", account.autoSilence);
        assertEquals("0", account.audioAutoLink);
        assertEquals("1", account.autoCameraOn);
    }

    /**
     * Reads the inner toggle of each of the four rows, in this fixed order.
     */
    private static boolean[] switches(SettingMesNotifyActivity activity) {
        int[] ids = {R.id.cniv_msg_notify, R.id.cniv_shake, R.id.cniv_voice, R.id.cniv_show_contact};
        boolean[] states = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            states[i] = ((ToggleButton) activity.findViewById(ids[i]).findViewById(R.id.tbtn_item)).isChecked();
        }
        return states;
    }

    @Test
    public void messageSwitchesAreKeptAcrossRestartsAndTheSystemPageOpens() {
        ActivityController<SettingMesNotifyActivity> controller = Robolectric.buildActivity(SettingMesNotifyActivity.class).setup();
        // All four switches start on for a fresh app.
        assertEquals("[true, true, true, true]", Arrays.toString(switches(controller.get())));
        // Turns off shake and show-contact. The activity is then destroyed and a new one opened,
        // which must read the saved states back.
        controller.get().findViewById(R.id.cniv_shake).findViewById(R.id.tbtn_item).performClick();
        controller.get().findViewById(R.id.cniv_show_contact).findViewById(R.id.tbtn_item).performClick();
        controller.pause().stop().destroy();
        assertEquals("[true, false, true, false]", Arrays.toString(switches(open(SettingMesNotifyActivity.class))));

        SettingSystemNotifyActivity system = open(SettingSystemNotifyActivity.class);
        assertEquals("系统通知", text(system, R.id.header_content));
        click(system.findViewById(R.id.fl_left_action));
        assertTrue(system.isFinishing());
    }

    @Test
    public void vipPlanAndAboutPagesShowTheAccount() {
        assertEquals("用户类型：专业用户", text(open(AccountVipActivity.class), R.id.tv_premium));
        assertEquals("当前计划：专业用户", text(open(SettingPlanActivity.class), R.id.tv_plan));
        // Expects the version label followed by 1.
        assertEquals("版本号：1", text(open(AboutActivity.class), R.id.tv_version));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerTheAgentAndTheScreen() {
        // Points the agent at the configuration server and port published by ApiServer; the port
        // is given as a string and parsed here.
        KhbAgentManager.getInstance().setServer(ApiServer.CONF_SERVER, Integer.parseInt(ApiServer.CONF_PORT));
        KhbAgentManager.getInstance().login();
        // The agent must be logged in first so that the later check that it is logged out means
        // something.
        ApiTestSupport.idleUntil(() -> KhbAgentManager.getInstance().isLoginServer(), 3000);
        // The token is saved before logout so it can be sent to the server afterwards.
        String token = SpUtils.getToken(app);
        UserInfoDetailsActivity activity = open(UserInfoDetailsActivity.class);
        click(activity.findViewById(R.id.btn_finish));
        chooseInSheet("退出");
        ApiTestSupport.idleUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // After logout the stored token is the empty string, not null.
        assertEquals("", SpUtils.getToken(app));
        assertFalse(KhbAgentManager.getInstance().isLoginServer());
        assertEquals(LoginActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        // Sends the old token straight to the API. The not-logged-in status shows the session also
        // ended on the server, not only in the app.
        assertEquals("ERROR_HAS_NOT_LOGIN",
                ApiManager.getApiService().getUserInfo(token).toBlocking().first().getStatus());
    }
}
