/*
 * Sets the version the backend advertises and walks the app to where an update is offered: on
 * start in MainActivity, after a connectivity broadcast on Wi-Fi, or from SettingActivity's 检查更新.
 * It then checks the dialog. assertInstalls waits for the ACTION_VIEW install intent and opens the
 * downloaded file to read the version line the backend wrote into it. The advertised version and
 * FileProvider's root cache are both process-wide, so noNewerVersion resets the first after each
 * test and forgetFileProviderRoots clears the second before each test.
 */
package com.alnevex.zjy.alliance;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.FileProvider;

import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.main.LaunchActivity;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.personal.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipInputStream;

import backend.BackendServer;

import static com.alnevex.zjy.alliance.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update offered on start and the update checked from Settings: the dialog, the APK download from
 * the backend and the install request handed to the system.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The shared backend; TestBackend.get starts it only once.
     */
    private final BackendServer server = TestBackend.get();

    /** FileProvider keeps each authority's roots in a static cache, which would still hold an earlier test's folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reaches FileProvider's private static sCache by reflection; the field must exist under
        // this name or every test fails here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void noNewerVersion() {
        // The next test starts from version 1 "1.0", not forced, which is what makes
        // settingsSaysNewestThenOffersNewerVersion get the 已经是当前最新版本 toast first.
        server.setVersion(1, "1.0", false);
    }

    @Test
    public void startOffersForcedUpdateAndInstallsDownloadedApk() throws Exception {
        // The true flag forces this update: the offer has no 暂不更新 button, and back must not
        // dismiss it.
        server.setVersion(7, "2.0", true);
        MainActivity main = start();

        waitFor(() -> Ui.dialogShows("新版本 2.0"));
        Dialog offer = Ui.dialog();
        assertTrue(Ui.dialogShows("升级提示"));
        assertFalse(Ui.dialogShows("暂不更新"));
        // Pressing back on the forced offer leaves it showing.
        offer.onBackPressed();
        assertTrue(offer.isShowing());

        Ui.click(main, "立即更新");
        assertInstalls(main, "7 2.0");
    }

    @Test
    public void onWifiStartDownloadsQuietlyThenOffersInstall() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network (type TYPE_WIFI, subtype 0, available) is the case where the
        // app gets the update without showing the offer dialog.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server.setVersion(5, "1.5", false);
        MainActivity main = start();
        // Once the home data shows, no dialog may be up yet, even though version 5 is newer.
        waitFor(() -> Ui.shows(main, "豪华游船"));
        assertNull(Ui.dialog());

        // The 安装提示 dialog is awaited only after this connectivity broadcast has been sent.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> Ui.dialogShows("安装提示"));
        Ui.click(main, "立即安装");
        assertInstalls(main, "5 1.5");
    }

    @Test
    public void settingsSaysNewestThenOffersNewerVersion() throws Exception {
        MainActivity main = start();
        Ui.click(main, "我的");
        waitFor(() -> Ui.shows(main, "设置"));
        Ui.click(main, "设置");
        // Clicking 设置 only records the intent, so SettingActivity is built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        Ui.click(setting, "检查更新");
        // Passes only while the backend advertises the version @After reset it to.
        waitFor(() -> "已经是当前最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Ui.dialog());

        server.setVersion(3, "1.2", false);
        Ui.click(setting, "检查更新");
        waitFor(() -> Ui.dialogShows("新版本 1.2"));
        // a part left by an interrupted download, which the backend's whole-file reply replaces
        File part = new File(setting.getFilesDir(), "download/alliance-1.2.apk_temp");
        part.getParentFile().mkdirs();
        Files.write(part.toPath(), new byte[]{1, 2, 3});
        Ui.click(setting, "立即下载");
        assertInstalls(setting, "3 1.2");
    }

    /** 后台下载 of the update from Settings: the download leaves its dialog for a notification, which offers the install when done. */
    @Test
    public void backgroundDownloadMovesToNotification() throws Exception {
        server.setVersion(4, "1.4", false);
        // Built with no intent, straight from SettingActivity.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click(setting, "检查更新");
        waitFor(() -> Ui.dialogShows("新版本 1.4"));
        Ui.click(setting, "立即下载");
        waitFor(() -> Ui.dialogShows("后台下载"));
        Ui.click(setting, "后台下载");
        assertNull(Ui.dialog());
        NotificationManager notifications = setting.getSystemService(NotificationManager.class);
        // Notification 22 must exist once the download has moved out of the dialog.
        assertNotNull(shadowOf(notifications).getNotification(22));
        assertInstalls(setting, "4 1.4");
        // After the install intent, the same notification id carries the finished text.
        assertEquals("下载完毕，点击进行安装", shadowOf(shadowOf(notifications).getNotification(22)).getContentText());
    }

    /** LaunchActivity -> MainActivity, logged out (the user store outlives a test). */
    private static MainActivity start() {
        // Logs out first, because the user store outlives a test.
        UserPreference.getInstance().edit().clear();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
    }

    /** The system is asked to install the APK that was downloaded from the backend. */
    private static void assertInstalls(Activity activity, String version) throws Exception {
        // A one-element array, because the lambda cannot assign a local; it polls until the
        // activity starts something.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // the content: URI names the file in the app's download folder
        File apk = new File(activity.getFilesDir(), "download/" + install[0].getData().getLastPathSegment());
        // The APK must be a zip whose first entry starts with "code name", e.g. "7 2.0" after
        // setVersion(7, "2.0", true).
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertNotNull(zip.getNextEntry());
            assertEquals(version, new Scanner(zip, StandardCharsets.UTF_8.name()).nextLine());
        }
    }
}
