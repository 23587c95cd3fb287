/*
 * Exercises the discussion-group screens with Robolectric against an ApiServer started before each
 * test. Each test signs in as 13800000001, and signIn adds two company members through
 * company/addMember. Groups are either made through the screens or created directly with
 * group/create by group(). The test then reads the server's group records after each step: their
 * name, kind, members in order, and manager. Details screens are opened with the extras made by
 * details(), and list pages are set into MainActivity's frame so the test can pause and resume
 * them. close() destroys every screen that was opened.
 */
package com.ralnoren.khb.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.contact.common.ChooseContactActivity;
import com.ralnoren.khb.ui.contact.group.ChangeManagerActivity;
import com.ralnoren.khb.ui.contact.group.GroupDetailsActivity;
import com.ralnoren.khb.ui.contact.group.GroupListFragment;
import com.ralnoren.khb.ui.contact.group.JoinGroupActivity;
import com.ralnoren.khb.ui.contact.group.NewGroupActivity;
import com.ralnoren.khb.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.ralnoren.khb.ui.contact.ContactScreens.click;
import static com.ralnoren.khb.ui.contact.ContactScreens.find;
import static com.ralnoren.khb.ui.contact.ContactScreens.inDialog;
import static com.ralnoren.khb.ui.contact.ContactScreens.screen;
import static com.ralnoren.khb.ui.contact.ContactScreens.sheetItems;
import static com.ralnoren.khb.ui.contact.ContactScreens.tap;
import static com.ralnoren.khb.ui.contact.ContactScreens.toast;
import static com.ralnoren.khb.ui.contact.ContactScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Discussion groups: the list, joining one, a new group with its members, and the settings
 * screen (members, rename, add and remove through ChooseContactActivity, manager hand-over, quit,
 * delete), against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private final ContactScreens screens = new ContactScreens();
    private ApiServer server;
    /**
     * li and zhao are both members of my company, created in signIn, so they are the candidates
     * offered by the choose screens.
     */
    private ApiServer.Account me, li, zhao;
    private String token;

    @Before
    public void signIn() throws Exception {
        server = ApiTestSupport.startServer();
        token = ApiTestSupport.signIn(screens.app, "13800000001", "123456", "张三");
        me = server.account("13800000001");
        li = member("13800000002", "李四");
        zhao = member("13800000004", "赵六");
    }

    @After
    public void close() {
        screens.close();
    }

    /**
     * Called with my token, so the new account joins my company. It returns the server's record of
     * that account, looked up by its mobile.
     */
    private ApiServer.Account member(String mobile, String name) throws Exception {
        ApiTestSupport.api("company/addMember", "token", token, "name", name, "mobile", mobile, "password", "123456");
        return server.account(mobile);
    }

    /** A group made by the holder of this token (kind 1: the company's), with these members. */
    private ApiServer.Group group(String token, String name, int kind, String uids) throws Exception {
        ApiTestSupport.api("group/create", "token", token, "name", name, "kind", String.valueOf(kind), "uids", uids);
        return server.groups().get(server.groups().size() - 1);
    }

    /**
     * gid, cName and kind are the extras the details screen is opened with, taken from the
     * server's record of the group.
     */
    private Intent details(ApiServer.Group group) {
        return new Intent().putExtra("gid", group.gid).putExtra("cName", group.name).putExtra("kind", group.kind);
    }

    /** The group list page, as the contacts tab shows it. */
    private ActivityController<MainActivity> groupList() {
        ActivityController<MainActivity> main = screens.controller(MainActivity.class, null);
        main.get().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, new GroupListFragment()).commitNow();
        return main;
    }

    @Test
    public void aNewGroupGetsTheChosenMembersAndIsListed() {
        Activity newGroup = screens.open(NewGroupActivity.class, null);
        View next = newGroup.findViewById(R.id.right_action);
        // The next step stays disabled until a name is typed.
        assertFalse(next.isEnabled());
        ContactScreens.type((TextView) newGroup.findViewById(R.id.et_group_name), "项目组");
        ((ToggleButton) newGroup.findViewById(R.id.choose_btn)).setChecked(true);
        click(next);

        // the company's members, without me and without the list's two add rows
        Activity choose = screens.openStarted(ChooseContactActivity.class);
        View list = screen(choose);
        waitFor(list, "赵六");
        assertNull(find(list, "张三"));
        assertNull(find(list, "添加联系人"));
        assertNull(find(list, "添加成员"));
        tap(list, "李四");
        click(choose.findViewById(R.id.right_action));
        toast("创建讨论组成功");
        assertTrue(newGroup.isFinishing() && choose.isFinishing());
        ApiServer.Group group = server.groups().get(0);
        assertEquals("项目组", group.name);
        assertEquals(1, group.kind);
        // The creator comes first, followed by the chosen member in the order picked.
        assertEquals(Arrays.asList(me.uid, li.uid), group.members);

        waitFor(screen(groupList().get()), "项目组");
    }

    @Test
    public void aJoinedGroupShowsInTheList() throws Exception {
        ApiServer.Account wang = server.addAccount("13800000003", "123456", "王五");
        // Created by an account outside my company with its own token, and with no uids, so my
        // list starts empty and the group can only be joined.
        ApiServer.Group group = group(server.newToken(wang.mobile), "读书会", 0, "");
        ActivityController<MainActivity> main = groupList();
        View list = screen(main.get());
        waitFor(list, "暂无讨论组");
        tap(list, "加入讨论组");

        Activity join = screens.openStarted(JoinGroupActivity.class);
        tap(screen(join), "读书会");
        toast("加入讨论组成功");
        assertTrue(join.isFinishing());
        assertTrue(group.members.contains(me.uid));
        // Pausing and resuming the list page is what makes it show the joined group; the test
        // relies on that rather than on the join screen finishing.
        main.pause().resume();
        waitFor(list, "读书会");
    }

    @Test
    public void theManagerRenamesAddsAndRemovesMembers() throws Exception {
        ApiServer.Group group = group(token, "项目组", 1, li.uid);
        Activity details = screens.open(GroupDetailsActivity.class, details(group));
        View screen = screen(details);
        waitFor(screen, "李四");
        // The remove control is shown only to the manager; here that is me, as the creator.
        waitFor(screen, "删除");
        EditText name = details.findViewById(R.id.et_group_name);
        TextView rename = details.findViewById(R.id.right_action);

        // an empty name only ends the editing; the typed one is sent
        assertTrue(name.requestFocus());
        // Focusing the name field turns the right action into the rename button.
        assertEquals("修改", rename.getText().toString());
        click(rename);
        assertEquals(View.GONE, rename.getVisibility());
        name.requestFocus();
        name.setText("研发组");
        click(rename);
        // The rename reaches the server, and no toast is shown for it.
        ApiTestSupport.idleUntil(() -> "研发组".equals(group.name), 5000);
        assertNull(ShadowToast.getTextOfLatestToast());

        tap(screen, "添加");
        Activity add = screens.openStarted(ChooseContactActivity.class);
        waitFor(screen(add), "赵六");
        // Members already in the group are not offered when adding.
        assertNull(find(screen(add), "李四"));
        tap(screen(add), "赵六");
        click(add.findViewById(R.id.right_action));
        toast("添加成员成功");
        assertTrue(group.members.contains(zhao.uid));

        tap(screen, "删除");
        Activity remove = screens.openStarted(ChooseContactActivity.class);
        waitFor(screen(remove), "李四");
        tap(screen(remove), "赵六");
        click(remove.findViewById(R.id.right_action));
        toast("移除成员成功");
        // Removing the second member puts the member list back to its original two, in the same
        // order.
        assertEquals(Arrays.asList(me.uid, li.uid), group.members);
    }

    @Test
    public void aManagerWhoHandsTheGroupOverCanNoLongerRenameAndQuits() throws Exception {
        ApiServer.Group group = group(token, "项目组", 1, li.uid);
        ActivityController<GroupDetailsActivity> controller = screens.controller(GroupDetailsActivity.class, details(group));
        GroupDetailsActivity details = controller.get();
        waitFor(screen(details), "删除");
        click(details.findViewById(R.id.ni_delete_conf));
        assertEquals(Arrays.asList("转移群管理员", "删除并退出"), sheetItems());
        inDialog("转移群管理员");

        Activity change = screens.openStarted(ChangeManagerActivity.class);
        tap(screen(change), "李四");
        inDialog("确定");
        toast("转移管理员成功");
        assertEquals(li.uid, group.manager);

        // The change-manager screen has finished. Destroying it first, as Android would, lets the
        // details screen resume as the top screen, and resuming reloads it as a plain member.
        screens.destroyFinished();
        controller.pause().resume();
        ApiTestSupport.idleUntil(() -> find(screen(details), "删除") == null, 5000);
        // After the hand-over, the name can no longer be edited, and only quitting is offered.
        assertFalse(details.findViewById(R.id.et_group_name).isFocusable());
        click(details.findViewById(R.id.ni_delete_conf));
        assertEquals(Collections.singletonList("退出讨论组"), sheetItems());
        inDialog("退出讨论组");
        ApiTestSupport.idleUntil(details::isFinishing, 5000);
        // Quitting leaves only the new manager in the group.
        assertEquals(Collections.singletonList(li.uid), group.members);
    }

    @Test
    public void deletingTheGroupAsksFirst() throws Exception {
        ApiServer.Group group = group(token, "项目组", 1, li.uid);
        Activity details = screens.open(GroupDetailsActivity.class, details(group));
        waitFor(screen(details), "删除");
        click(details.findViewById(R.id.ni_delete_conf));
        inDialog("删除并退出");
        // The first choice only asks for confirmation; the group still exists until it is
        // confirmed.
        assertTrue(server.groups().contains(group));
        inDialog("继续删除");
        ApiTestSupport.idleUntil(details::isFinishing, 5000);
        assertTrue(server.groups().isEmpty());
    }

    @Test
    public void aFailedListReplyAfterThePageIsGoneIsOnlyToldAndThePageIsNotKept() {
        // Without a token, the list request is refused. The page is added and removed at once, so
        // the failed reply arrives after the page is gone: the toast is still shown, and
        // getInstance then returns a new page.
        SpUtils.clearToken(screens.app);
        FragmentManager fm = screens.open(BaseActivity.class, null).getSupportFragmentManager();
        GroupListFragment page = GroupListFragment.getInstance();
        fm.beginTransaction().add(android.R.id.content, page).commitNow();
        fm.beginTransaction().remove(page).commitNow();
        toast("账户未登录");
        assertNotSame(page, GroupListFragment.getInstance());
    }
}
