/*
 * Drives the contacts screens with Robolectric against an ApiServer started before each test,
 * signed in as the account 13800000001, whose company gets a name so that lists can show it. Each
 * test opens a screen through ContactScreens, taps rows by their text, and checks four things: the
 * intents that are started (activity class and extras), the items of the sheet a tap shows, the
 * toasts, and the server's own account state, such as me.contacts after adding or deleting.
 * Intents are consumed from the application's queue of started activities, which is why two tests
 * clear that queue before their first tap. PhoneBook answers contacts queries in the phone book
 * test, and close() after each test destroys every screen that was opened.
 */
package com.ralnoren.khb.ui.contact;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddMemberActivity;
import com.ralnoren.khb.ui.contact.amap.MapActivity;
import com.ralnoren.khb.ui.contact.common.AddCompanyUserActivity;
import com.ralnoren.khb.ui.contact.common.AddContactActivity;
import com.ralnoren.khb.ui.contact.common.LocalContactListActivity;
import com.ralnoren.khb.ui.contact.common.SearchBarActivity;
import com.ralnoren.khb.ui.contact.group.NewGroupActivity;
import com.ralnoren.khb.ui.contact.user.CompanyUserListFragment;
import com.ralnoren.khb.ui.contact.user.ConfUserDetailsActivity;
import com.ralnoren.khb.ui.contact.user.ContactUserAllListActivity;
import com.ralnoren.khb.ui.contact.user.ContactUserListDetailsActivity;
import com.ralnoren.khb.utils.TextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.ralnoren.khb.ui.contact.ContactScreens.find;
import static com.ralnoren.khb.ui.contact.ContactScreens.inDialog;
import static com.ralnoren.khb.ui.contact.ContactScreens.screen;
import static com.ralnoren.khb.ui.contact.ContactScreens.sheetItems;
import static com.ralnoren.khb.ui.contact.ContactScreens.tap;
import static com.ralnoren.khb.ui.contact.ContactScreens.toast;
import static com.ralnoren.khb.ui.contact.ContactScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tab, company users and their details, external contacts, adding a contact
 * by number, the add-member hub and the phone book, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list of opened
     * controllers, and close() tears down only the screens this test opened.
     */
    private final ContactScreens screens = new ContactScreens();
    /**
     * Started in signIn before the sign-in, because the sign-in and every later request go to it.
     */
    private ApiServer server;
    private ApiServer.Account me;
    /**
     * The token returned by the sign-in. It is passed as the "token" parameter when a test calls
     * the API directly instead of through a screen.
     */
    private String token;

    /** The phone book: 王五 has an account, 赵六 has none. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Ignores the uri, selection, arguments and order, and always returns the same two rows in
         * this order. Rows are built against the caller's projection, so a projection without
         * exactly two columns (name, then number) makes MatrixCursor.addRow throw.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The number without an account, written with a country code, dashes and spaces. The
            // test expects it back as "13900000004", so the phone book screen must drop the prefix
            // and the separators before using it.
            cursor.addRow(new Object[]{"赵六", "+86 139-0000-0004"});
            // The number that has an account, matching the account that wang() creates: "138 0000
            // 0003" becomes "13800000003" once the spaces are removed.
            cursor.addRow(new Object[]{"王五", "138 0000 0003"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so setupContentProvider can register it
            // and queries reach query().
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The order matters: the server must run before signIn can store a token in the app, and the
     * account exists only after the sign-in, so me is looked up last.
     */
    @Before
    public void signIn() throws Exception {
        server = ApiTestSupport.startServer();
        token = ApiTestSupport.signIn(screens.app, "13800000001", "123456", "张三");
        me = server.account("13800000001");
        me.company.name = "星河教育";
    }

    @After
    public void close() {
        // Destroys every screen still alive, so that no activity or its pending requests carry
        // over into the next test.
        screens.close();
    }

    /** 王五: an account outside the company, in my contacts when added. */
    private ApiServer.Account wang(boolean contact) {
        ApiServer.Account wang = server.addAccount("13800000003", "123456", "王五");
        if (contact) {
            me.contacts.add(wang.uid);
        }
        return wang;
    }

    /**
     * Looks the view up on the activity and clicks it; ContactScreens.click then idles the main
     * looper, so the click's effects have run before the next line.
     */
    private static void click(Activity activity, int id) {
        ContactScreens.click(activity.findViewById(id));
    }

    /**
     * Same as above, but for a fragment's view, which is not found through an activity's own
     * lookup path.
     */
    private static void click(View root, int id) {
        ContactScreens.click(root.findViewById(id));
    }

    /**
     * Throws if the id is missing or is not a TextView, so a changed layout fails here rather than
     * in a later comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabHasUsersAndGroupsAndOpensTheMapTheSearchAndTheAddMenu() {
        MainActivity main = screens.open(MainActivity.class, null);
        ContactFragment tab = new ContactFragment();
        // commitNow attaches the fragment synchronously, so tab.getView() is not null on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, tab).commitNow();
        ViewPager pager = tab.getView().findViewById(R.id.vp_content);
        assertEquals("联系人", pager.getAdapter().getPageTitle(0));
        assertEquals("讨论组", pager.getAdapter().getPageTitle(1));
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof CompanyUserListFragment);
        // Empties the queue of started intents, so that each started() call below reads the launch
        // caused by the tap just before it.
        shadowOf(screens.app).clearNextStartedActivities();

        click(tab.getView(), R.id.iv_map);
        screens.started(MapActivity.class);
        click(tab.getView(), R.id.frame_layout);
        assertEquals("contact", screens.started(SearchBarActivity.class).getStringExtra("flag"));
        // The sheet's items are the clickable children of ll_alert_items, so a title or other
        // non-clickable row inside it is not counted.
        click(tab.getView(), R.id.fl_add);
        assertEquals(Arrays.asList("新建讨论组", "外部联系人"), sheetItems());
        inDialog("新建讨论组");
        screens.started(NewGroupActivity.class);
        // Opened again because the first choice closed the sheet; inDialog acts on the latest
        // dialog, which is this new one.
        click(tab.getView(), R.id.fl_add);
        inDialog("外部联系人");
        screens.started(ContactUserAllListActivity.class);
    }

    @Test
    public void companyUsersComeByDepartmentAfterTheAddRowsAndOpenTheirDetails() throws Exception {
        // Adds a second member to my company through the API, the same way a screen would. Its
        // department is then set on the server's account, so the list can group the member under
        // it.
        ApiTestSupport.api("company/addMember", "token", token, "name", "李四", "mobile", "13800000002", "password", "123456");
        server.account("13800000002").department = "教学部";
        MainActivity main = screens.open(MainActivity.class, null);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, new CompanyUserListFragment()).commitNow();
        View list = screen(main);
        // Waits for the list to load. The find calls after it do not wait, so they rely on this
        // row being shown together with the rest of the list.
        waitFor(list, "添加成员");
        assertNotNull(find(list, "星河教育"));
        assertNotNull(find(list, "创建人"));
        assertNotNull(find(list, "教学部"));
        shadowOf(screens.app).clearNextStartedActivities();
        tap(list, "添加联系人");
        screens.started(AddContactActivity.class);
        tap(list, "添加成员");
        screens.started(AddCompanyUserActivity.class);

        tap(list, "李四");
        // Builds the details screen from the intent the row tap started, so the screen receives
        // exactly the extras the list put there.
        Activity details = screens.openStarted(ContactUserListDetailsActivity.class);
        // The company label wraps the company name set in signIn in full-width parentheses after a
        // fixed prefix.
        assertEquals("企业信息（星河教育）", text(details, R.id.tv_list_company));
        assertEquals("教学部", text(details, R.id.tv_list_group));
        assertEquals("13800000002", text(details, R.id.tv_list_phone));
        click(details, R.id.right_action);
        assertEquals(Arrays.asList("创建联系人", "添加到现有联系人"), sheetItems());
        inDialog("创建联系人");
        // Read straight from the queue rather than through started(), because started() compares
        // the intent's component class, and this is a system insert action, not one of the app's
        // screens.
        Intent insert = shadowOf(screens.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("李四", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13800000002", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void aContactFoundBySearchIsDeletedFromItsDetails() {
        wang(true);
        Activity search = screens.open(SearchBarActivity.class, new Intent().putExtra("flag", "contact"));
        // typed() sets the key again on each idle round until the row appears, then returns the
        // screen; tap then climbs from the text to the clickable row.
        tap(ContactScreens.typed(search, "王五", "王五"), "王五");
        Activity details = screens.openStarted(ContactUserListDetailsActivity.class);
        click(details, R.id.right_action);
        inDialog("删除联系人");
        toast("删除联系人成功");
        assertTrue(details.isFinishing());
        // The deletion reached the server: the only contact, added by wang(true), is gone.
        assertTrue(me.contacts.isEmpty());
    }

    @Test
    public void externalContactsOpenTheirDetailsWhereTheContactIsDeleted() {
        ApiServer.Account wang = wang(true);
        Activity list = screens.open(ContactUserAllListActivity.class, null);
        tap(screen(list), "查找联系人");
        assertEquals("AllUser", screens.started(SearchBarActivity.class).getStringExtra("flag"));
        tap(screen(list), "手机通讯录");
        assertEquals("self", screens.started(LocalContactListActivity.class).getStringExtra("flag"));

        tap(screen(list), "王五");
        Activity details = screens.openStarted(ConfUserDetailsActivity.class);
        assertEquals("13800000003", text(details, R.id.tv_phone));
        // The shown id is the uid passed through TextUtils.addFlag, not the raw uid.
        assertEquals(TextUtils.addFlag(wang.uid), text(details, R.id.tv_id));
        click(details, R.id.right_action);
        // This sheet has a third item, the delete, which the company member's details sheet did
        // not offer.
        assertEquals(Arrays.asList("创建联系人", "添加到现有联系人", "删除联系人"), sheetItems());
        inDialog("删除联系人");
        toast("删除联系人成功");
        assertTrue(details.isFinishing());
        assertTrue(me.contacts.isEmpty());
    }

    /** Types into the add dialog and confirms; returns the dialog. */
    private static Dialog addByNumber(Activity add, String number) {
        click(add, R.id.ll_search_mobile);
        Dialog dialog = ContactScreens.dialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(number);
        ContactScreens.click(dialog.findViewById(R.id.btn_dialog_confirm));
        return dialog;
    }

    @Test
    public void aContactIsAddedByItsNumberOnce() {
        ApiServer.Account wang = wang(false);
        Activity add = screens.open(AddContactActivity.class, null);
        Dialog dialog = addByNumber(add, "1380000");
        // A 7-digit entry is rejected on the spot: the toast asks for 11 digits and the dialog
        // stays open.
        assertEquals("请输入11位的手机号/账号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Dismissed here because the rejection leaves it open; the next call opens its own dialog.
        dialog.dismiss();

        // An 11-digit number with no account closes the dialog, and only the toast reports that no
        // user was found.
        assertFalse(addByNumber(add, "13900000000").isShowing());
        toast("找不到用户");
        // The spaces around the number are trimmed before it is checked: 13 characters with
        // spaces, 11 digits without, so the add succeeds.
        addByNumber(add, " 13800000003 ");
        toast("添加联系人成功");
        assertTrue(me.contacts.contains(wang.uid));
        addByNumber(add, "13800000003");
        // Adding the same number a second time is refused with a toast.
        toast("联系人已存在");

        click(add, R.id.ll_mobile_list);
        assertEquals("self", screens.started(LocalContactListActivity.class).getStringExtra("flag"));
    }

    @Test
    public void theAddMemberHubAndThePhoneBookInItsThreeFlags() {
        wang(false);
        // Registers PhoneBook under the contacts authority, so the phone book screen reads its two
        // rows. READ_CONTACTS is granted next so the screen reads them without asking for
        // permission first.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(screens.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity hub = screens.open(AddCompanyUserActivity.class, null);
        click(hub, R.id.ll_arm);
        screens.started(AddMemberActivity.class);
        click(hub, R.id.ll_wexin);
        // This option starts nothing; it only shows a toast.
        assertEquals("暂不支持", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_mobile);

        // company: a number without an account is added as a member, one with an account is shown as registered
        View company = screen(screens.openStarted(LocalContactListActivity.class));
        // The row whose number has an account is marked as registered. Waiting for it also waits
        // for both rows to load.
        waitFor(company, "已注册");
        // In this mode only the row without an account offers the add button. Its normalised
        // number and its name go to the add-member screen as extras.
        tap(company, "添加");
        Intent member = screens.started(AddMemberActivity.class);
        assertEquals("13900000004", member.getStringExtra("mobile"));
        assertEquals("赵六", member.getStringExtra("name"));

        // self: the user is added as a contact, the other is invited by SMS
        View self = screen(screens.open(LocalContactListActivity.class, new Intent().putExtra("flag", "self")));
        // The first add button matched in view order belongs to the account's row; the contact is
        // then added on the server, and the row shows that it was added.
        tap(self, "添加");
        toast("添加联系人成功");
        waitFor(self, "已添加");
        tap(self, "邀请");
        // The invitation is a system SMS intent, so it is read straight from the queue, with its
        // smsto: address taken from the normalised number of the row without an account.
        Intent invite = shadowOf(screens.app).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:13900000004"), invite.getData());

        // sms: the given text goes to the tapped number (王五 sorts first)
        View sms = screen(screens.open(LocalContactListActivity.class,
                new Intent().putExtra("flag", "sms").putExtra("sms", "来上课")));
        // Taps the first send button. Since that row holds the registered number, its spaces are
        // removed in the smsto: address, and the sms extra becomes sms_body.
        tap(sms, "发送");
        Intent text = shadowOf(screens.app).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:13800000003"), text.getData());
        assertEquals("来上课", text.getStringExtra("sms_body"));
    }
}
