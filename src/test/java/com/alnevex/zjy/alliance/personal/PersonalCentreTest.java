/*
 * Robolectric tests for the personal-centre screens, run against the app's activities after
 * TestBackend.get() has prepared the backend. Each test either clears or logs in a user through
 * the package's Personal helper, taps views by their visible text with Ui.click, and checks which
 * activity was launched by reading intents from Robolectric's shadow of the starting activity.
 * Login state is held in UserPreference and search history in SearchHistoryPreference, so tests
 * set these before opening a screen and read them back afterward. Results that arrive
 * asynchronously are awaited with polling helpers before any assertion.
 */
package com.alnevex.zjy.alliance.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.preference.SearchHistoryPreference;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.login.forgetpassword.ForgetPasswordActivity;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.main.HistoryItem;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.personal.address.AddressActivity;
import com.alnevex.zjy.alliance.view.personal.cooperation.CooperationActivity;
import com.alnevex.zjy.alliance.view.personal.passenger.PassengerActivity;
import com.alnevex.zjy.alliance.view.personal.personalinfo.PersonalInfoActivity;
import com.alnevex.zjy.alliance.view.personal.servicephone.ServicePhoneActivity;
import com.alnevex.zjy.alliance.view.personal.setting.AboutUsActivity;
import com.alnevex.zjy.alliance.view.personal.setting.SettingActivity;
import com.alnevex.zjy.alliance.view.personal.shoppingorder.ShoppingOrderActivity;
import com.alnevex.zjy.alliance.view.ticket.myticket.MyTicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /** "我的" shows the login state; its entries ask for a login first, 客服热线 and 设置 open without. */
    @Test
    public void personalTabGatesEntriesByLogin() {
        TestBackend.get();
        // Drops any stored user so the 我的 tab starts in the 未登录 state, whatever earlier setup
        // wrote.
        UserPreference.getInstance().edit().clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Ui.click(main, "我的");
        // The tab's views appear only after the tab is shown, so the test polls until the name row
        // exists instead of reading a null view.
        TestBackend.waitFor(() -> main.findViewById(R.id.tv_name) != null);
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // Each row pairs the label to tap with the screen expected once logged in; the last label
        // is the name row, which reads 未登录 while logged out.
        Object[][] gated = {
                {"我的船票", MyTicketActivity.class}, {"商城订单", ShoppingOrderActivity.class},
                {"常用乘客", PassengerActivity.class}, {"收货地址", AddressActivity.class},
                {"合作加盟", CooperationActivity.class}, {"未登录", PersonalInfoActivity.class}};
        for (Object[] entry : gated) {
            Ui.click(main, (String) entry[0]);
            // While logged out, every gated entry must show this toast and open LoginActivity
            // instead of its own screen.
            assertEquals("请先登录", Personal.toast());
            assertOpened(main, LoginActivity.class);
        }
        // The hotline and settings entries are not gated, so they open their own screens with no
        // login.
        Ui.click(main, "客服电话");
        assertOpened(main, ServicePhoneActivity.class);
        Ui.click(main, "设置");
        assertOpened(main, SettingActivity.class);

        String phone = Personal.login();
        // The login happens outside the activity, so a pause and resume makes the tab read the
        // login state again and show the phone number as the name.
        controller.pause().resume();
        assertEquals(phone, ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // The name row now shows the phone number, so its label changes for Ui.click to find it;
        // the loop then expects PersonalInfoActivity.
        gated[5][0] = phone;
        for (Object[] entry : gated) {
            Ui.click(main, (String) entry[0]);
            assertOpened(main, (Class<?>) entry[1]);
        }
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so successive calls check
     * successive launches and do not see an earlier one again.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The hotline page opens from "我的" without a login and shows its service hours. */
    @Test
    public void serviceHotline() {
        TestBackend.get();
        // The screen is opened through its static start method, the same way the 我的 tab opens it.
        ServicePhoneActivity screen = Personal.open(ServicePhoneActivity::start);
        assertNotNull(Personal.withText(screen.getWindow().getDecorView(), "服务时间：每天 8:00-18:00"));
    }

    /** 修改密码 opens the password screen with the user's phone; 退出登录 logs out, after which 修改密码 asks for a login. */
    @Test
    public void settingsPasswordEntryAndLogout() {
        String phone = Personal.login();
        SettingActivity settings = Personal.open(SettingActivity::start);
        Ui.click(settings, "修改密码");
        // The password screen must receive the logged-in number in the "Phone" extra.
        Intent password = shadowOf(settings).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(phone, password.getStringExtra("Phone"));
        Ui.click(settings, "退出登录");
        assertEquals("退出成功", Personal.toast());
        // Logging out both finishes the settings screen and clears the stored login.
        assertTrue(settings.isFinishing());
        assertFalse(UserPreference.getInstance().isLoggedIn());

        SettingActivity again = Personal.open(SettingActivity::start);
        // Reopened while logged out, the logout button is hidden but keeps its layout space
        // (INVISIBLE rather than GONE).
        assertEquals(View.INVISIBLE, again.findViewById(R.id.bt_logout).getVisibility());
        Ui.click(again, "修改密码");
        // With no user, 修改密码 must lead to the login screen rather than the password screen.
        Personal.follow(again, LoginActivity.class);
    }

    /** After the confirmation the cache folders and the search history are emptied. */
    @Test
    public void clearCache() throws Exception {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        // External storage is marked mounted so that getExternalCacheDir returns a folder and the
        // external cache is part of what gets cleared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(app.getCacheDir(), "old.tmp");
        File external = new File(app.getExternalCacheDir(), "old.jpg");
        File nested = new File(app.getCacheDir(), "images/old.png");
        // The && chain stops at the first failed step; the images folder must be made before the
        // nested file can be created inside it.
        assertTrue(cached.createNewFile() && external.createNewFile() && nested.getParentFile().mkdirs() && nested.createNewFile());
        // One history entry is saved so the test can show that clearing the cache also empties the
        // search history.
        SearchHistoryPreference.getInstance().edit().putSearchHistory(Collections.singletonList(new HistoryItem("船票"))).apply();
        SettingActivity settings = Personal.open(SettingActivity::start);
        Ui.click(settings, "清除缓存");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success toast appears only after the clearing is done, so the file checks wait for
        // it.
        Personal.waitToast("清除成功");
        assertFalse(cached.exists());
        // The nested file shows that the deletion reaches into subfolders of the cache, not only
        // its top level.
        assertFalse(nested.exists());
        assertFalse(external.exists());
        assertTrue(SearchHistoryPreference.getInstance().getSearchHistory().isEmpty());
    }

    /** 关于我们 in the settings opens the about page. */
    @Test
    public void aboutUs() {
        TestBackend.get();
        SettingActivity settings = Personal.open(SettingActivity::start);
        Ui.click(settings, "关于我们");
        AboutUsActivity about = Personal.follow(settings, AboutUsActivity.class);
        assertNotNull(Personal.withText(about.getWindow().getDecorView(), "江游联盟"));
    }
}
