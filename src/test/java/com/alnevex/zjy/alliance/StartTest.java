/*
 * Walks the first-run path: LaunchActivity hands off to MainActivity and finishes, then each tab
 * is clicked and waitFor runs the main looper until the backend's data shows. assertFalse checks
 * confirm that the previous tab's content is no longer visible. The end checks the double-back
 * exit, which calls System.exit. A SecurityManager that throws from checkExit turns that call into
 * an exception the test can catch, and finally puts the earlier manager back.
 */
package com.alnevex.zjy.alliance;

import android.content.Intent;
import android.view.KeyEvent;

import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.main.LaunchActivity;
import com.alnevex.zjy.alliance.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static com.alnevex.zjy.alliance.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app opens on 购票 and its three tabs show their data from the backend; back twice leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsEachTabWithServerDataAndBackTwiceLeaves() {
        // Called only to have the backend running and the base URL set before any activity asks
        // for data.
        TestBackend.get();
        // logged out (the user store outlives a test)
        UserPreference.getInstance().edit().clear();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        // 购票: the hot boat types come from boatType/hot
        waitFor(() -> Ui.shows(main, "豪华游船") && Ui.shows(main, "观光快艇"));
        assertFalse(Ui.shows(main, "热门"));

        // 商城: the hot page (category 4) and the three categories from productInfo/list
        Ui.click(main, "商城");
        waitFor(() -> Ui.shows(main, "夜游套票礼盒") && Ui.shows(main, "岭南凉茶"));
        assertFalse(Ui.shows(main, "豪华游船"));
        // Each pair is a category tab and a product that the test waits to see after clicking it;
        // the loop variable is captured fresh by each lambda.
        String[][] categories = {{"特产", "从化荔枝蜜"}, {"纪念品", "珠江游船模型"}, {"其他", "广式鸡仔饼"}};
        for (String[] category : categories) {
            Ui.click(main, category[0]);
            waitFor(() -> Ui.shows(main, category[1]));
        }

        // 我的: nobody is logged in yet
        Ui.click(main, "我的");
        waitFor(() -> Ui.shows(main, "未登录"));
        assertFalse(Ui.shows(main, "特产"));
        // The test returns to 购票 before the back key, so the exit path starts from the home tab.
        Ui.click(main, "购票");
        waitFor(() -> Ui.shows(main, "豪华游船"));

        // back once warns, back again finishes and ends the process
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows this toast and keeps the activity open.
        assertEquals("再按一次返回按钮我就要走了哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission lets every other check pass, so only exiting is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exit status travels in the message so the catch can require status 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only when the second back press did not call System.exit.
            throw new AssertionError("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so that later code in the same JVM is not blocked from exiting.
            System.setSecurityManager(before);
        }
        // The exit threw inside the key handling, so this holds only if finish ran before
        // System.exit.
        assertTrue(main.isFinishing());
    }
}
