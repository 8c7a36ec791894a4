/*
 * Keeps the list in step through the lifecycle callbacks: onActivityCreated adds and
 * onActivityDestroyed removes, while the other callbacks do nothing. Callers can then finish every
 * activity, finish all but one class, or ask whether a class is still open.
 */
package com.stone.secure.tools.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.stone.secure.HSApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's living activities, in creation order. It registers itself for activity
 * lifecycle callbacks when first obtained, so activities created before that are not known;
 * HSApplication.onCreate should call getInstance() to have all of them.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * The single instance, created on the first getInstance call.
     */
    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
            // Registration sits inside the null check, so the callbacks are registered only once.
            HSApplication.getInstance().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    private ActivityManager() {
    }

    /**
     * 关闭所有页面
     */
    public void clearAllActivity() {
        // The loop runs over a copy, so the list can change while it runs without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once; the onActivityDestroyed calls that come later find nothing
        // to remove, which List.remove accepts.
        activities.clear();
    }

    /**
     * 关闭除这个类之外的所有页面
     */
    public void removeOtherActivity(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The classes must match exactly, so an activity of a subclass of clazz is finished
            // too.
            if (activity.getClass() != clazz) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 是否有这个类的页面还开着
     */
    public boolean isExsist(Class<?> clazz) {
        for (Activity activity : activities) {
            // isFinishing leaves out activities that are already finishing but not yet destroyed,
            // which are still in the list.
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
