package com.fenronix.khb;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenronix.jni.ConfRequest;
import com.fenronix.khb.ui.host.KhbActivity;
import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.server.ApiServer;
import com.ralnoren.khb.utils.KhbAgentManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The conference tests' common start: a signed-in user whose app has logged in to the conference server
 * (KhbAgentManager with the server list's address) enters the test class 97135354231 through
 * KhbAgentManager, and the KhbActivity that the agent starts is opened. Plus finders for the menu,
 * sheets and dialogs.
 */
public class ConfSession {
    public static final long CONF_ID = 97135354231L;
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final Application app = RuntimeEnvironment.getApplication();
    public final ConfRequest server = ConfRequest.getInstance();
    public ActivityController<KhbActivity> controller;
    public KhbActivity activity;
    public long selfId;
    private ActivityController<BaseActivity> host;

    /** Signed in, logged in to the conference server, permissions granted; stale sticky events dropped. */
    public static ApiServer signedInAndLoggedIn(Application app) throws Exception {
        ApiServer api = ApiTestSupport.startServer();
        ApiTestSupport.signIn(app, "13800000001", "123456", "张三");
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(app).grantPermissions(PERMISSIONS);
        KhbAgentManager.getInstance().setServer(ApiServer.CONF_SERVER, Integer.parseInt(ApiServer.CONF_PORT));
        KhbAgentManager.getInstance().login();
        idle();
        return api;
    }

    public ConfSession enter() throws Exception {
        signedInAndLoggedIn(app);
        host = Robolectric.buildActivity(BaseActivity.class).setup();
        KhbAgentManager.getInstance().enterConf(host.get(), CONF_ID, "1234");
        idle();
        controller = Robolectric.buildActivity(KhbActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        selfId = Holder.getInstance().getSelf().getId();
        return this;
    }

    /** Closes what is still open. */
    public void close() {
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (host != null) {
            host.pause().stop().destroy();
            host = null;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The texts under a view (e.g. a menu button's label), joined. */
    public static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public String text(int id) {
        return text(activity.findViewById(id));
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The items of a list (a sheet, the participant list). */
    public static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }

    public static void clickItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The list of the dialog shown last (a SheetDialog). */
    public static ListView sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? find(dialog.getWindow().getDecorView(), ListView.class) : null;
    }

    /** Another participant joins (with one camera). */
    public void member(long id, String nickName) {
        server.serverMemberEnter(id, nickName);
        idle();
    }

    /** The participant list opened from the menu. */
    public ListView userList() {
        click(R.id.id_client_list);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup.isShowing() ? find(popup.getContentView(), ListView.class) : null;
    }

    /** Taps the participant whose row starts with the name; the sheet shown, or null. */
    public ListView sheetOf(String nickName) {
        ListView list = userList();
        List<String> rows = items(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(nickName)) {
                clickItem(list, i);
                return sheet();
            }
        }
        throw new AssertionError(nickName + " not in " + rows);
    }

    /** Clicks the button with this text in the dialog shown last. */
    public static void clickInDialog(String text) {
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }
}
