/*
 * Runs the course editor against the local API server and reads the saved course back from the
 * server's maps, using helpers imported from ConfListTest. child() takes the screen the editor
 * started for a result and builds it from that intent. It runs the given steps on it, checks that
 * it finished and hands its result code and intent back to the parent. Nested calls cover the
 * banner screen's own child screens. Tests then open a home to check that the listed row matches
 * what was saved.
 */
package com.ralnoren.khb.ui.conf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.ui.conf.conf.ConfListFragment;
import com.ralnoren.khb.ui.conf.conf.edit.normal.EditNormalConfActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.AgainActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.ChangeDetailsActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner.ColorPickerActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner.ConfBannerActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner.ConfContentActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner.TextColorPickerActivity;
import com.ralnoren.khb.widget.Item.ChooseNormalItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import static com.ralnoren.khb.ui.conf.ConfListTest.MOBILE;
import static com.ralnoren.khb.ui.conf.ConfListTest.click;
import static com.ralnoren.khb.ui.conf.ConfListTest.closeHomes;
import static com.ralnoren.khb.ui.conf.ConfListTest.home;
import static com.ralnoren.khb.ui.conf.ConfListTest.list;
import static com.ralnoren.khb.ui.conf.ConfListTest.page;
import static com.ralnoren.khb.ui.conf.ConfListTest.pick;
import static com.ralnoren.khb.ui.conf.ConfListTest.row;
import static com.ralnoren.khb.ui.conf.ConfListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course created with every sub-screen of the editor, the name rule, and an edit.
 */
@RunWith(RobolectricTestRunner.class)
public class EditConfTest {
    private ApiServer server;

    @After
    public void tearDown() {
        // home() from ConfListTest records the homes, so they must be destroyed here too.
        closeHomes();
    }

    @Before
    public void signIn() throws Exception {
        server = ApiTestSupport.startServer();
        ApiTestSupport.signIn(RuntimeEnvironment.getApplication(), MOBILE, "123456", "张三");
    }

    /** The child screen that the editor started for a result, run by the given steps, its answer handed back. */
    private static Activity child(Activity parent, Class<? extends Activity> cls, Step steps) {
        // Consumes the parent's next start-for-result; the class check below fails if the editor
        // started a different screen.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, started.intent).setup();
        Activity child = controller.get();
        steps.run(child);
        assertTrue(child.isFinishing());
        // Delivers the child's result to the parent as onActivityResult would, which is how the
        // editor receives the sub-screen's choice.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // The child is destroyed once its result is delivered, so it does not outlive its step.
        controller.pause().stop().destroy();
        return child;
    }

    private interface Step {
        void run(Activity activity);
    }

    private static void touchRightEdge(View view, boolean right) {
        // A single ACTION_DOWN far outside the view on the chosen side, at mid height; the colours
        // the course stores depend on where the picker puts this touch.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                right ? 10000 : -10000, view.getHeight() / 2f, 0));
    }

    private static void toggle(Activity activity, int id, boolean on) {
        ((ChooseNormalItemView) activity.findViewById(id)).getmTbtn().setChecked(on);
    }

    @Test
    public void aCourseMadeWithEverySubScreenIsSavedAndListed() {
        Activity edit = Robolectric.buildActivity(EditNormalConfActivity.class,
                new Intent().putExtra("flag", "create")).setup().get();
        ((EditText) edit.findViewById(R.id.et_input_content)).setText("物理");
        ((EditText) edit.findViewById(R.id.et_main_password)).setText("m123");
        ((EditText) edit.findViewById(R.id.et_password)).setText("p456");

        // start time: now is refused, next 1 January 10:00 taken
        click(edit.findViewById(R.id.rl_start_time));
        // With no values the wheels are confirmed as shown, starting at the current time, and the
        // editor refuses a start that is not later than now.
        pick(edit);
        assertEquals("选择时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        click(edit.findViewById(R.id.rl_start_time));
        pick(edit, year, 1, 1, 10, 0);
        // duration 2 h 15 min
        click(edit.findViewById(R.id.ll_time_long));
        // Two hours and the second wheel at 1 give 2.25 hours, that is 2 h 15 min.
        pick(edit, 2, 1);
        assertEquals("2.25小时", text(edit, R.id.tv_conf_time));

        click(edit.findViewById(R.id.rl_item_again));
        child(edit, AgainActivity.class, again -> {
            click(again.findViewById(R.id.ll_time_3));
            click(again.findViewById(R.id.right_action));
        });
        assertEquals("每周", text(edit, R.id.tv_item_again));

        click(edit.findViewById(R.id.ni_item_banner));
        child(edit, ConfBannerActivity.class, banner -> {
            click(banner.findViewById(R.id.ll_text_color));
            child(banner, TextColorPickerActivity.class, picker -> {
                touchRightEdge(picker.findViewById(R.id.colorPickerView), true);
                click(picker.findViewById(R.id.right_action));
            });
            click(banner.findViewById(R.id.ll_text_back));
            child(banner, ColorPickerActivity.class, picker -> {
                touchRightEdge(picker.findViewById(R.id.colorPickerView), false);
                click(picker.findViewById(R.id.right_action));
            });
            click(banner.findViewById(R.id.ll_text_content));
            child(banner, ConfContentActivity.class, content -> {
                // Confirm stays disabled until text has been entered.
                assertTrue(!content.findViewById(R.id.right_action).isEnabled());
                ((EditText) content.findViewById(R.id.et_send_message)).setText(" 欢迎 ");
                click(content.findViewById(R.id.right_action));
            });
            click(banner.findViewById(R.id.ll_text_size));
            // Size wheel value 7 shows as size twenty and is stored as "20".
            pick(banner, 7);
            assertEquals("二十号", text(banner, R.id.tv_text_size));
            click(banner.findViewById(R.id.fl_left_action));
        });

        click(edit.findViewById(R.id.ni_conf_details));
        child(edit, ChangeDetailsActivity.class, details -> {
            assertEquals("课程说明", text(details, R.id.header_content));
            // Saving empty details is refused with a toast and the screen stays open.
            click(details.findViewById(R.id.right_action));
            assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) details.findViewById(R.id.et_msg)).setText("力学入门");
            click(details.findViewById(R.id.right_action));
        });

        toggle(edit, R.id.cniv_host_video, true);
        toggle(edit, R.id.cniv_member_video, false);
        toggle(edit, R.id.cniv_before_host, true);
        toggle(edit, R.id.cniv_user_only, false);
        toggle(edit, R.id.cniv_public_conf, true);
        toggle(edit, R.id.cniv_live_conf, false);
        click(edit.findViewById(R.id.right_action));
        // Saving creates the course on the server and then finishes the editor.
        ApiTestSupport.idleUntil(edit::isFinishing, 5000);
        assertEquals("创建课程成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> course = server.confsOf(MOBILE).get(0);
        assertEquals("物理", course.get("name"));
        // Only the prefix is checked, up to the minutes, so the seconds may be any value.
        assertTrue(((String) course.get("start_time")).startsWith(year + "-01-01 10:00:"));
        // The stop time is start plus duration: 10:00 plus 2 h 15 min gives 12:15.
        assertTrue(((String) course.get("stop_time")).startsWith(year + "-01-01 12:15:"));
        assertEquals(2, course.get("repeat"));
        assertEquals("m123", course.get("main_password"));
        assertEquals("p456", course.get("normal_password"));
        assertEquals("力学入门", course.get("detail"));
        assertEquals("欢迎", course.get("banner_content"));
        assertEquals("20", course.get("banner_size"));
        assertEquals("#ffff0000", course.get("banner_color"));
        assertEquals("#ff00ffff", course.get("banner_background"));
        String toggles = "";
        for (String key : new String[]{"host_video", "member_video", "before_host", "user_only", "public_conf", "live_conf"}) {
            toggles += course.get(key);
        }
        // The six values in key order match the toggles set above: on, off, on, off, on, off.
        assertEquals("101010", toggles);

        MainActivity main = home().get();
        ConfListFragment courses = page(main, ConfListFragment.class);
        ApiTestSupport.idleUntil(() -> list(courses).getAdapter().getItemCount() == 2, 5000);
        assertEquals("物理", text(row(list(courses), 1), R.id.conf_name));
        // The row shows the date with dots, the start time, and the duration in minutes: 2 × 60 +
        // 15 = 135.
        assertEquals(year + ".01.01  10:00  135分钟", text(row(list(courses), 1), R.id.conf_time));
    }

    @Test
    public void anEmptyOrOverlongNameIsRefused() {
        Activity edit = Robolectric.buildActivity(EditNormalConfActivity.class,
                new Intent().putExtra("flag", "create")).setup().get();
        EditText name = edit.findViewById(R.id.et_input_content);
        // Thirty-two characters, the longest name that is accepted.
        String name32 = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二";
        // A name of spaces only and a 33-character name are both refused with the same toast.
        for (String refused : new String[]{"  ", name32 + "三"}) {
            name.setText(refused);
            click(edit.findViewById(R.id.right_action));
            assertEquals("课程名称不能为空且长度小于32位", ShadowToast.getTextOfLatestToast());
        }
        // Neither refused name reached the server.
        assertTrue(server.confsOf(MOBILE).isEmpty());
        name.setText(name32);
        click(edit.findViewById(R.id.right_action));
        ApiTestSupport.idleUntil(edit::isFinishing, 5000);
        assertEquals(name32, server.confsOf(MOBILE).get(0).get("name"));
    }

    @Test
    public void anEditLoadsTheCourseAndSavesTheChangeKeepingTheHostPasswordAndBanner() {
        Activity create = Robolectric.buildActivity(EditNormalConfActivity.class,
                new Intent().putExtra("flag", "create")).setup().get();
        ((EditText) create.findViewById(R.id.et_input_content)).setText("数学");
        ((EditText) create.findViewById(R.id.et_main_password)).setText("m123");
        click(create.findViewById(R.id.right_action));
        ApiTestSupport.idleUntil(create::isFinishing, 5000);
        String cid = (String) server.confsOf(MOBILE).get(0).get("cid");
        // a banner background stored with an alpha byte below 0x10 (set on another client)
        server.confsOf(MOBILE).get(0).put("banner_background", "#00ffffff");

        Activity edit = Robolectric.buildActivity(EditNormalConfActivity.class,
                new Intent().putExtra("flag", "details").putExtra("cid", cid)).setup().get();
        EditText name = edit.findViewById(R.id.et_input_content);
        // Loading is asynchronous, so the test waits until the name field shows the stored name.
        ApiTestSupport.idleUntil(() -> name.getText().toString().equals("数学"), 5000);
        assertEquals("m123", ((TextView) edit.findViewById(R.id.et_main_password)).getText().toString());
        assertEquals("1.5小时", text(edit, R.id.tv_conf_time));
        name.setText("高等数学");
        click(edit.findViewById(R.id.ni_item_banner));
        child(edit, ConfBannerActivity.class, banner -> click(banner.findViewById(R.id.fl_left_action)));
        click(edit.findViewById(R.id.right_action));
        ApiTestSupport.idleUntil(edit::isFinishing, 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> course = server.confsOf(MOBILE).get(0);
        assertEquals("高等数学", course.get("name"));
        assertEquals("m123", course.get("main_password"));
        assertEquals("#00ffffff", course.get("banner_background"));

        MainActivity main = home().get();
        ConfListFragment courses = page(main, ConfListFragment.class);
        // The header plus the one edited course.
        ApiTestSupport.idleUntil(() -> list(courses).getAdapter().getItemCount() == 2, 5000);
        assertEquals("高等数学", text(row(list(courses), 1), R.id.conf_name));
    }
}
