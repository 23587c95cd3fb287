package com.ralnoren.khb.ui.contact;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khb.ApiTestSupport;
import com.ralnoren.khb.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tests' screens: opened with the intents the program starts, rows found by their
 * text and tapped where the screen listens; close() destroys what was opened.
 */
class ContactScreens {
    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** Opens the screen that the last tap started, which must be of this type. */
    Activity openStarted(Class<? extends Activity> type) {
        return open(type, started(type));
    }

    /** Waits for the next screen started (system intents included); it must be of this type. */
    Intent started(Class<?> type) {
        final Intent[] next = new Intent[1];
        ApiTestSupport.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        Intent intent = next[0];
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
        }
        return intent;
    }

    /** Destroys the screens that have finished, as Android does once they are gone. */
    void destroyFinished() {
        for (ActivityController<?> controller : opened) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    void close() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a view under root shows the text (lists are laid out as they change). */
    static View waitFor(final View root, final String text) {
        ApiTestSupport.idleUntil(() -> find(root, text) != null, 5000);
        return find(root, text);
    }

    static View find(View root, String text) {
        if (root.getWidth() > 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
        return findIn(root, text);
    }

    private static View findIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || view instanceof EditText) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row (or button) showing the text: the nearest view up that listens for clicks. */
    static void tap(View root, String text) {
        View view = waitFor(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** A click, then the main looper idled (ButterKnife takes one click a frame). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void longPress(View root, String text) {
        View view = waitFor(root, text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle();
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The AlertView sheet shown last: its items' texts. */
    static List<String> sheetItems() {
        ViewGroup items = dialog().findViewById(R.id.ll_alert_items);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i).hasOnClickListeners()) {
                texts.add(((TextView) items.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the item (or button) with this text in the dialog shown last. */
    static void inDialog(String text) {
        tap(dialog().getWindow().getDecorView(), text);
    }

    /** Waits for the toast with this text. */
    static void toast(final String text) {
        ApiTestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Types into the search bar or a field. */
    static void type(TextView field, String text) {
        field.setText(text);
        idle();
    }

    /** Types the key (again, until the list has come) and waits for a row showing the text. */
    static View typed(Activity search, String key, String row) {
        TextView field = search.findViewById(R.id.et_search);
        ApiTestSupport.idleUntil(() -> {
            field.setText(key);
            return find(screen(search), row) != null;
        }, 5000);
        return screen(search);
    }
}
