/*
 * Tests the classes tab of the home screen against the local API server, and holds static helpers
 * that EditConfTest also imports. home() builds a MainActivity after resetting the tab's static
 * single instance and consuming the collect-info screen that the session start opens. It records
 * each home so that closeHomes() can destroy them after the test. click() lifts ButterKnife's
 * click guard, taps, then runs the main looper. list() lays a page's RecyclerView out so that
 * row() can reach bound holders. Courses are made through the real create screen, and their state
 * is read back from the server's maps.
 */
package com.ralnoren.khb.ui.conf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.conf.conf.ConfListDetailsActivity;
import com.ralnoren.khb.ui.conf.conf.ConfListFragment;
import com.ralnoren.khb.ui.conf.conf.SupportCenterActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.EditNormalConfActivity;
import com.ralnoren.khb.ui.conf.conf.manage.UserManageActivity;
import com.ralnoren.khb.ui.conf.conf.manage.account.AccountManageActivity;
import com.ralnoren.khb.ui.conf.conf.manage.account.ConfManageActivity;
import com.ralnoren.khb.ui.conf.live.ConfLiveFragment;
import com.ralnoren.khb.ui.conf.live.edit.NewLiveActivity;
import com.ralnoren.khb.ui.login.JoinConfActivity;
import com.ralnoren.khb.ui.setting.item.CollectUserInfoActivity;
import com.ralnoren.khb.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classes tab, the course list from the stand-in, a course's details and its delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfListTest {
    /**
     * The account every test signs in with; EditConfTest imports it to read the same courses back.
     */
    static final String MOBILE = "13800000001";
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so each test gets a server and a signed-in user.
        server = ApiTestSupport.startServer();
        ApiTestSupport.signIn(RuntimeEnvironment.getApplication(), MOBILE, "123456", "张三");
    }

    /** A course made through the create screen, as the owner's 新建课程 does. */
    static void createCourse(ApiServer server, String name) {
        // Counts the courses first, so the wait below ends once the server holds one more than
        // before.
        int before = server.confsOf(MOBILE).size();
        Activity edit = Robolectric.buildActivity(EditNormalConfActivity.class,
                new Intent().putExtra("flag", "create")).setup().get();
        ((EditText) edit.findViewById(R.id.et_input_content)).setText(name);
        // The title bar's right action saves; "create" as the flag makes the editor create rather
        // than edit.
        click(edit.findViewById(R.id.right_action));
        ApiTestSupport.idleUntil(() -> server.confsOf(MOBILE).size() > before, 5000);
    }

    /**
     * Static so that home() and closeHomes(), both static and shared with EditConfTest, see the
     * same list.
     */
    private static final List<ActivityController<MainActivity>> HOMES = new ArrayList<>();

    /**
     * The home screen on its classes tab. The tab is a single instance that another test's home
     * screen (never destroyed) may still hold, so a fresh one is made, as on a fresh start; each
     * home is closed after the test (closeHomes), which frees the tab for the next one.
     */
    static ActivityController<MainActivity> home() {
        try {
            // Clears the private static confFragment by reflection; a renamed field turns into an
            // AssertionError instead of a silent skip.
            Field single = ConfFragment.class.getDeclaredField("confFragment");
            single.setAccessible(true);
            single.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        HOMES.add(home);
        // the session start sends this owner without a company name on to complete it; waited for (and taken off
        // the started screens) here, so that it cannot come between a test's tap and the screen that tap opens
        ApiTestSupport.idleUntil(() -> {
            // Drains the started intents in order and stops at the first collect-info one; any
            // intents before it are discarded as well.
            for (Intent next; (next = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
                if (classOf(next) == CollectUserInfoActivity.class) return true;
            }
            return false;
        }, 5000);
        return home;
    }

    @After
    public void tearDown() {
        closeHomes();
    }

    /**
     * Only homes not yet destroyed go through pause, stop and destroy, so a test that destroyed
     * its own home does not upset teardown.
     */
    static void closeHomes() {
        for (ActivityController<MainActivity> home : HOMES) {
            if (!home.get().isDestroyed()) {
                home.pause().stop().destroy();
            }
        }
        // Emptied so the next test starts with no leftover homes.
        HOMES.clear();
    }

    /**
     * A tap, then the main looper run: ButterKnife's click guard (one static flag) is lifted by a
     * posted task, which a test that ended before running it has dropped; so the flag is lifted first.
     */
    static void click(View view) {
        ApiTestSupport.allowBoundClicks();
        view.performClick();
        // Running the looper also delivers any results that the tap posted, so callers can check
        // the screen right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the shown picker's wheels (from the left) and confirms. */
    static void pick(Activity activity, int... values) {
        ViewGroup wheels = activity.findViewById(R.id.ll_wheels);
        int w = 0;
        for (int i = 0; i < wheels.getChildCount() && w < values.length; i++) {
            if (wheels.getChildAt(i) instanceof NumberPicker) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(values[w++]);
            }
        }
        // The confirm button is looked up from the wheels' parent, which holds both.
        click(((View) wheels.getParent()).findViewById(R.id.btnSubmit));
    }

    static void tapSheet(String label) {
        // Only the latest dialog is searched, so the sheet must be the last dialog shown.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_alert_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // The label must match exactly; the first matching TextView is tapped.
            if (item instanceof TextView && label.equals(((TextView) item).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no sheet item " + label);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The sub text of a NormalItemView row. */
    static String sub(Activity activity, int id) {
        return text(activity.findViewById(id), R.id.tv_item_sub_title);
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        // The home's frame_main fragment is the tab, and its pages are that tab's child fragments;
        // the first page of the given class is returned.
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** The list of a page, laid out so that its rows exist. */
    static RecyclerView list(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.list_conf);
        // Exact 480 by 4000 pixel measure and layout give every row of these short lists a bound
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Returns the row's itemView; the position must have been laid out by list(), or the
        // holder is null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabPagesCoursesAndLivesAndTheShareSheetOpensItsScreens() {
        MainActivity main = home().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Calling page() for both pages also checks that each exists, since it throws otherwise.
        assertEquals(2, tabs.getTabCount());
        assertEquals("课程", tabs.getTabAt(0).getText().toString());
        assertEquals("直播", tabs.getTabAt(1).getText().toString());
        page(main, ConfListFragment.class);
        page(main, ConfLiveFragment.class);

        String[] labels = {"我的课堂", "用户管理", "账号管理", "会议室管理"};
        Class<?>[] screens = {SupportCenterActivity.class, UserManageActivity.class, AccountManageActivity.class,
                ConfManageActivity.class};
        // Earlier starts, such as the home's own, are cleared so that the next started activity is
        // the one from the sheet.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < labels.length; i++) {
            // The sheet closes after each item, so it is reopened for every label.
            click(main.findViewById(R.id.fl_share));
            tapSheet(labels[i]);
            assertEquals(screens[i], classOf(shadowOf(main).getNextStartedActivity()));
        }
    }

    @Test
    public void courseListLoadsRefreshesAndOffersTheOwnerShortcuts() throws Exception {
        createCourse(server, "数学");
        MainActivity main = home().get();
        ConfListFragment courses = page(main, ConfListFragment.class);
        // Two items: the owner's header row at position 0 and the one course at position 1.
        ApiTestSupport.idleUntil(() -> list(courses).getAdapter().getItemCount() == 2, 5000);
        RecyclerView list = list(courses);
        assertEquals("数学", text(row(list, 1), R.id.conf_name));
        // A new course gets a 90-minute duration, which the row shows after its time.
        assertTrue(text(row(list, 1), R.id.conf_time).endsWith("  90分钟"));

        // pull to refresh shows a course added meanwhile
        createCourse(server, "语文");
        SwipeRefreshLayout refresh = courses.getView().findViewById(R.id.refresh_layout);
        // The refresh listener is private, so it is read by reflection and called as a pull
        // gesture would; setting refreshing first lets the test check that loading turns it off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Three items now: the header and both courses.
        ApiTestSupport.idleUntil(() -> list(courses).getAdapter().getItemCount() == 3, 5000);
        assertFalse(refresh.isRefreshing());

        // the owner's header: join, new course, new live
        View header = row(list(courses), 0);
        // Parallel arrays: each header button, the screen it opens and the flag it passes.
        int[] buttons = {R.id.itv_join, R.id.itv_new_class, R.id.itv_new_live};
        Class<?>[] screens = {JoinConfActivity.class, EditNormalConfActivity.class, NewLiveActivity.class};
        String[] flags = {"confList", "create", "create"};
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < buttons.length; i++) {
            click(header.findViewById(buttons[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], classOf(intent));
            assertEquals(flags[i], intent.getStringExtra("flag"));
        }
    }

    @Test
    public void membersAndUsersWithoutARoleGetTheListWithoutTheHeader() {
        createCourse(server, "数学");
        // The role is saved before each home is built; the member role and no role at all both
        // load the list without the header.
        for (String role : new String[]{"成员", null}) {
            SpUtils.saveUserInfo(RuntimeEnvironment.getApplication(), "role", role);
            ActivityController<MainActivity> controller = home();
            ConfListFragment courses = page(controller.get(), ConfListFragment.class);
            // Only the course itself, so one item.
            ApiTestSupport.idleUntil(() -> list(courses).getAdapter().getItemCount() == 1, 5000);
            assertEquals("数学", text(row(list(courses), 0), R.id.conf_name));
        }
    }

    @Test
    public void aRowShowsItsDetailsAndDeleteWaitsForTheServer() {
        createCourse(server, "数学");
        Map<String, Object> course = server.confsOf(MOBILE).get(0);
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        ConfListFragment courses = page(main, ConfListFragment.class);
        ApiTestSupport.idleUntil(() -> list(courses).getAdapter().getItemCount() == 2, 5000);
        shadowOf(main).clearNextStartedActivities();
        // Tapping a course row's content opens its details screen, carrying the intent reused
        // below.
        click(row(list(courses), 1).findViewById(R.id.ll_item_content));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfListDetailsActivity.class, classOf(intent));

        Activity details = Robolectric.buildActivity(ConfListDetailsActivity.class, intent).setup().get();
        String cid = (String) course.get("cid");
        assertEquals("数学", sub(details, R.id.ni_title));
        // The ID is shown with a space before each group of four digits counted from the right;
        // for example 123456789 becomes 1 2345 6789.
        assertEquals(cid.replaceAll("(\\d)(?=(\\d{4})+$)", "$1 "), sub(details, R.id.ni_id));
        // The default 90 minutes is shown as 1.5 hours.
        assertEquals("1.5小时", sub(details, R.id.ni_time_long));
        assertEquals("", sub(details, R.id.ni_conf_info));
        assertFalse(sub(details, R.id.ni_time).isEmpty());

        // 编辑 (owner) opens the editor on this course
        assertEquals("编辑", text(details, R.id.right_action));
        click(details.findViewById(R.id.right_action));
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(EditNormalConfActivity.class, classOf(edit));
        assertEquals("details", edit.getStringExtra("flag"));
        assertEquals(cid, edit.getStringExtra("cid"));

        // delete: the screen stays until the server has answered
        Activity again = Robolectric.buildActivity(ConfListDetailsActivity.class, intent).setup().get();
        click(again.findViewById(R.id.btn_delete_conf));
        tapSheet("删除会议");
        // Right after the delete is confirmed the screen is still open; it finishes only once the
        // server's answer arrives.
        assertFalse(again.isFinishing());
        ApiTestSupport.idleUntil(again::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.confsOf(MOBILE).isEmpty());
        // Pausing and resuming the home reloads the list, which now holds only the header.
        controller.pause().resume();
        ApiTestSupport.idleUntil(() -> list(courses).getAdapter().getItemCount() == 1, 5000);
    }
}
