/*
 * Drives the login, register and password-reset screens under Robolectric by typing into their
 * data-binding fields and reading the toast each submit produces. LoginSupport opens the screens
 * the way the app does, and TestBackend answers the app's requests and reports the SMS codes it
 * issued. Most tests start logged out through mine() and login(), so a user stored by one test
 * does not carry into the next. toast() waits for a message and then clears the toast history, so
 * the expected messages must be checked in the order the app shows them, and a later toast()
 * cannot match an earlier message.
 */
package com.alnevex.zjy.alliance.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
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
import com.alnevex.zjy.alliance.view.login.register.RegisterActivity;
import com.alnevex.zjy.alliance.view.login.register.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the login, register and password screens rest on: their input checks, PasswordValidator's
 * rules, and the backend's answers to a wrong SMS code, a wrong password and a used code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /** Recreated (as on a rotation), the screen shows one form, not a new one over the restored ones. */
    @Test
    public void recreatedScreenShowsOneForm() {
        // Called before the activity is built, in the same order mine() uses; this test opens
        // LoginActivity directly instead of going through 我的.
        TestBackend.get();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        // Switching to the password tab first means the state saved on recreate holds a changed
        // tab, not just the starting form.
        Ui.click(c.get(), "密码登录");
        // recreate() tears the activity down and builds a fresh one from its saved instance state,
        // as a rotation does, so c.get() now returns the new instance.
        c.recreate();
        int shown = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            // Only visible fragments count, so hidden fragments kept in the manager do not fail
            // the check.
            if (f.isVisible()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void phoneCodeAndPasswordLengthChecks() {
        LoginActivity login = login(mine().get());
        FragmentLoginPhoneBinding sms = binding(login, LoginPhoneFragment.class);
        // newMobile() gives "139" plus eight digits, eleven in all; dropping the first character
        // leaves ten digits, one short of a valid number.
        String shortMobile = newMobile().substring(1);
        sms.phoneEdit.setText(shortMobile);
        Ui.click(sms.getRoot(), "获取验证码");
        toast("请输入正确的手机号");
        Ui.click(sms.getRoot(), "登录");
        toast("请输入正确的手机号");
        // No code was issued for the short number, so the phone check stops the request before the
        // backend issues one.
        assertNull(TestBackend.get().latestCode(shortMobile));
        sms.phoneEdit.setText(newMobile());
        // A three-digit code fails locally, while the register screen below accepts "1234" at this
        // step, so four digits pass the code check there.
        sms.codeEdit.setText("123");
        Ui.click(sms.getRoot(), "登录");
        toast("请输入正确验证码");

        Ui.click(login, "密码登录");
        waitFor(() -> Ui.shows(login, "忘记密码？"));
        FragmentLoginPasswordBinding pwd = binding(login, LoginPasswordFragment.class);
        // "12345" is five characters, one under the minimum of six; "123456789012345" below is
        // fifteen, one over the maximum of fourteen.
        pwd.pwdEdit.setText("12345");
        Ui.click(pwd.getRoot(), "登录");
        toast("密码至少6位");
        pwd.pwdEdit.setText("123456789012345");
        Ui.click(pwd.getRoot(), "登录");
        toast("密码不多于14位");
        // The valid number typed on the SMS tab before switching carries over to this tab, which
        // is why the password checks were reached; now the short phone wins over the
        // still-too-long password, so the phone is checked first.
        pwd.phoneEdit.setText(shortMobile);
        Ui.click(pwd.getRoot(), "登录");
        toast("请输入正确的手机号");

        Ui.click(login, "注册");
        // next() reads the intent LoginActivity just started, checks that it targets
        // RegisterActivity and builds that activity from it.
        FragmentRegisterBinding reg = binding(next(login, RegisterActivity.class), RegisterFragment.class);
        reg.phoneEdit.setText(shortMobile);
        Ui.click(reg.getRoot(), "获取验证码");
        toast("请输入正确的手机号");
        reg.phoneEdit.setText(newMobile());
        reg.captchaEdit.setText("123");
        Ui.click(reg.getRoot(), "注册");
        toast("请输入正确验证码");
        // "1234" clears the code check, so the next two submits reach the password length checks.
        reg.captchaEdit.setText("1234");
        reg.passwordEdit.setText("12345");
        Ui.click(reg.getRoot(), "注册");
        toast("密码至少6位");
        reg.passwordEdit.setText("123456789012345");
        Ui.click(reg.getRoot(), "注册");
        toast("密码不多于14位");

        // the reset screen checks the two new passwords together: both too short, both too long
        Ui.click(login, "忘记密码？");
        FragmentForgetPasswordBinding forget = binding(next(login, ForgetPasswordActivity.class), ForgetPasswordFragment.class);
        forget.phoneEdit.setText(shortMobile);
        Ui.click(forget.getRoot(), "获取验证码");
        toast("请输入正确的手机号");
        Ui.click(forget.getRoot(), "确定");
        // The confirm button's message differs in wording from the get-code one, and toast()
        // compares text exactly, so each button needs its own expected string.
        toast("请输入正确的手机号码");
        String stranger = newMobile();
        forget.phoneEdit.setText(stranger);
        Ui.click(forget.getRoot(), "获取验证码");
        // An unregistered number is refused at the get-code step, and no code is stored for it.
        toast("您还未注册");
        assertNull(TestBackend.get().latestCode(stranger));
        forget.captchaEdit.setText("123");
        Ui.click(forget.getRoot(), "确定");
        toast("请输入正确的验证码");
        forget.captchaEdit.setText("1234");
        forget.pwdOneEdit.setText("12345");
        // Both entries are five characters and differ, yet the length message comes;
        // resetRejectsTwoDifferentPasswordsAndKeepsTheOld shows that a pair with only one entry
        // out of range gets the mismatch message instead.
        forget.pwdTwoEdit.setText("54321");
        Ui.click(forget.getRoot(), "确定");
        toast("密码至少6位");
        forget.pwdOneEdit.setText("123456789012345");
        forget.pwdTwoEdit.setText("123456789012345");
        Ui.click(forget.getRoot(), "确定");
        // The upper-limit wording here differs from the message the login and register screens
        // show.
        toast("密码不可大于14位");
    }

    @Test
    public void passwordValidatorRulesThenWrongCodeOnRegister() {
        LoginActivity login = login(mine().get());
        Ui.click(login, "注册");
        RegisterActivity register = next(login, RegisterActivity.class);
        FragmentRegisterBinding b = binding(register, RegisterFragment.class);
        String mobile = newMobile();
        b.phoneEdit.setText(mobile);
        Ui.click(b.getRoot(), "获取验证码");
        String code = code(mobile);
        // With a wrong code, any password that passes the local validator draws the server's code
        // error, which is how the rows below prove the local checks let it through.
        b.captchaEdit.setText(wrong(code));
        // Each row pairs a password with its exact toast: ASCII and full-width punctuation,
        // underscore and plus give the symbol message; a space and a character outside the basic
        // plane, written as a surrogate pair, give the character message; Chinese characters get
        // their own message.
        String[][] cases = {
                {"abc!def1", "密码不能包含特殊符号"},
                {"abc_def1", "密码不能包含特殊符号"},
                {"abc（def1", "密码不能包含特殊符号"},
                {"abc+def1", "密码不能包含特殊符号"},
                {"abc def1", "密码不能包含特殊字符"},
                {"abc\uD83D\uDE00def", "密码不能包含特殊字符"},
                {"abc中文def", "密码不能包含中文"},
        };
        for (String[] c : cases) {
            b.passwordEdit.setText(c[0]);
            Ui.click(b.getRoot(), "注册");
            toast(c[1]);
        }
        // 6 and 14 letters or digits pass the checks; the server then rejects a wrong code
        b.passwordEdit.setText("Ab1234");
        Ui.click(b.getRoot(), "注册");
        toast("验证码错误");
        b.passwordEdit.setText("Abcdefgh123456");
        // The earlier wrong attempts do not void the issued code, since the same code still
        // registers.
        b.captchaEdit.setText(code);
        Ui.click(b.getRoot(), "注册");
        toast("注册成功");
        // canLogIn asks the backend directly with the DES-encrypted, Base64-encoded password, so
        // this check does not depend on the screens.
        assertTrue(canLogIn(mobile, "Abcdefgh123456"));
    }

    @Test
    public void wrongSmsCodeUsedCodeAndWrongPassword() {
        LoginActivity login = login(mine().get());
        FragmentLoginPhoneBinding sms = binding(login, LoginPhoneFragment.class);
        String mobile = newMobile();
        sms.phoneEdit.setText(mobile);
        Ui.click(sms.getRoot(), "获取验证码");
        String code = code(mobile);
        // wrong() changes only the last character and keeps the length, so only the server can
        // tell the code is wrong.
        sms.codeEdit.setText(wrong(code));
        Ui.click(sms.getRoot(), "登录");
        toast("验证码错误");
        // A rejected code leaves no stored user and keeps the login screen open.
        assertFalse(UserPreference.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        // The code refused once is still good for the correct attempt.
        sms.codeEdit.setText(code);
        Ui.click(sms.getRoot(), "登录");
        toast("登录成功");

        // mine() clears the stored user, so this second login starts logged out after the success
        // above.
        LoginActivity again = login(mine().get());
        FragmentLoginPhoneBinding reuse = binding(again, LoginPhoneFragment.class);
        reuse.phoneEdit.setText(mobile);
        reuse.codeEdit.setText(code);
        Ui.click(reuse.getRoot(), "登录");
        // Reusing the code that already logged in is refused with the same message as a wrong
        // code.
        toast("验证码错误");

        String other = newMobile();
        // Registers through backend requests without the screens, so this number now has the
        // password "right123".
        registered(other, "right123");
        Ui.click(again, "密码登录");
        waitFor(() -> Ui.shows(again, "忘记密码？"));
        FragmentLoginPasswordBinding pwd = binding(again, LoginPasswordFragment.class);
        pwd.phoneEdit.setText(other);
        pwd.pwdEdit.setText("wrong123");
        Ui.click(pwd.getRoot(), "登录");
        toast("账号或密码错误");
        assertFalse(UserPreference.getInstance().isLoggedIn());
        // The submit button is enabled again after the failure, so the user can retry.
        assertTrue(pwd.buttonGreen.buttonGreen.isEnabled());
    }

    @Test
    public void resetRejectsTwoDifferentPasswordsAndKeepsTheOld() {
        LoginActivity login = login(mine().get());
        String mobile = newMobile();
        registered(mobile, "oldpass1");
        Ui.click(login, "密码登录");
        waitFor(() -> Ui.shows(login, "忘记密码？"));
        Ui.click(login, "忘记密码？");
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        FragmentForgetPasswordBinding b = binding(forget, ForgetPasswordFragment.class);
        b.phoneEdit.setText(mobile);
        Ui.click(b.getRoot(), "获取验证码");
        b.captchaEdit.setText(code(mobile));
        // The first pair is two valid but different passwords, the second has a too-short first
        // entry, and the third a too-long second entry; each gets the mismatch message, not a
        // length message.
        String[][] pairs = {{"newpass1", "newpass2"}, {"12345", "newpass2"}, {"newpass1", "123456789012345"}};
        for (String[] pair : pairs) {
            b.pwdOneEdit.setText(pair[0]);
            b.pwdTwoEdit.setText(pair[1]);
            Ui.click(b.getRoot(), "确定");
            toast("两次输入的密码不一致");
        }
        // Nothing was saved: the screen stays open and the old password still logs in.
        assertFalse(forget.isFinishing());
        assertTrue(canLogIn(mobile, "oldpass1"));
    }

    @Test
    public void offlineSubmitsSayNoNetworkAndStay() {
        LoginActivity login = login(mine().get());
        Ui.click(login, "注册");
        RegisterActivity register = next(login, RegisterActivity.class);
        FragmentRegisterBinding reg = binding(register, RegisterFragment.class);
        Ui.click(login, "密码登录");
        waitFor(() -> Ui.shows(login, "忘记密码？"));
        Ui.click(login, "忘记密码？");
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        FragmentForgetPasswordBinding reset = binding(forget, ForgetPasswordFragment.class);
        FragmentLoginPhoneBinding sms = binding(login, LoginPhoneFragment.class);
        // All three screens are built while online, and only then is the active network removed.
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager now returns null for the active network, which the app
        // reads as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The SMS tab must be brought back because the password tab was opened to reach the
        // forgot-password link.
        Ui.click(login, "手机验证码登录");
        waitFor(() -> Ui.shows(login, "获取验证码"));
        // Each form gets a well-formed phone, code and password, so the missing network is the
        // only thing left to stop the request.
        sms.phoneEdit.setText(newMobile());
        sms.codeEdit.setText("123456");
        Ui.click(sms.getRoot(), "登录");
        toast("网络未连接");
        reg.phoneEdit.setText(newMobile());
        reg.captchaEdit.setText("123456");
        reg.passwordEdit.setText("Abc12345");
        Ui.click(reg.getRoot(), "注册");
        toast("网络未连接");
        reset.phoneEdit.setText(newMobile());
        reset.captchaEdit.setText("123456");
        reset.pwdOneEdit.setText("Abc12345");
        reset.pwdTwoEdit.setText("Abc12345");
        Ui.click(reset.getRoot(), "确定");
        toast("网络未连接");
        // None of the three screens finishes on a failed offline submit.
        assertFalse(login.isFinishing() || register.isFinishing() || forget.isFinishing());
    }

    /** A code of the same length that is not code. */
    private static String wrong(String code) {
        // code must be non-empty. For example, "4827" becomes "4828" and "1239" becomes "1230", so
        // the result keeps its length and always differs from code in the last character.
        char last = code.charAt(code.length() - 1);
        return code.substring(0, code.length() - 1) + (last == '9' ? '0' : (char) (last + 1));
    }
}
