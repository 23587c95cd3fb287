/*
 * Exercises the contact search screen in each of its modes against a local API server that signIn
 * seeds before every test. The seed is the signed-in account, a second account added through
 * company/addMember, and a third account linked only as a personal contact. It also adds one group
 * that the signed-in account creates with the second account in it, and one group that the third
 * account creates alone. Each test opens SearchBarActivity with a flag extra (or from the screen
 * that starts it) and types a query through ContactScreens. It then checks the section bands, the
 * screen a tap starts, or the change the pick made on the server. close destroys what was opened
 * after each test.
 */
package com.ralnoren.khb.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.contact.common.SearchBarActivity;
import com.ralnoren.khb.ui.contact.group.ChangeManagerActivity;
import com.ralnoren.khb.ui.contact.group.GroupDetailsActivity;
import com.ralnoren.khb.ui.contact.user.ContactUserListDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ralnoren.khb.ui.contact.ContactScreens.find;
import static com.ralnoren.khb.ui.contact.ContactScreens.inDialog;
import static com.ralnoren.khb.ui.contact.ContactScreens.screen;
import static com.ralnoren.khb.ui.contact.ContactScreens.sheetItems;
import static com.ralnoren.khb.ui.contact.ContactScreens.tap;
import static com.ralnoren.khb.ui.contact.ContactScreens.toast;
import static com.ralnoren.khb.ui.contact.ContactScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The search screen in its four modes: what it lists for the typed text and what a pick does.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBarActivityTest {
    private final ContactScreens screens = new ContactScreens();
    private ApiServer server;
    /**
     * me is the signed-in account, li joins the company through the API, and wang is tied to me
     * only through me.contacts.
     */
    private ApiServer.Account me, li, wang;
    /**
     * team is made by me with li as a member; club is made by wang, so me starts outside it.
     */
    private ApiServer.Group team, club;
    private String token;

    @Before
    public void signIn() throws Exception {
        server = ApiTestSupport.startServer();
        token = ApiTestSupport.signIn(screens.app, "13800000001", "123456", "张三");
        me = server.account("13800000001");
        // Adding the account under the signed-in token makes it a company member, which is why it
        // shows under the first band at 96 and 98.
        ApiTestSupport.api("company/addMember", "token", token, "name", "李四", "mobile", "13800000002", "password", "123456");
        li = server.account("13800000002");
        wang = server.addAccount("13800000003", "123456", "王五");
        // Putting wang's uid straight into the server-side contact list is what makes him appear
        // under the second band rather than the company one.
        me.contacts.add(wang.uid);
        ApiTestSupport.api("group/create", "token", token, "name", "项目组", "kind", "1", "uids", li.uid);
        // The group is created with wang's token, so contact mode must not list it (107) while
        // joinGroup mode offers it (120).
        ApiTestSupport.api("group/create", "token", server.newToken(wang.mobile), "name", "读书会", "kind", "0");
        // Relies on groups() returning the groups in creation order: team first, then club.
        team = server.groups().get(0);
        club = server.groups().get(1);
    }

    @After
    public void close() {
        screens.close();
    }

    /**
     * The flag extra chooses the mode; the tests use "contact", "joinGroup" and "AllUser".
     */
    private Activity search(String flag) {
        return screens.open(SearchBarActivity.class, new Intent().putExtra("flag", flag));
    }

    /** The section bands that the rows show, top to bottom (a band without a name shows as ""). */
    private static List<String> bands(Activity search) {
        find(screen(search), ""); // lays the rows out as they are now
        RecyclerView rows = search.findViewById(R.id.rv_search_list);
        List<String> bands = new ArrayList<>();
        // Only the rows currently attached are walked, and a row whose header is hidden is
        // skipped, so each band is counted once, in screen order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View band = rows.getChildAt(i).findViewById(R.id.ll_header);
            if (band != null && band.getVisibility() == View.VISIBLE) {
                bands.add(((TextView) band.findViewById(R.id.tv_header_content)).getText().toString());
            }
        }
        return bands;
    }

    @Test
    public void contactModeFindsPeopleAndOwnGroupsAsTyped() {
        Activity search = search("contact");
        // The query matches the mobile prefix shared by all seeded accounts, so both bands show,
        // company members first; at 97 a name query matches only the company member and one band
        // remains.
        ContactScreens.typed(search, "138", "王五");
        assertEquals(Arrays.asList("公司成员", "外部联系人"), bands(search));
        ContactScreens.typed(search, "李", "李四");
        assertEquals(Collections.singletonList("公司成员"), bands(search));

        View list = ContactScreens.typed(search, "王", "王五");
        // The outside contact's row is found while the company member's is absent, so the
        // single-character query filtered by name.
        assertNull(find(list, "李四"));
        tap(list, "王五");
        // The picked row passes its UserBean to the details screen under "userBean".
        UserBean user = (UserBean) screens.started(ContactUserListDetailsActivity.class).getSerializableExtra("userBean");
        assertEquals(wang.mobile, user.getMobile());

        // Only groups the signed-in account belongs to are listed here, so the other group is
        // missing from the same list.
        ContactScreens.typed(search, "组", "项目组");
        assertNull(find(list, "读书会"));
        tap(list, "项目组");
        assertEquals(team.gid, screens.started(GroupDetailsActivity.class).getLongExtra("gid", 0));
        // A long press offers one action, leaving the group. Confirming it returns to MainActivity
        // and removes me from the server's member list.
        ContactScreens.longPress(list, "项目组");
        assertEquals(Collections.singletonList("退出讨论组"), sheetItems());
        inDialog("退出讨论组");
        screens.started(MainActivity.class);
        assertFalse(team.members.contains(me.uid));
    }

    @Test
    public void joinGroupModeJoinsThePickedGroup() {
        Activity search = search("joinGroup");
        // In this mode the group the user is not in can be found and tapped. The server then adds
        // the user to it, and the screen shows a success toast before going home.
        tap(ContactScreens.typed(search, "读书", "读书会"), "读书会");
        toast("加入讨论组成功");
        screens.started(MainActivity.class);
        assertTrue(club.members.contains(me.uid));
    }

    @Test
    public void allUserModeOpensACompanyUser() {
        Activity search = search("AllUser");
        // AllUser mode lists company members only, so the outside contact stays absent even though
        // his mobile also starts with the query.
        View list = ContactScreens.typed(search, "138", "李四");
        assertNull(find(list, "王五"));
        tap(list, "李四");
        UserBean user = (UserBean) screens.started(ContactUserListDetailsActivity.class).getSerializableExtra("userBean");
        assertEquals(li.mobile, user.getMobile());
    }

    @Test
    public void changeManagerModeHandsTheGroupToThePickedMember() {
        // The details screen is given the gid, name and kind that the server holds for team.
        Intent details = new Intent().putExtra("gid", team.gid).putExtra("cName", team.name).putExtra("kind", team.kind);
        Activity settings = screens.open(GroupDetailsActivity.class, details);
        // The click is only made once the delete item has been drawn.
        waitFor(screen(settings), "删除");
        ContactScreens.click(settings.findViewById(R.id.ni_delete_conf));
        // Picking the transfer choice in the dialog starts ChangeManagerActivity, and its
        // frame_layout click then starts the search screen.
        inDialog("转移群管理员");
        Activity change = screens.openStarted(ChangeManagerActivity.class);
        ContactScreens.click(change.findViewById(R.id.frame_layout));

        // This search screen is opened from the intent that ChangeManagerActivity started, so its
        // mode comes from that intent, not from search().
        Activity search = screens.openStarted(SearchBarActivity.class);
        tap(ContactScreens.typed(search, "李", "李四"), "李四");
        toast("转移管理员成功");
        assertEquals(li.uid, team.manager);
        // After the transfer, the server names li as manager, and both the search screen and the
        // change screen finish.
        assertTrue(search.isFinishing() && change.isFinishing());
    }
}
