/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary, the "barlibrary" status bar library), which no
 * package registry serves. Written from this app's calls only: with(Activity), the four chained
 * options, init(), destroy() and getBarParams().
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of one activity. Options are collected by the chained setters and
 * applied to the window by init().
 */
public class ImmersionBar {
    private Activity activity;
    private final BarParams barParams = new BarParams();

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Whether the activity's content keeps clear of the status bar (true) or draws under it.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        barParams.fitsSystemWindows = fits;
        return this;
    }

    /**
     * Status bar colour, a colour resource.
     */
    public ImmersionBar statusBarColor(@ColorRes int colorRes) {
        barParams.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /**
     * Dark status bar icons and text (for light bars), available from Android 6.0.
     */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        barParams.darkFont = dark;
        return this;
    }

    /**
     * A fully transparent status bar.
     */
    public ImmersionBar transparentStatusBar() {
        barParams.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public BarParams getBarParams() {
        return barParams;
    }

    /**
     * Applies the collected options to the activity's window.
     */
    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = barParams.statusBarColor;
        int alpha = Math.round(Color.alpha(color) * (1 - barParams.statusBarAlpha));
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));

        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= 23) {
            if (barParams.darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(barParams.fitsSystemWindows);
            root.requestApplyInsets();
        }
    }

    /**
     * Releases the activity.
     */
    public void destroy() {
        activity = null;
    }
}
