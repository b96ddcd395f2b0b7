/*
 * Tracks the app's live activities. init registers one instance as the application's lifecycle
 * listener, onActivityCreated appends and onActivityDestroyed removes, and getActivityList hands
 * out a snapshot. All access to the list is synchronized on the instance.
 */
package com.garvevia.tv.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of live activities, in creation order, through the application's lifecycle
 * callbacks; init is called once from App.onCreate.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * A second init unregisters the old instance first, so an activity is never recorded twice.
     */
    public static synchronized void init(Application application) {
        if (instance != null) {
            application.unregisterActivityLifecycleCallbacks(instance);
        }
        instance = new ActivityManager();
        application.registerActivityLifecycleCallbacks(instance);
    }

    /**
     * Before init this creates an instance that no callback feeds, so its list stays empty.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * A copy, so callers may finish activities while looping over it.
     */
    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activities);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The remaining callbacks do nothing; only creation and destruction change the list.
     */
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
