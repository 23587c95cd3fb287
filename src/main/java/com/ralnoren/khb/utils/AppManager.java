/*
 * Keeps open activities in one process-wide list in the order they were added, so the last entry
 * is the newest; each finish method removes its entry before calling finish.
 */
package com.ralnoren.khb.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面（BaseActivity）的栈。finishActivity() 关闭最后打开的那个。
 */
public class AppManager {

    private static final String LOGIN_ACTIVITY = "com.ralnoren.khb.ui.login.LoginActivity";
    private static AppManager appManager;
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    //关闭当前页面
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // Does nothing when the list is empty; otherwise takes the most recently added entry.
            finishActivity(activityStack.get(activityStack.size() - 1));
        }
    }

    public void finishActivity(Activity activity) {
        // remove drops only the first equal entry and does nothing for an activity not in the
        // list; finish runs either way.
        activityStack.remove(activity);
        activity.finish();
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from activityStack, and changing the live
        // list mid-loop would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // equals matches the exact class only, so instances of subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    //关闭除登录页以外的所有页面
    public void finishAllExpectLoginActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().getName().equals(LOGIN_ACTIVITY)) {
                finishActivity(activity);
            }
        }
    }
}
