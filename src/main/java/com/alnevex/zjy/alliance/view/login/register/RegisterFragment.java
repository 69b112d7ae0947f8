/*
 * Drives the phone registration form. The captcha button first asks the server about the typed
 * number and, on success, requests a code and runs a one-minute countdown on the button. The
 * submit button validates number, code and password, encrypts the password and posts the
 * registration, finishing on success. Both flows run through network callbacks that switch the two
 * buttons on and off. The countdown Disposable and the loading dialog are kept in fields so they
 * can be stopped or reused across calls. Views must be bound in onCreateView before
 * onActivityCreated wires the listeners.
 */
package com.alnevex.zjy.alliance.view.login.register;

import com.alnevex.zjy.alliance.AppConstants;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.CaptchaQuery;
import com.alnevex.zjy.alliance.api.request.personal.IsRegisterQuery;
import com.alnevex.zjy.alliance.api.request.personal.RegiserQuery;
import com.alnevex.zjy.alliance.api.response.personal.RegiserResponse;
import com.alnevex.zjy.alliance.binding.FragmentRegisterBinding;
import com.alnevex.zjy.alliance.util.DesUtils;
import com.alnevex.zjy.alliance.util.PasswordValidator;
import com.alnevex.zjy.alliance.util.TimerUtil;
import com.alnevex.zjy.alliance.view.BaseFragment;

public class RegisterFragment extends BaseFragment {

    /**
     * Passed to the timer as countdownSeconds + 1, i.e. 61; the literal 60s in the tick handler
     * are not tied to this field and must be changed with it.
     */
    private final long countdownSeconds = 60L;
    /**
     * Non-null only while a countdown runs; startCountdown and stopCountdown use it as the running
     * flag.
     */
    private Disposable countdownDisposable;
    private FragmentRegisterBinding binding;
    /**
     * Created on the first submit and reused afterwards; stays null until then, which onFinish
     * checks.
     */
    private AlertDialog loadingDialog;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set binding, which both calls dereference.
        initViews();
        bindListeners();
    }

    protected void initViews() {
        binding.includedButton.buttonGreen.setText("注册");
        binding.contractText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    protected void bindListeners() {
        binding.captchaButton.setOnClickListener(captchaClickListener);
        binding.includedButton.buttonGreen.setOnClickListener(submitClickListener);
        binding.contractText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.start(activity);
            }
        });
    }

    private View.OnClickListener captchaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkMobileRegistered();
        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitRegister();
        }
    };

    protected void checkMobileRegistered() {
        final String mobile = binding.phoneEdit.getText().toString();

        // Only the length is checked: exactly 11 characters, otherwise a message is shown and no
        // request is made.
        if (mobile.length() != 11) {
            showMessage("请输入正确的手机号");
        } else {
            IsRegisterQuery query = new IsRegisterQuery();
            query.mobile = mobile;
            BaseRequest<IsRegisterQuery> request = new BaseRequest<>(query);
            // Signs the request with the activity before sending, as each request in this class
            // does.
            request.sign(activity);

            AllianceHttpClient.getInstance().requestWithClass("api/checkMobile", request, String.class, new ApiCallbackBase<String>() {
                @Override
                public void onStart() {
                    // Disabling here blocks repeat taps while the check runs; error and
                    // network-off re-enable it, while success leaves it disabled for
                    // requestCaptcha to manage.
                    binding.captchaButton.setEnabled(false);
                }

                @Override
                public void onSuccess(String o) {
                    onMobileChecked(o);
                }

                public void onMobileChecked(String result) {
                    // A successful check response leads straight to requesting a code for the same
                    // number captured above.
                    requestCaptcha(mobile);
                }

                @Override
                public void onError(Exception e) {
                    handleError(e);
                    binding.captchaButton.setEnabled(true);
                }

                @Override
                public void onFinish() {

                }

                @Override
                public boolean onNetworkOff() {
                    binding.captchaButton.setEnabled(true);
                    return true;
                }

            });

        }
    }

    /**
     * Restores the idle look and text, re-enables the button and disposes the countdown; called
     * both on captcha failure and when the countdown ends.
     */
    protected void resetCaptchaButton() {
        binding.captchaButton.setBackgroundResource(R.drawable.button_login_captcha);
        binding.captchaButton.setText("获取验证码");
        binding.captchaButton.setEnabled(true);
        stopCountdown();
    }

    protected void submitRegister() {

        final String mobile = binding.phoneEdit.getText().toString();
        final String code = binding.captchaEdit.getText().toString();
        String pwd = binding.passwordEdit.getText().toString();

        if (mobile.length() != 11) {
            showMessage("请输入正确的手机号");
        } else if (code.length() < 4) {
            showMessage("请输入正确验证码");
        } else if (isPasswordValid(pwd)) {
            RegiserQuery query = new RegiserQuery();
            query.mobile = mobile;
            query.authCode = code;
            // DES-encrypts the password with the app key and Base64-encodes it with NO_WRAP so the
            // value has no line breaks.
            query.pwd = Base64.encodeToString(DesUtils.desEncrypt(pwd, AppConstants.DES_KEY), Base64.NO_WRAP);
            query.cusType = 1;
            query.cusSource = 3;
            BaseRequest<RegiserQuery> requestQuery = new BaseRequest<>(query);
            requestQuery.sign(activity);
            AllianceHttpClient.getInstance().requestWithClass("api/register", requestQuery, RegiserResponse.class, new ApiCallbackBase<RegiserResponse>() {

                @Override
                public void onSuccess(RegiserResponse regiserResponse) {

                    handleRegisterSuccess(regiserResponse);
                }


                @Override
                public void onStart() {
                    // Shows the loading dialog, blocks further submits and hides the keyboard
                    // before the request goes out.
                    showDialog();
                    setSubmitEnabled(false);
                    hideKeyboard();
                }

                public void handleRegisterSuccess(RegiserResponse regiserResponse) {
                    showMessage("注册成功");
                    finish();

                }

                @Override
                public void onError(Exception e) {
                    // Re-enables submit so the user can retry after a failed request.
                    setSubmitEnabled(true);
                    loadingDialog.cancel();
                    handleError(e);
                }

                @Override
                public void onFinish() {
                    setSubmitEnabled(true);
                    // Also runs after onNetworkOff, when no dialog was opened yet.
                    if (loadingDialog != null)
                        loadingDialog.cancel();
                }

                @Override
                public boolean onNetworkOff() {
                    return false;
                }

            });
        }

    }

    protected void showDialog() {
        // The first call builds the dialog through DialogFactory; later calls reshow the same
        // instance that onError or onFinish cancelled.
        if (loadingDialog == null) {

            loadingDialog = DialogFactory.getInstance().showLoadingDialog((AppBaseActivity) getActivity(), false, "注册中",
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.d("RegisterFragment", "onCancel: ");

                        }
                    });
        } else {
            loadingDialog.show();
        }
    }

    protected void requestCaptcha(String phone) {
        CaptchaQuery query = new CaptchaQuery();
        query.mobile = phone;
        query.type = 1;
        BaseRequest<CaptchaQuery> request = new BaseRequest<>(query);
        request.sign(activity);

        AllianceHttpClient.getInstance().requestWithClass("authCode/get", request, String.class, new ApiCallbackBase<String>() {
            @Override
            public void onStart() {
                // Switches the button to its pressed look and starts the countdown before the
                // response arrives; onError undoes this through resetCaptchaButton.
                binding.captchaButton.setBackgroundResource(R.drawable.button_login_captcha_press);
                binding.captchaButton.setEnabled(false);
                //如果网络不成功,要还原
                startCountdown();
            }

            @Override
            public void onSuccess(String result) {
                onCaptchaSent(result);
            }

            public void onCaptchaSent(String result) {

                showMessage("验证码已发送");

            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                // Resets the button and disposes the countdown started in onStart, so a failed
                // send can be retried at once.
                resetCaptchaButton();
                Log.d("RegisterFragment", "OnError: " + e);

            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }
        });

    }

    protected void startCountdown() {
        // A second call while a timer is running is ignored, so only one countdown drives the
        // button.
        if (countdownDisposable == null) {
            countdownDisposable = TimerUtil.startTimer((int) countdownSeconds + 1, new Consumer() {
                        @Override
                        public void accept(Object o) {
                            Long aLong = (Long) o;
                            // Tick value 60 ends the countdown: resetCaptchaButton already
                            // disposes the timer, so the stopCountdown after it does nothing.
                            if (aLong == 60) {
                                resetCaptchaButton();
                                stopCountdown();
                            } else {
                                // Shows the seconds left as 60 minus the tick; for example, tick
                                // 15 gives "45s".
                                binding.captchaButton.setText((60 - aLong) + "s");
                            }
                        }
                    },
                    new Action() {
                        @Override
                        public void run() {
                        }
                    }
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the timer so its ticks stop writing to the button once the fragment is
        // destroyed.
        stopCountdown();
    }

    protected void stopCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            // Clearing the field lets the next startCountdown create a fresh timer.
            countdownDisposable = null;
        }
    }

    protected void setSubmitEnabled(boolean enabled) {
        // Swaps both the enabled flag and the background drawable so the button's look and state
        // stay in step.
        if (enabled) {
            binding.includedButton.buttonGreen.setBackgroundResource(R.drawable.button_green_background);
            binding.includedButton.buttonGreen.setEnabled(true);
        } else {
            binding.includedButton.buttonGreen.setEnabled(false);
            binding.includedButton.buttonGreen.setBackgroundResource(R.drawable.button_68696d_background);
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the soft keyboard using the decor view's window token, which works whichever
            // field has focus; skipped if the service is unavailable.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its message and returns
     * false: length must be 6 to 14 inclusive, then no special symbols, special characters or
     * Chinese per PasswordValidator. For example, a 5-character password fails the first check and
     * shows only the minimum-length message.
     */
    public boolean isPasswordValid(String pwd) {

        if (pwd.length() < 6) {
            showMessage("密码至少6位");
            return false;
        } else if (pwd.length() > 14) {
            showMessage("密码不多于14位");
            return false;
        } else if (PasswordValidator.hasSpecialSymbols(pwd)) {
            showMessage("密码不能包含特殊符号");
            return false;
        } else if (PasswordValidator.hasSpecialChars(pwd)) {
            showMessage("密码不能包含特殊字符");
            return false;
        } else if (PasswordValidator.hasChinese(pwd)) {
            showMessage("密码不能包含中文");
            return false;
        }

        return true;

    }


}
