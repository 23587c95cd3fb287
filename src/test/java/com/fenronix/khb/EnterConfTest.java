/*
 * Drives KhbAgent end to end under Robolectric. Each test logs in through the agent, asks it to
 * enter a conference and checks three things: the ordered callback log, the activity that was
 * started and the state of Holder. The main looper is idled after each asynchronous step, because
 * the callbacks and the entry work run on it. The first test follows a successful entry through
 * KhbActivity's exit confirmation until Holder is cleared. The second checks that a non-positive
 * number fails and starts nothing.
 */
package com.fenronix.khb;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.khb.agent.KhbAgent;
import com.fenronix.khb.callback.EnterConfListener;
import com.fenronix.khb.callback.LoginImListener;
import com.fenronix.khb.ui.host.KhbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnterConfTest {
    /**
     * Callback log in arrival order. Both tests compare its toString, so the order of the login
     * and entry entries matters as well as their content.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * The listeners are registered before loginIm is called and the looper is idled afterwards, so
     * results already holds "login 200" when the agent is returned; both tests expect it as the
     * first entry.
     */
    private KhbAgent loggedInAgent(Application app) {
        KhbAgent agent = KhbAgent.getInstance(app);
        agent.registerLoginListener(new LoginImListener() {
            @Override
            public void onLoginMsg(int type, int errno, String resultStr) {
                results.add("login " + type);
            }

            @Override
            public void onDisConnectMsg(String resultStr) {
            }
        });
        agent.registerConfListener(new EnterConfListener() {
            @Override
            public void onEnterSuccess() {
                // Holder is filled before the caller hears of the entry
                results.add("enter " + Holder.getInstance().getConf().getId());
            }

            @Override
            public void onEnterFail(int type, String resultStr) {
                // Only the type is recorded; the second test expects 404 for conference number 0.
                results.add("fail " + type);
            }
        });
        agent.setSever("127.0.0.1", 9000);
        agent.clientInfo(1001L, "token-1001", "张三");
        agent.loginIm(app);
        // Runs the login work posted to the main looper before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
        return agent;
    }

    @Test
    public void enteringOpensTheConferenceScreenAndTheExitConfirmClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        KhbAgent agent = loggedInAgent(app);
        // The password and nickname go with the number. The result arrives only after the next
        // idle.
        agent.startEnterConf(97135354231L, "1234", "张三");
        shadowOf(Looper.getMainLooper()).idle();
        // The entry line shows the same id that was requested, read from Holder inside
        // onEnterSuccess.
        assertEquals("[login 200, enter 97135354231]", results.toString());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(KhbActivity.class.getName(), intent.getComponent().getClassName());
        // Starting an activity from outside an activity needs FLAG_ACTIVITY_NEW_TASK, and this
        // checks that the agent sets it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<KhbActivity> controller = Robolectric.buildActivity(KhbActivity.class, intent).setup();
        KhbActivity activity = controller.get();
        // The title shows 97135354231 split into groups of 3, 4 and 4 digits.
        assertEquals("971 3535 4231", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());

        // The end button only opens a confirmation; the activity finishes after "确定" is clicked
        // and the looper idles.
        activity.findViewById(R.id.id_end).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findByText(confirm.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Holder's conference is checked only after the controller has taken the activity through
        // pause, stop and destroy.
        controller.pause().stop().destroy();
        assertNull(Holder.getInstance().getConf());
    }

    @Test
    public void aConferenceNumberThatIsNotPositiveFailsAndOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Number 0 with an empty password gives "fail 404" instead of starting KhbActivity.
        loggedInAgent(app).startEnterConf(0L, "", "张三");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[login 200, fail 404]", results.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the argument exactly,
     * or null. An EditText matches too, since it is a TextView.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
