/*
 * Shows a full-screen guide page from a ViewStub until the user dismisses it once, and records
 * that in a boolean flag in the Activity's private preferences. Both methods inflate the stub,
 * raise the page above its siblings and put one click handler on the whole page. Dismissing hides
 * the page and saves the flag with apply(). Once the flag is stored, both methods skip inflation
 * and return null, so callers must handle a null result.
 */
package com.alnevex.zjy.alliance.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewStub;

/**
 * 引导页显示方式
 */
public class GuideHelper {

    /**
     * 按不同的主题显示一次引导页
     *
     * @param viewStub 需要显示在全屏的ViewStub
     * @param clickListener 点击指定View后消失的点击事件
     */
    public static View showOnce(Activity activity, ViewStub viewStub, View.OnClickListener clickListener) {
        // getPreferences uses a file keyed by the Activity's class, so each Activity class keeps
        // its own "not_first_in" flag.
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        final View guidePage;
        if (!preferences.getBoolean("not_first_in", false)) {
            guidePage = viewStub.inflate();
            guidePage.bringToFront();
            // The caller's listener runs before the page is hidden. The flag is written only on a
            // click, so leaving the screen without clicking shows the guide again next time.
            guidePage.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                guidePage.setVisibility(View.GONE);
                SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
                editor.putBoolean("not_first_in", true);
                editor.apply();
            });
        } else {
            guidePage = null;
        }

        return guidePage;
    }

    /**
     * 按不同的主题显示一次引导页
     *
     * @param viewStub 需要显示在全屏的ViewStub
     * @param filter   过滤操作，只有return true时才会关闭
     */
    public static View showOnceWithFilter(Activity activity, ViewStub viewStub, ClickFilter filter) {
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        final View guidePage;
        if (!preferences.getBoolean("not_first_in", false)) {
            guidePage = viewStub.inflate();
            guidePage.bringToFront();
            guidePage.setOnClickListener(v -> {
                // A null filter never accepts, so the page then stays visible and the flag is
                // never written.
                boolean canContinue = filter != null && filter.accept(v);
                if (canContinue) {
                    guidePage.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
                    editor.putBoolean("not_first_in", true);
                    editor.apply();
                }
            });
        } else {
            guidePage = null;
        }

        return guidePage;
    }

    /**
     * 点击后是否关闭过滤
     */
    public interface ClickFilter {
        boolean accept(View v);
    }
}
