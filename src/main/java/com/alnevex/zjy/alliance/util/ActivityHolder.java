/*
 * Keeps the current Activity in an eagerly created, process-wide singleton through a weak
 * reference, so helpers such as the image picker can reach it without keeping it alive.
 */
package com.alnevex.zjy.alliance.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 保持当前正在操作的的Activity
 */
public class ActivityHolder {
    private static ActivityHolder instance = new ActivityHolder();
    /**
     * 当前存在的Activity
     */
    private WeakReference<Activity> currentActivityRef;

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        // Returns null before the first set call and after the referenced Activity has been
        // garbage-collected.
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<Activity>(activity);
    }
}
