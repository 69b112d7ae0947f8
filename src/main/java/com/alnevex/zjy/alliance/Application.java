/*
 * Sets up process-wide state when the app starts: a shared Gson, the WeChat app id on PayManager,
 * an icon typeface, and lifecycle callbacks that record the current activity and count started
 * activities. Other code reaches these through the static getInstance.
 */
package com.alnevex.zjy.alliance;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.alnevex.nutil.AppLog;
import com.alnevex.rentwallet.pay.PayManager;
import com.alnevex.zjy.alliance.util.ActivityHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Application extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null before that runs.
     */
    private static Application instance;
    private Typeface iconTypeface;
    private Gson gson;
    /**
     * Started minus stopped activities; above zero while any activity is visible.
     */
    private int activityCount = 0;

    public static Application getInstance(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.setTag("ZjyAlliance");
        AppLog.enabled = false;

        GsonBuilder gb = new GsonBuilder();
        // Without disableHtmlEscaping, Gson writes characters such as <, > and & as unicode
        // escapes in JSON output.
        gson = gb.disableHtmlEscaping().create();
        // Must run before any payment, since PayManager.pay fails with code 1 while the app id is
        // empty, and the WeChat entry activity reads it too.
        PayManager.getInstance().setAppId("YOUR_WECHAT_APP_ID");
        instance = this;
        iconTypeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Set on both create and start, so returning to an existing activity also makes it
                // current; resume and stop leave it unchanged.
                ActivityHolder.getInstance().setCurrentActivity(activity);
                AppLog.d("Activity_Now", "ActivityCreate:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityHolder.getInstance().setCurrentActivity(activity);
                activityCount++;
                AppLog.d("Activity_Now", "onActivityStart:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppLog.d("Activity_Now", "onActivityResumed:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppLog.d("Activity_Now", "onActivityPaused:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                AppLog.d("Activity_Now", "onActivityStopp:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppLog.d("Activity_Now", "ActivityDestroy:" + activity.getClass().getSimpleName());
            }
        });
    }

    public Gson getGson(){
        return gson;
    }
}
