/*
 * Drives the app from LaunchActivity into MainActivity against the shared test backend while
 * breaking one thing at a time: an unknown stored user, a faulted endpoint, no active network, and
 * a base URL aimed at a closed port. Each case checks the toast the client shows and that no list
 * data appears. The server, the "alliance.baseUrl" system property and the UserPreference store
 * are process-wide and outlive a test, so restore puts all three back after every test. The tests
 * reach MainActivity only through start().
 */
package com.alnevex.zjy.alliance;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.main.LaunchActivity;
import com.alnevex.zjy.alliance.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import backend.BackendServer;

import static com.alnevex.zjy.alliance.TestBackend.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the HTTP client makes of the server's answers and of a missing connection, as the user sees it on the
 * start screens: a business error's message, a server fault, no network, an unreachable server.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientErrorTest {

    /**
     * TestBackend.get starts the server only on its first call, so every test instance shares it.
     */
    private final BackendServer server = TestBackend.get();

    /**
     * Runs after each test, failing ones too: it clears the fault, points the client back at the
     * backend after the closed-port case rewrote the property, and logs out.
     */
    @After
    public void restore() {
        server.setFault(null);
        System.setProperty("alliance.baseUrl", server.baseUrl());
        UserPreference.getInstance().edit().clear();
    }

    @Test
    public void businessErrorShowsItsMessageAndServerFaultItsOwn() {
        // the stored user is unknown to the server: cart/num answers a business error
        UserPreference.getInstance().edit().setUserId("404").apply();
        // From here productInfo/list answers with a server fault, and the shop's products come
        // from it, so "夜游套票礼盒" must stay absent.
        server.setFault("productInfo/list");
        MainActivity main = start();
        Ui.click(main, "商城");
        // showedToast looks at every toast shown so far, so the two messages may appear in either
        // order.
        waitFor(() -> ShadowToast.showedToast("用户不存在") && ShadowToast.showedToast("服务器想休息一下,官人稍等...."));
        assertFalse(Ui.shows(main, "夜游套票礼盒"));
    }

    @Test
    public void noNetworkAndUnreachableServer() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the second half can bring the network back; a null active network is what the
        // app takes as not connected.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = start();
        waitFor(() -> ShadowToast.showedToast("网络未连接"));
        assertFalse(Ui.shows(offline, "豪华游船"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Binding port 0 picks a free port, and closing the socket at the end of the try leaves a
        // port nothing listens on, so the client's connection fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Only activities started after this line use this base URL; restore sets it back.
        System.setProperty("alliance.baseUrl", "http://127.0.0.1:" + closedPort + "/boat-self-api/");
        MainActivity unreachable = start();
        waitFor(() -> ShadowToast.showedToast("网络异常，请稍后重试"));
        assertFalse(Ui.shows(unreachable, "豪华游船"));
    }

    /**
     * Builds LaunchActivity and feeds the intent it started into MainActivity, as a real launch
     * does; getNextStartedActivity consumes that intent.
     */
    private static MainActivity start() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
    }
}
