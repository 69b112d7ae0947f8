package com.alnevex.zjy.alliance.login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.alnevex.zjy.alliance.AppConstants;
import com.alnevex.zjy.alliance.api.request.personal.CaptchaQuery;
import com.alnevex.zjy.alliance.api.request.personal.LoginQuery;
import com.alnevex.zjy.alliance.api.request.personal.RegiserQuery;
import com.alnevex.zjy.alliance.api.response.personal.RegiserResponse;
import com.alnevex.zjy.alliance.api.response.personal.UserDatasResponse;
import com.alnevex.zjy.alliance.util.DesUtils;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;

import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.main.LaunchActivity;
import com.alnevex.zjy.alliance.view.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static com.alnevex.zjy.alliance.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opening the login screens as the app does, and reading their fragments' bindings. */
final class LoginSupport {

    private static final Random RANDOM = new Random();

    private LoginSupport() {
    }

    /** A mobile number no earlier test has used. */
    static String newMobile() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** LaunchActivity -> MainActivity -> 我的, logged out. */
    static ActivityController<MainActivity> mine() {
        TestBackend.get();
        UserPreference.getInstance().edit().clear();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup();
        Ui.click(main.get(), "我的");
        waitFor(() -> Ui.shows(main.get(), "未登录"));
        return main;
    }

    /** 我的 -> tap the head while logged out -> LoginActivity. */
    static LoginActivity login(MainActivity main) {
        Ui.click(main, "未登录");
        toast("请先登录");
        return next(main, LoginActivity.class);
    }

    /** A user with a password, made on the backend (the way registering makes one) without going through the screens. */
    static void registered(String mobile, String pwd) {
        CaptchaQuery captcha = new CaptchaQuery();
        captcha.mobile = mobile;
        captcha.type = 1;
        TestBackend.request("authCode/get", captcha, String.class);
        RegiserQuery query = new RegiserQuery();
        query.mobile = mobile;
        query.authCode = TestBackend.get().latestCode(mobile);
        query.pwd = Base64.encodeToString(DesUtils.desEncrypt(pwd, AppConstants.DES_KEY), Base64.NO_WRAP);
        query.cusType = 1;
        query.cusSource = 3;
        TestBackend.request("api/register", query, RegiserResponse.class);
    }

    /** Whether the backend lets mobile log in with pwd. */
    static boolean canLogIn(String mobile, String pwd) {
        LoginQuery query = new LoginQuery();
        query.mobile = mobile;
        query.pwd = Base64.encodeToString(DesUtils.desEncrypt(pwd, AppConstants.DES_KEY), Base64.NO_WRAP);
        return TestBackend.request("app/login", query, UserDatasResponse.class)[0] != null;
    }

    /** Builds the activity that from has just started, checking its class. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** The binding of the activity's fragment of that class. */
    static <B extends ViewDataBinding> B binding(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return DataBindingUtil.getBinding(fragment.getView());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the toast the user is shown, then forgets the toasts so far. */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The SMS code the backend has sent to mobile, once the app says it was sent. */
    static String code(String mobile) {
        toast("验证码已发送");
        return TestBackend.get().latestCode(mobile);
    }
}
