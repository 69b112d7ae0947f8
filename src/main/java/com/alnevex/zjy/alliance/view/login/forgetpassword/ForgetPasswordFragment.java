/*
 * Drives the reset-password form. The captcha button first asks the server whether the phone
 * number is registered; if it is, it requests a captcha and counts down on the button. The submit
 * button checks the form locally and sends the new password, encrypted, together with the captcha.
 * Every view is reached through the binding inflated in onCreateView, and listeners are attached
 * in onActivityCreated, so every handler depends on that binding. The countdown Disposable and the
 * loading dialog are shared between callbacks, and onDestroy disposes the countdown.
 */
package com.alnevex.zjy.alliance.view.login.forgetpassword;

import com.alnevex.zjy.alliance.AppConstants;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.zjy.alliance.BusinessException;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.CaptchaQuery;
import com.alnevex.zjy.alliance.api.request.personal.ForgetPasswordQuery;
import com.alnevex.zjy.alliance.api.request.personal.IsRegisterQuery;
import com.alnevex.zjy.alliance.binding.FragmentForgetPasswordBinding;
import com.alnevex.zjy.alliance.util.DesUtils;
import com.alnevex.zjy.alliance.util.PasswordValidator;
import com.alnevex.zjy.alliance.util.TimerUtil;
import com.alnevex.zjy.alliance.view.BaseFragment;

/**
 * 忘记密码Fragment
 */

public class ForgetPasswordFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; every other method reads views through it, so none of them can run
     * before the view exists.
     */
    private FragmentForgetPasswordBinding binding;

    /**
     * 初始化
     */
    public static ForgetPasswordFragment newInstance(String phone) {
        Bundle args = new Bundle();
        // Stored under "Phone"; initData reads it back through getFragmentArgs.
        args.putString("Phone", phone);
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 检查手机是否已注册，若未注册，则显示错误，已注册则请求验证码
     */
    protected void checkMobileRegistered() {
        final String mobile = binding.phoneEdit.getText().toString();
        // Only the length is checked, so any 11-character input goes on to the server check.
        if (mobile.length() != 11) {
            this.showMessage("请输入正确的手机号");
        } else {
            IsRegisterQuery query = new IsRegisterQuery();
            query.mobile = mobile;
            BaseRequest<IsRegisterQuery> request = new BaseRequest<>(query);
            request.sign(activity);
            // The reply is read inversely. A successful response means the number is not
            // registered, and the button is re-enabled. A BusinessException means the number is
            // registered, and requestCaptcha is called.
            AllianceHttpClient.getInstance().requestWithClass("api/checkMobile", request, String.class, new ApiCallbackBase() {
                @Override
                public void onSuccess(Object response) {
                    onNotRegistered((String) response);
                }

                @Override
                public void onStart() {
                    // The button stays disabled during the check. onSuccess, a non-business error
                    // and onNetworkOff each re-enable it. After a BusinessException,
                    // requestCaptcha keeps it disabled until the countdown ends or its request
                    // fails.
                    binding.forgetCaptchaButton.setEnabled(false);
                }

                @Override
                public void onFinish() {
                }

                public void onNotRegistered(String msg) {
                    ForgetPasswordFragment.this.showMessage("您还未注册");
                    ForgetPasswordFragment.this.binding.forgetCaptchaButton.setEnabled(true);
                }

                @Override
                public void onError(Exception e) {
                    if (e instanceof BusinessException) {
                        requestCaptcha(mobile);
                    } else {
                        ForgetPasswordFragment.this.showMessage("无法连接到服务器，请检查你的网络或稍后再试");
                        ForgetPasswordFragment.this.binding.forgetCaptchaButton.setEnabled(true);
                    }
                }

                @Override
                public boolean onNetworkOff() {
                    ForgetPasswordFragment.this.binding.forgetCaptchaButton.setEnabled(true);
                    return true;
                }
            });
        }
    }

    /**
     * 提交新密码
     */
    protected void submitNewPassword() {
        // Checks run in order and stop at the first failure, showing one message: an 11-character
        // phone, a captcha of at least 4 characters, the length limits, the character rules, then
        // matching entries.
        final String mobile = this.binding.phoneEdit.getText().toString();
        if (mobile.length() != 11) {
            this.showMessage("请输入正确的手机号码");
        } else {
            final String captcha = this.binding.captchaEdit.getText().toString();
            if (captcha.length() < 4) {
                this.showMessage("请输入正确的验证码");
            } else {
                final String pwd = this.binding.pwdOneEdit.getText().toString();
                final String pwdConfirm = this.binding.pwdTwoEdit.getText().toString();
                if (pwd.length() < 6 && pwdConfirm.length() < 6) {
                    this.showMessage("密码至少6位");
                } else if (pwd.length() > 14 && pwdConfirm.length() > 14) {
                    this.showMessage("密码不可大于14位");
                } else if (isPasswordValid(pwd) && isPasswordValid(pwdConfirm)) {
                    if (!pwd.equals(pwdConfirm)) {
                        this.showMessage("两次输入的密码不一致");
                    } else {
                        ForgetPasswordQuery query = new ForgetPasswordQuery();
                        query.mobile = mobile;
                        // The password is DES-encrypted with AppConstants.DES_KEY, then
                        // Base64-encoded with NO_WRAP so the string has no line breaks. The
                        // captcha is sent as typed.
                        query.pwd = Base64.encodeToString(DesUtils.desEncrypt(pwd, AppConstants.DES_KEY), Base64.NO_WRAP);
                        query.authCode = captcha;
                        BaseRequest<ForgetPasswordQuery> request = new BaseRequest<>(query);
                        request.sign(activity);
                        AllianceHttpClient.getInstance().requestWithClass("edit/pwd", request, String.class, new ApiCallbackBase() {
                            @Override
                            public void onSuccess(Object response) {
                                onPasswordChanged((String) response);
                            }

                            @Override
                            public void onStart() {
                                //开启动画
                                if (loadingDialog == null) {
                                    loadingDialog = DialogFactory.getInstance().showLoadingDialog((AppBaseActivity) getActivity(), false, "登录中", new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            Log.d("ForgetPasswordFragment", "onCancel: ");
                                        }
                                    });
                                } else {
                                    loadingDialog.show();
                                }
                                hideKeyboard();
                                // Submit stays disabled until onFinish or onError turns it back
                                // on.
                                setSubmitEnabled(false);
                                Log.d("ForgetPasswordFragment", "onStart: ");
                            }

                            @Override
                            public void onFinish() {
                                setSubmitEnabled(true);
                                // Also runs after onNetworkOff, when no dialog was opened yet.
                                if (ForgetPasswordFragment.this.loadingDialog != null)
                                    ForgetPasswordFragment.this.loadingDialog.cancel();
                            }

                            public void onPasswordChanged(String msg) {
                                ForgetPasswordFragment.this.showMessage("修改成功");
                                ForgetPasswordFragment.this.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                handleError(e);
                                ForgetPasswordFragment.this.loadingDialog.cancel();
                                Log.d("ForgetPasswordFragment", "OnError: " + e);
                                setSubmitEnabled(true);
                            }

                            @Override
                            public boolean onNetworkOff() {
                                return false;
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Restores the idle background and text, re-enables the button and disposes any running
     * countdown. It runs when the countdown ends and when the captcha request fails.
     */
    protected void resetCaptchaButton() {
        this.binding.forgetCaptchaButton.setBackgroundResource(R.drawable.button_login_captcha);
        this.binding.forgetCaptchaButton.setText("获取验证码");
        this.binding.forgetCaptchaButton.setEnabled(true);
        stopCountdown();
    }

    /**
     * Countdown length; the button label shows the remaining value with an "s" suffix.
     */
    private final long countdownSeconds = 60;
    private Disposable countdownDisposable;

    protected void startCountdown() {
        // Starts only when no countdown is running, so a call during a countdown does nothing.
        // stopCountdown clears the field so that a later request can start a new one.
        if (countdownDisposable == null) {
            countdownDisposable = TimerUtil.startTimer(61, new Consumer<Long>() {
                @Override
                public void accept(Long countdown) {
                    onCountdownTick(countdown);
                }

                public void onCountdownTick(Long countdown) {
                    // Worked example: a tick of 15 shows "45s". A tick equal to 60 resets the
                    // button. resetCaptchaButton already calls stopCountdown, so this second call
                    // finds the field null and does nothing.
                    if (countdown == countdownSeconds) {
                        resetCaptchaButton();
                        stopCountdown();
                    } else {
                        ForgetPasswordFragment.this.binding.forgetCaptchaButton.setText((countdownSeconds - countdown) + "s");
                    }
                }
            }, new Action() {
                @Override
                public void run() {

                }
            });
        }
    }

    protected void stopCountdown() {
        if (countdownDisposable != null) {
            // Disposing ends the timer subscription, and nulling the field lets startCountdown
            // create a fresh one.
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops countdown ticks from writing to the binding after the fragment is destroyed.
        stopCountdown();
    }

    /**
     * 网络请求验证码
     *
     * @param mobile 手机号码
     */
    protected void requestCaptcha(final String mobile) {
        CaptchaQuery query = new CaptchaQuery();
        query.mobile = mobile;
        query.type = 2;
        BaseRequest<CaptchaQuery> request = new BaseRequest<>(query);
        request.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("authCode/get", request, String.class, new ApiCallbackBase() {
            @Override
            public void onSuccess(Object response) {
                onCaptchaSent((String) response);
            }

            @Override
            public void onStart() {
                //将按钮更换到按下的样式
                ForgetPasswordFragment.this.binding.forgetCaptchaButton.setBackgroundResource(R.drawable.button_login_captcha_press);
                //禁掉按钮的onClick监听
                ForgetPasswordFragment.this.binding.forgetCaptchaButton.setEnabled(false);
                // The countdown starts when the request begins, not when the server confirms the
                // captcha was sent. If the request fails, onError resets the button, which also
                // stops the countdown.
                startCountdown();
            }

            @Override
            public void onFinish() {
            }

            public void onCaptchaSent(String msg) {
                ForgetPasswordFragment.this.showMessage("验证码已发送");
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                ForgetPasswordFragment.this.resetCaptchaButton();
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned root is placed by the fragment manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here because both steps need the binding created in onCreateView and run after
        // the host activity is created.
        initData();
        bindListeners();
    }

    /**
     * 从fragment Bundle获取phone
     */
    protected void initData() {
        // A non-empty "Phone" argument is shown and locked by disabling the field. A missing, null
        // or empty value leaves the field editable.
        if (this.getFragmentArgs() != null && !TextUtils.isEmpty(this.getFragmentArgs().getString("Phone"))) {
            this.binding.phoneEdit.setText(this.getFragmentArgs().getString("Phone"));
            this.binding.phoneEdit.setEnabled(false);
        }
        this.binding.buttonGreen.buttonGreen.setText("确定");
    }

    /**
     * Tapping the captcha button starts with the registration check; the captcha itself is only
     * requested from that check's error path.
     */
    private View.OnClickListener captchaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkMobileRegistered();
        }
    };
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitNewPassword();
        }
    };

    /**
     * binding监听
     */
    private void bindListeners() {
        binding.forgetCaptchaButton.setOnClickListener(captchaClickListener);
        binding.buttonGreen.buttonGreen.setOnClickListener(submitClickListener);
    }

    /**
     * 设置按钮是否可用
     *
     * @param enanbled 是否可用
     */
    protected void setSubmitEnabled(boolean enanbled) {
        // Each state also swaps the background drawable, so the button's look follows its enabled
        // flag.
        if (enanbled) {
            this.binding.buttonGreen.buttonGreen.setBackgroundResource(R.drawable.button_green_background);
            this.binding.buttonGreen.buttonGreen.setEnabled(true);
        } else {
            this.binding.buttonGreen.buttonGreen.setEnabled(false);
            this.binding.buttonGreen.buttonGreen.setBackgroundResource(R.drawable.button_68696d_background);
        }

    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard hides whichever field has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Null until the first submission starts; then created in that request's onStart and reused
     * afterwards.
     */
    private AlertDialog loadingDialog;

    /**
     * 密码合法性检测
     *
     * @param pwd 密码
     * @return 是否合法
     */
    public boolean isPasswordValid(String pwd) {
        // Rules are checked in order and the method returns at the first failure, so each call
        // shows at most one message. A password that passes all three rules returns true with no
        // message.
        if (PasswordValidator.hasSpecialSymbols(pwd)) {
            this.showMessage("密码不能包含特殊符号");
            return false;
        } else if (PasswordValidator.hasSpecialChars(pwd)) {
            this.showMessage("密码不能包含特殊字符");
            return false;
        } else if (PasswordValidator.hasChinese(pwd)) {
            this.showMessage("密码不能包含中文");
            return false;
        } else {
            return true;
        }
    }
}
