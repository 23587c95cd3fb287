/*
 * Tests the user-management screens against a fresh test server, signed in as the shared test
 * mobile. Taps on the management menu must start the right add screen with the right "number"
 * extra. The member form is checked field by field, then for a duplicate number, then through both
 * of its save choices. The H.323 and terminal add screens are checked for the kinds they accept
 * and refuse. The account page and the device catalogue are checked last, ending with the payment
 * choice on a device's details. Results are read back from the server's account records.
 */
package com.ralnoren.khb.ui.conf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.conf.conf.manage.UserManageActivity;
import com.ralnoren.khb.ui.conf.conf.manage.account.AccountManageActivity;
import com.ralnoren.khb.ui.conf.conf.manage.account.ConfManageActivity;
import com.ralnoren.khb.ui.conf.conf.manage.account.ConfManageDetailsActivity;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddH323Activity;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddITActivity;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddMemberActivity;
import com.ralnoren.khb.ui.conf.conf.manage.set.ITDetailsActivity;
import com.ralnoren.khb.ui.contact.common.AddContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ralnoren.khb.ui.conf.ConfListTest.MOBILE;
import static com.ralnoren.khb.ui.conf.ConfListTest.classOf;
import static com.ralnoren.khb.ui.conf.ConfListTest.click;
import static com.ralnoren.khb.ui.conf.ConfListTest.pick;
import static com.ralnoren.khb.ui.conf.ConfListTest.sub;
import static com.ralnoren.khb.ui.conf.ConfListTest.tapSheet;
import static com.ralnoren.khb.ui.conf.ConfListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * User management (members, H.323 devices, terminals), the account page and the
 * meeting-room device catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {
    /**
     * The test server, kept so tests can read the accounts and devices that saving creates.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiTestSupport.startServer();
        ApiTestSupport.signIn(RuntimeEnvironment.getApplication(), MOBILE, "123456", "张三");
    }

    /**
     * Types into an EditText by id, as a user would before saving.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String typed(Activity activity, int id) {
        // Reads an EditText back, so tests can see whether a save-and-continue emptied the form.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachUserManagementRowOpensItsScreen() {
        Activity manage = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        // rows, screens and numbers are parallel arrays: row i must start screens[i] with "number"
        // numbers[i].
        int[] rows = {R.id.ni_add_company_member, R.id.ni_add_friend, R.id.niv_h323_0, R.id.niv_h323_3, R.id.niv_it_0,
                R.id.niv_it_4, R.id.niv_seewo_0, R.id.niv_seewo_1};
        Class<?>[] screens = {AddMemberActivity.class, AddContactActivity.class, AddH323Activity.class,
                AddH323Activity.class, AddITActivity.class, AddITActivity.class, AddITActivity.class, AddITActivity.class};
        // -1 is the getIntExtra default, so the first two rows must start their screens with no
        // number at all. The last two rows carry 5 and 6, continuing after the terminal rows' 0 to
        // 4.
        int[] numbers = {-1, -1, 0, 3, 0, 4, 5, 6};
        for (int i = 0; i < rows.length; i++) {
            click(manage.findViewById(rows[i]));
            // Each click queues one started intent, which is taken off the queue here, so the next
            // row's check reads its own.
            Intent intent = shadowOf(manage).getNextStartedActivity();
            assertEquals(screens[i], classOf(intent));
            assertEquals(numbers[i], intent.getIntExtra("number", -1));
        }
    }

    @Test
    public void aMemberNeedsEveryFieldAndANewNumber() {
        Activity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        // toasts, fields and values are parallel arrays in the order the form checks them. Each
        // pass saves, expects the toast for the first empty field, then fills that field. For
        // example, pass 0 sees an empty mobile, and pass 1 sees a filled mobile and an empty name.
        String[] toasts = {"手机号不能为空", "名字不能为空", "密码不能为空"};
        int[] fields = {R.id.et_mobile, R.id.et_name, R.id.et_password};
        // The mobile used is the signed-in user's own number, so after the field checks the save
        // is refused as already registered.
        String[] values = {MOBILE, "李四", "654321"};
        for (int i = 0; i < fields.length; i++) {
            click(add.findViewById(R.id.right_action));
            tapSheet("保存");
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(add, fields[i], values[i]);
        }
        click(add.findViewById(R.id.ll_sex));
        // Picks index 1 from the chooser, which the screen then shows as female.
        pick(add, 1);
        assertEquals("女", text(add, R.id.tv_sex));

        // a registered number is refused
        click(add.findViewById(R.id.right_action));
        tapSheet("保存");
        // The duplicate check comes back from the server, so the test waits for the toast.
        ApiTestSupport.idleUntil(() -> "手机号已经注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);

        // save and go on: added, the form cleared
        type(add, R.id.et_mobile, "13900000002");
        click(add.findViewById(R.id.right_action));
        tapSheet("保存并继续添加");
        // Save-and-continue empties the form once the server has accepted, so an empty mobile is
        // the sign the save finished. The name and password must be empty too.
        ApiTestSupport.idleUntil(() -> typed(add, R.id.et_mobile).isEmpty(), 5000);
        assertEquals("", typed(add, R.id.et_name) + typed(add, R.id.et_password));
        ApiServer.Account member = server.account("13900000002");
        assertEquals("李四", member.nickname);
        // The new member must also be in the signed-in user's company members, not only
        // registered.
        assertTrue(server.account(MOBILE).company.members.contains(member));

        // save: added, the screen closes
        type(add, R.id.et_mobile, "13900000003");
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_password, "654321");
        click(add.findViewById(R.id.right_action));
        tapSheet("保存");
        ApiTestSupport.idleUntil(add::isFinishing, 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The plain save keeps the password typed for the new member.
        assertEquals("654321", server.account("13900000003").password);
    }

    @Test
    public void anH323DeviceNeedsNameAndIpAndSipIsNotAdded() {
        // Number 2 picks which kind of device the screen adds, and that sets the header.
        Activity add = Robolectric.buildActivity(AddH323Activity.class, new Intent().putExtra("number", 2)).setup().get();
        assertEquals("华为视频终端和MCU", text(add, R.id.header_content));
        click(add.findViewById(R.id.btn_save));
        assertEquals("IP地址/设备名字 不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_my_name, "会议室终端");
        click(add.findViewById(R.id.btn_save));
        // A name without an IP gets the same toast as an empty form, so both fields are needed.
        assertEquals("IP地址/设备名字 不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_my_ip, "10.0.0.8");

        ((RadioButton) add.findViewById(R.id.rb_sip)).setChecked(true);
        click(add.findViewById(R.id.btn_save));
        // With SIP chosen the save is refused, even with both fields filled, and no device is
        // added.
        assertEquals("目前不能添加", ShadowToast.getTextOfLatestToast());

        ((RadioButton) add.findViewById(R.id.rb_h323)).setChecked(true);
        click(add.findViewById(R.id.btn_save_next));
        // Save-and-next empties the IP once the server accepts. By then the account must hold
        // exactly this one device.
        ApiTestSupport.idleUntil(() -> typed(add, R.id.et_my_ip).isEmpty(), 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", typed(add, R.id.et_my_name));
        assertEquals(1, server.account(MOBILE).devices.size());
        assertEquals("10.0.0.8", server.account(MOBILE).devices.get(0).get("ip"));

        type(add, R.id.et_my_name, "大厅终端");
        type(add, R.id.et_my_ip, "10.0.0.9");
        click(add.findViewById(R.id.btn_save));
        ApiTestSupport.idleUntil(add::isFinishing, 5000);
        // The plain save adds a second device and closes the screen.
        assertEquals(2, server.account(MOBILE).devices.size());
    }

    @Test
    public void aTerminalIsNotAddedAndShowsHowToAddIt() {
        // Number 5 picks the terminal kind, and that sets the header.
        Activity add = Robolectric.buildActivity(AddITActivity.class, new Intent().putExtra("number", 5)).setup().get();
        assertEquals("Maxhub智能会议平板终端", text(add, R.id.header_content));
        click(add.findViewById(R.id.btn_save));
        // This screen never adds anything. Save only shows a toast, and the details link is the
        // other way out.
        assertEquals("暂时不能添加", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_details));
        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(ITDetailsActivity.class, classOf(intent));
        Activity details = Robolectric.buildActivity(ITDetailsActivity.class, intent).setup().get();
        // The details screen opened from the link shows the same device name as its title.
        assertEquals("Maxhub智能会议平板终端", text(details, R.id.tv_title));
    }

    @Test
    public void theAccountPageShowsTheNickname() {
        Activity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        assertEquals("账号管理", text(account, R.id.header_content));
        assertEquals("张三", sub(account, R.id.ni_account_name));
    }

    @Test
    public void everyDeviceRowOpensItsOwnDetailsWhereThePaymentChoiceToggles() {
        Activity catalogue = Robolectric.buildActivity(ConfManageActivity.class).setup().get();
        // The 11 catalogue rows, in the same order as the numbered header drawables they must
        // open.
        int[] rows = {R.id.niv_0, R.id.niv_1, R.id.niv_2, R.id.niv_3, R.id.niv_4, R.id.niv_5, R.id.niv_6, R.id.niv_7,
                R.id.niv_8, R.id.niv_9, R.id.niv_10};
        for (int i = 0; i < rows.length; i++) {
            click(catalogue.findViewById(rows[i]));
            Intent intent = shadowOf(catalogue).getNextStartedActivity();
            assertEquals(ConfManageDetailsActivity.class, classOf(intent));
            Activity details = Robolectric.buildActivity(ConfManageDetailsActivity.class, intent).setup().get();
            // The expected title is read from the row itself. The details title must match it,
            // with its brand prefix swapped for the one the details screen uses.
            String row = text(catalogue.findViewById(rows[i]), R.id.tv_item_title);
            // the row's device: its own picture, and its name (the catalogue's brand aside)
            int image = shadowOf(((ImageView) details.findViewById(R.id.iv_header)).getDrawable()).getCreatedFromResId();
            // getIdentifier finds the drawable named with this row's index, so row i must show
            // picture i.
            assertEquals(catalogue.getResources().getIdentifier("icon_conf_manager_details_header_" + i, "drawable",
                    catalogue.getPackageName()), image);
            assertEquals(row.replace("Khb ", "Nova "), text(details, R.id.tv_title));
        }

        // A details screen for flag 4, opened directly, to check the payment choice.
        Activity details = Robolectric.buildActivity(ConfManageDetailsActivity.class,
                new Intent().putExtra("flag", 4)).setup().get();
        RadioButton alipay = details.findViewById(R.id.rb_zhifubao);
        RadioButton weChat = details.findViewById(R.id.rb_weChat);
        // The first payment option starts checked.
        assertTrue(alipay.isChecked());
        // Tapping either payment row checks its radio button and unchecks the other, so exactly
        // one stays chosen.
        click(details.findViewById(R.id.ll_weChat));
        assertTrue(weChat.isChecked());
        assertFalse(alipay.isChecked());
        click(details.findViewById(R.id.ll_zhifubao));
        assertTrue(alipay.isChecked());
        assertFalse(weChat.isChecked());
        // no payment flow: 立即添加 starts nothing
        click(details.findViewById(R.id.tv_add));
        // The add button must start no activity.
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
