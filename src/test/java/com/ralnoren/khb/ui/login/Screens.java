package com.ralnoren.khb.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.utils.KhbAgentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The login and home tests' screens: opened as the program opens them (the intents that the screens
 * start), typed into and clicked; each test closes what it opened.
 */
public class Screens {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A fresh API stand-in, no conference-server login and no countdown left from another test. */
    public ApiServer start() throws Exception {
        ApiServer api = ApiTestSupport.startServer();
        KhbAgentManager.getInstance().logout();
        CommonData.timeNum = 60;
        idle();
        return api;
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Waits until a screen of this type is started (others started before it are passed over). */
    public Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        ApiTestSupport.idleUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        return found[0];
    }

    public <T extends Activity> T next(Class<T> type) {
        return open(type, started(type));
    }

    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String header(Activity activity) {
        return text(activity, R.id.header_content);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
