/*
 * Walks each login job end to end through the screens: SMS login with its 60-second resend
 * countdown, password login, the agreement pages, register, and the reset and change-password
 * flows. Each test starts logged out through LoginSupport.mine() and moves between activities with
 * next(), which reads the intent the current screen just started. Toasts are awaited in the order
 * the app shows them. Results are checked on screen and also by asking the backend directly
 * through canLogIn, so a password change is confirmed apart from the UI. The countdown test swaps
 * RxJava's computation scheduler for a manual clock, which realClock() restores after every test.
 */
package com.alnevex.zjy.alliance.login;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.binding.ActivityAgreementBinding;
import com.alnevex.zjy.alliance.binding.FragmentForgetPasswordBinding;
import com.alnevex.zjy.alliance.binding.FragmentLoginPasswordBinding;
import com.alnevex.zjy.alliance.binding.FragmentLoginPhoneBinding;
import com.alnevex.zjy.alliance.binding.FragmentRegisterBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.login.forgetpassword.ForgetPasswordActivity;
import com.alnevex.zjy.alliance.view.login.forgetpassword.ForgetPasswordFragment;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.login.login.password.LoginPasswordFragment;
import com.alnevex.zjy.alliance.view.login.login.phone.LoginPhoneFragment;
import com.alnevex.zjy.alliance.view.login.register.AgreementActivity;
import com.alnevex.zjy.alliance.view.login.register.RegisterActivity;
import com.alnevex.zjy.alliance.view.login.register.RegisterFragment;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.personal.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.alnevex.zjy.alliance.TestBackend.waitFor;
import static com.alnevex.zjy.alliance.login.LoginSupport.binding;
import static com.alnevex.zjy.alliance.login.LoginSupport.canLogIn;
import static com.alnevex.zjy.alliance.login.LoginSupport.code;
import static com.alnevex.zjy.alliance.login.LoginSupport.login;
import static com.alnevex.zjy.alliance.login.LoginSupport.mine;
import static com.alnevex.zjy.alliance.login.LoginSupport.newMobile;
import static com.alnevex.zjy.alliance.login.LoginSupport.next;
import static com.alnevex.zjy.alliance.login.LoginSupport.registered;
import static com.alnevex.zjy.alliance.login.LoginSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, registering and the password jobs through the app's screens against the backend: one test per job. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs after each test, so a TestScheduler installed by one test cannot freeze timers in the
     * next.
     */
    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void smsLoginCountsDownAndStoresTheUser() {
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler now gets this clock, so the countdown moves
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActivityController<MainActivity> main = mine();
        LoginActivity login = login(main.get());
        FragmentLoginPhoneBinding b = binding(login, LoginPhoneFragment.class);
        String mobile = newMobile();
        b.phoneEdit.setText(mobile);
        Ui.click(b.getRoot(), "获取验证码");
        String code = code(mobile);

        // Runs the actions due at time zero, which puts "60s" on the button.
        clock.triggerActions();
        waitFor(() -> "60s".equals(b.loginCaptchaButton.getText().toString()));
        assertFalse(b.loginCaptchaButton.isEnabled());
        // After 59 of the 60 seconds the button shows "1s"; one more second ends the countdown,
        // restoring the label and re-enabling the button.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        waitFor(() -> "1s".equals(b.loginCaptchaButton.getText().toString()));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> "获取验证码".equals(b.loginCaptchaButton.getText().toString()));
        assertTrue(b.loginCaptchaButton.isEnabled());

        b.codeEdit.setText(code);
        Ui.click(b.getRoot(), "登录");
        toast("登录成功");
        assertTrue(login.isFinishing());
        // A successful login stores a non-empty user id.
        assertFalse(UserPreference.getInstance().getUserId().isEmpty());
        // Pausing and resuming MainActivity runs its resume path again, after which the test
        // expects the logged-in number on 我的.
        main.pause().resume();
        waitFor(() -> Ui.shows(main.get(), mobile));
    }

    @Test
    public void passwordLoginWithThePhoneTypedOnTheOtherTab() {
        ActivityController<MainActivity> main = mine();
        String mobile = newMobile();
        registered(mobile, "secret12");
        LoginActivity login = login(main.get());
        FragmentLoginPhoneBinding phoneTab = binding(login, LoginPhoneFragment.class);
        // The number is typed on the SMS tab and then checked on the password tab, so it must
        // carry across the tab switch.
        phoneTab.phoneEdit.setText(mobile);
        Ui.click(login, "密码登录");
        waitFor(() -> Ui.shows(login, "忘记密码？"));
        FragmentLoginPasswordBinding b = binding(login, LoginPasswordFragment.class);
        assertEquals(mobile, b.phoneEdit.getText().toString());

        b.pwdEdit.setText("secret12");
        Ui.click(b.getRoot(), "登录");
        toast("登录成功");
        assertTrue(login.isFinishing());
        main.pause().resume();
        waitFor(() -> Ui.shows(main.get(), mobile));
    }

    @Test
    public void agreementFromLoginAndRegister() throws Exception {
        LoginActivity login = login(mine().get());
        FragmentLoginPhoneBinding b = binding(login, LoginPhoneFragment.class);
        Spanned text = (Spanned) b.agreementText.getText();
        // Takes the first ClickableSpan and checks that the text it covers is the agreement title
        // in book-title marks.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《示例平台用户协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calling onClick stands for a tap on the span, and AgreementActivity must then be started
        // from LoginActivity.
        link.onClick(b.agreementText);
        assertShowsAgreement(next(login, AgreementActivity.class));

        Ui.click(login, "注册");
        RegisterActivity register = next(login, RegisterActivity.class);
        // On the register screen the link is reached by its text through Ui.click.
        Ui.click(register, "《用户注册协议》");
        assertShowsAgreement(next(register, AgreementActivity.class));
    }

    private static void assertShowsAgreement(AgreementActivity agreement) throws Exception {
        // The binding is read from the first child of the content frame, the view the activity's
        // layout is inflated into.
        ActivityAgreementBinding b = android.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0));
        String url = shadowOf(b.webView).getLastLoadedUrl();
        // The WebView must have loaded the bundled asset through a file URL, and the asset itself
        // is then read to check that it contains "协议".
        assertTrue(url, url.startsWith("file:") && url.endsWith("/android_asset/agreement.html"));
        try (InputStream in = agreement.getAssets().open("agreement.html")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("协议"));
        }
    }

    @Test
    public void registerThenLogInWithThatPassword() {
        LoginActivity login = login(mine().get());
        Ui.click(login, "注册");
        RegisterActivity register = next(login, RegisterActivity.class);
        FragmentRegisterBinding b = binding(register, RegisterFragment.class);
        String mobile = newMobile();
        b.phoneEdit.setText(mobile);
        Ui.click(b.getRoot(), "获取验证码");
        b.captchaEdit.setText(code(mobile));
        b.passwordEdit.setText("Abc12345");
        Ui.click(b.getRoot(), "注册");
        toast("注册成功");
        // Registering finishes RegisterActivity and leaves the login screen, where the new
        // password is then used.
        assertTrue(register.isFinishing());

        Ui.click(login, "密码登录");
        waitFor(() -> Ui.shows(login, "忘记密码？"));
        FragmentLoginPasswordBinding p = binding(login, LoginPasswordFragment.class);
        p.phoneEdit.setText(mobile);
        p.pwdEdit.setText("Abc12345");
        Ui.click(p.getRoot(), "登录");
        toast("登录成功");
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetFromForgotPasswordAndChangeFromSettings() {
        ActivityController<MainActivity> main = mine();
        String mobile = newMobile();
        registered(mobile, "oldpass1");

        // 忘记密码 on the password tab
        LoginActivity login = login(main.get());
        Ui.click(login, "密码登录");
        waitFor(() -> Ui.shows(login, "忘记密码？"));
        Ui.click(login, "忘记密码？");
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        // Opened from the login screen, this screen shows the "忘记密码" title; opened from settings
        // below, it shows "登录密码" instead.
        assertTrue(Ui.shows(forget, "忘记密码"));
        FragmentForgetPasswordBinding f = binding(forget, ForgetPasswordFragment.class);
        f.phoneEdit.setText(mobile);
        setNewPassword(f, mobile, "newpass2");
        assertTrue(forget.isFinishing());
        // The reset is checked against the backend: the old password no longer works.
        assertFalse(canLogIn(mobile, "oldpass1"));

        FragmentLoginPasswordBinding p = binding(login, LoginPasswordFragment.class);
        p.phoneEdit.setText(mobile);
        p.pwdEdit.setText("newpass2");
        Ui.click(p.getRoot(), "登录");
        toast("登录成功");

        // 我的 -> 设置 -> 修改密码: the stored phone, locked
        main.pause().resume();
        Ui.click(main.get(), "设置");
        SettingActivity setting = next(main.get(), SettingActivity.class);
        Ui.click(setting, "修改密码");
        ForgetPasswordActivity change = next(setting, ForgetPasswordActivity.class);
        assertTrue(Ui.shows(change, "登录密码"));
        FragmentForgetPasswordBinding c = binding(change, ForgetPasswordFragment.class);
        assertEquals(mobile, c.phoneEdit.getText().toString());
        // From settings the stored number is prefilled and the field is disabled.
        assertFalse(c.phoneEdit.isEnabled());
        setNewPassword(c, mobile, "third333");
        assertTrue(canLogIn(mobile, "third333"));
        // After two changes only the newest password works.
        assertFalse(canLogIn(mobile, "newpass2"));
    }

    /**
     * Expects the phone field already filled, by typing or prefilled; it requests a code, waits
     * for the sent toast through code(), enters the same password twice, confirms and waits for
     * the success toast.
     */
    private static void setNewPassword(FragmentForgetPasswordBinding b, String mobile, String pwd) {
        Ui.click(b.getRoot(), "获取验证码");
        b.captchaEdit.setText(code(mobile));
        b.pwdOneEdit.setText(pwd);
        b.pwdTwoEdit.setText(pwd);
        Ui.click(b.getRoot(), "确定");
        toast("修改成功");
    }
}
