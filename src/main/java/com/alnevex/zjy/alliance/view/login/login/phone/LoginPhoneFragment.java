/*
 * Handles the phone-code login tab: it checks the number, requests a code for it, and logs in with
 * that code, storing the returned user on success. Requesting a code disables the code button and
 * starts a countdown whose ticks relabel the button until it resets. startCountdown,
 * resetCaptchaButton and cancelCountdown all use countdownDisposable, so at most one timer runs.
 * The login request follows the same dialog, keyboard and button pattern as the password tab. The
 * phone field shares the activity's account through a watcher and onHiddenChanged.
 */
package com.alnevex.zjy.alliance.view.login.login.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.nutil.dialog.DialogUtil;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.CaptchaQuery;
import com.alnevex.zjy.alliance.api.request.personal.LoginQuery;
import com.alnevex.zjy.alliance.api.response.personal.UserDatasResponse;
import com.alnevex.zjy.alliance.binding.FragmentLoginPhoneBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.TimerUtil;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.login.register.AgreementActivity;

public class LoginPhoneFragment extends BaseFragment
{
    private FragmentLoginPhoneBinding binding;
    /**
     * Handle of the running countdown; null means no countdown is running, which startCountdown
     * and cancelCountdown both rely on.
     */
    private Disposable countdownDisposable;
    private AlertDialog loadingDialog;
    /**
     * Countdown length in seconds. The timer is started with one extra tick, so its last value
     * equals this number and triggers the reset.
     */
    private final long countdownSeconds = 60;

    public static LoginPhoneFragment newInstance()
    {
        LoginPhoneFragment fragment = new LoginPhoneFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_phone, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setupClickListeners();
        // Besides the agreement text, this also sets the login button label and the phone watcher,
        // so it must run after the binding exists.
        setupAgreementText();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Fires on hide and show. Unlike on the password tab, this field is filled from the shared
        // account only here, not during setup.
        super.onHiddenChanged(hidden);
        binding.phoneEdit.setText(((LoginActivity)getActivity()).getAccount());
        binding.phoneEdit.setSelection(((LoginActivity)getActivity()).getAccount().length());
    }

    /**
     * CN: 设置注册协议
     */
    protected void setupAgreementText()
    {
        String agreement = "未注册示例平台账号的手机号，登录时自动注册，且代表您已同意《示例平台用户协议》";
        Spannable sp = Spannable.Factory.getInstance().newSpannable(agreement);
        int color = ContextCompat.getColor(activity, R.color.color_3ba5dc);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                AgreementActivity.start(activity);
            }
        };

        // Both spans cover the last ten characters, which are the bracketed agreement title at the
        // end of the sentence. Changing that ending means changing the 10 as well.
        sp.setSpan(clickableSpan, agreement.length() - 10, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(colorSpan, agreement.length() - 10, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.agreementText.setText(sp);
        // LinkMovementMethod lets the TextView pass taps on to the ClickableSpan.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.buttonGreen.buttonGreen.setText("登录");
        binding.phoneEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // getActivity() is null once the fragment is detached, and only a LoginActivity
                // host receives the number.
                FragmentActivity activity = getActivity();
                if (activity instanceof LoginActivity) {
                    ((LoginActivity)activity).setAccount(s.toString());
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the timer so its ticks no longer touch the binding after the fragment is
        // destroyed.
        cancelCountdown();
    }

    protected void setupClickListeners()
    {
        binding.loginCaptchaButton.setOnClickListener(captchaClickListener);
        binding.buttonGreen.buttonGreen.setOnClickListener(loginClickListener);
    }

    protected void requestCaptcha()
    {
        String phone = binding.phoneEdit.getText().toString();
        // Uses the same 11-character length rule as login.
        if (phone.length() != 11)
        {
            showMessage("请输入正确的手机号");
            return;
        }
        CaptchaQuery captchaQuery = new CaptchaQuery();
        captchaQuery.mobile = phone;
        // The code request is sent with type 0.
        captchaQuery.type = 0;
        BaseRequest baseRequest = new BaseRequest<>(captchaQuery);
        baseRequest.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("authCode/get", baseRequest, String.class, new ApiCallbackBase()
        {
            @Override
            public void onSuccess(Object o)
            {
                String response = (String) o;
                onCaptchaSent(response);
            }

            @Override
            public void onStart()
            {
                // The button is disabled and the countdown started when the request begins, before
                // any reply. onError undoes both through resetCaptchaButton.
                binding.loginCaptchaButton.setBackgroundResource(R.drawable.button_login_captcha_press);
                binding.loginCaptchaButton.setEnabled(false);
                startCountdown();
            }

            public void onCaptchaSent(String response)
            {
                // The response string is not read beyond reaching this method.
                showMessage("验证码已发送");
            }

            @Override
            public void onFinish()
            {
            }

            @Override
            public void onError(Exception e)
            {
                handleError(e);

                // Restores the button at once instead of waiting for the countdown to run out.
                resetCaptchaButton();
            }

            @Override
            public boolean onNetworkOff()
            {
                return false;
            }
        });
    }

    /**
     * Restores the label, background and enabled state, then stops the timer. Both onError and the
     * final tick call it.
     */
    protected void resetCaptchaButton(){
        binding.loginCaptchaButton.setBackgroundResource(R.drawable.button_login_captcha);
        binding.loginCaptchaButton.setText("获取验证码");
        binding.loginCaptchaButton.setEnabled(true);
        cancelCountdown();
    }

    protected void login(){
        String phone = binding.phoneEdit.getText().toString();
        String captcha = binding.codeEdit.getText().toString();
        if (phone.length() != 11)
        {
            showMessage("请输入正确的手机号");
            return;
        }

        // Only a minimum of 4 characters is enforced; longer codes pass.
        if (captcha.length() < 4)
        {
            showMessage("请输入正确验证码");
            return;
        }
        LoginQuery loginQuery = new LoginQuery();
        // Reads the fields again; the values match the ones just checked.
        loginQuery.mobile = binding.phoneEdit.getText().toString();
        loginQuery.authCode = binding.codeEdit.getText().toString();
        // Code login sets type 1 and source 3 and leaves pwd null, the reverse of the password
        // tab.
        loginQuery.cusType = 1;
        loginQuery.cusSource = 3;
        loginQuery.pwd = null;
        BaseRequest baseRequest = new BaseRequest<>(loginQuery);
        baseRequest.sign(activity);
        // Goes to a different endpoint from the password tab's app/login.
        AllianceHttpClient.getInstance().requestWithClass("app/bind", baseRequest, UserDatasResponse.class, new ApiCallbackBase()
        {
            @Override
            public void onSuccess(Object o)
            {
                UserDatasResponse responseUser = (UserDatasResponse) o;
                onLoginSuccess(responseUser);
            }

            @Override
            public void onStart()
            {
                showDialog();
                setLoginButtonEnabled(false);
                hideKeyboard();
            }

            public void onLoginSuccess(UserDatasResponse responseUser)
            {
                if (responseUser != null)
                {
                    // Stores user data and then the user id as two applied edits, before finish()
                    // is called.
                    UserPreference.getInstance().edit().setUserDatas(responseUser).apply();
                    showMessage("登录成功");
                    UserPreference.getInstance().edit().setUserId(responseUser.id).apply();
                    finish();
                }
            }

            @Override
            public void onError(Exception e)
            {
                // Re-enables the button and reports the error before cancelling the dialog.
                setLoginButtonEnabled(true);
                handleError(e);
                loadingDialog.cancel();
            }

            @Override
            public void onFinish()
            {
                // Also runs after onNetworkOff, when no dialog was opened yet.
                if (loadingDialog != null)
                    loadingDialog.cancel();
                // Unlike on the password tab, the button is also re-enabled here.
                setLoginButtonEnabled(true);
            }

            @Override
            public boolean onNetworkOff()
            {
                if (loadingDialog != null)
                    loadingDialog.cancel();
                return false;
            }
        });
    }

    protected void startCountdown(){
        if (countdownDisposable == null) {
            // The null check stops repeated taps from starting a second timer. 61 is passed for a
            // 60-second countdown.
            countdownDisposable = TimerUtil.startTimer(((int)(countdownSeconds + 1)), new Consumer()
            {
                @Override
                public void accept(Object o)
                {
                    onTick((Long) o);
                }

                public void onTick(Long value)
                {
                    // On the last tick the value equals 60 and the button resets. Earlier ticks
                    // show the seconds left: value 15 gives "45s". resetCaptchaButton has already
                    // cancelled the timer, so the cancelCountdown call after it finds null and
                    // does nothing.
                    if (value == countdownSeconds) {
                        resetCaptchaButton();
                        cancelCountdown();
                    }else{
                        binding.loginCaptchaButton.setText((countdownSeconds - value) + "s");
                    }
                }
            }, new Action()
            {
                // The completion action is empty; the reset happens on the last tick instead.
                @Override
                public void run()
                {

                }
            });
        }
    }

    protected void cancelCountdown(){
        // Setting the handle to null lets a later startCountdown begin a new timer, and makes a
        // second call to this method do nothing.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    protected void setLoginButtonEnabled(boolean enabled){
        if (enabled) {
            binding.buttonGreen.buttonGreen.setBackgroundResource(R.drawable.button_green_background);
            binding.buttonGreen.buttonGreen.setEnabled(true);
        }else{
            binding.buttonGreen.buttonGreen.setEnabled(false);
            binding.buttonGreen.buttonGreen.setBackgroundResource(R.drawable.button_68696d_background);
        }
    }

    protected void hideKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void showDialog(){
        // The first call builds the dialog with a cancel listener that only logs; later calls
        // reopen the same instance.
        if (loadingDialog == null)
        {
            loadingDialog = DialogUtil.getInstance().showLoadingDialog((AppBaseActivity)getActivity(), false, "登录中", new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    Log.d("LoginPhoneFragment", "onCancel: ");
                }
            });
        }
        else
        {
            loadingDialog.show();
        }
    }

    private View.OnClickListener captchaClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            requestCaptcha();
        }
    };

    private View.OnClickListener loginClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            login();
        }
    };
}
