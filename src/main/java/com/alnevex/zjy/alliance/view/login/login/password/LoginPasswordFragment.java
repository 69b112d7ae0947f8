/*
 * Handles the password login tab: it checks the phone number and password, encrypts the password,
 * sends a signed request and stores the returned user on success. While a request runs, onStart
 * shows a reused loading dialog, hides the keyboard and disables the login button; onError and
 * onFinish undo these steps. The phone field stays in step with the hosting LoginActivity's shared
 * account: a text watcher writes to it, and the field reads it back when the fragment's hidden
 * state changes. Setup runs in onActivityCreated, after onCreateView has created the binding.
 */
package com.alnevex.zjy.alliance.view.login.login.password;

import com.alnevex.zjy.alliance.AppConstants;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.nutil.dialog.DialogUtil;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.LoginQuery;
import com.alnevex.zjy.alliance.api.response.personal.UserDatasResponse;
import com.alnevex.zjy.alliance.binding.FragmentLoginPasswordBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.DesUtils;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.login.forgetpassword.ForgetPasswordActivity;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;

public class LoginPasswordFragment extends BaseFragment
{
    private FragmentLoginPasswordBinding binding;
    /**
     * Created on the first showDialog call and reused afterwards. It stays null until then, which
     * dismissDialog checks for.
     */
    private AlertDialog loadingDialog;

    public static LoginPasswordFragment newInstance()
    {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_password, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Both calls use binding, so they run here, after onCreateView has inflated it.
        setupClickListeners();
        setupInput();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        binding.phoneEdit.setText(((LoginActivity)getActivity()).getAccount());
        binding.phoneEdit.setSelection(((LoginActivity)getActivity()).getAccount().length());
    }

    protected void setupInput()
    {
        // CN: 登录按钮文字
        // EN: login button text
        binding.buttonGreen.buttonGreen.setText("登录");

        // CN: 电话输入框设置文本
        // EN: phone input set text
        binding.phoneEdit.setText(((LoginActivity)getActivity()).getAccount());
        // The text is set before the watcher is added, so this setText does not write the same
        // value straight back to the activity.
        binding.phoneEdit.setSelection(((LoginActivity)getActivity()).getAccount().length());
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
                // getActivity() can return null once the fragment is detached, and a host other
                // than LoginActivity is ignored.
                FragmentActivity activity = getActivity();
                if (activity instanceof LoginActivity) {
                    ((LoginActivity)activity).setAccount(s.toString());
                }
            }
        });
    }

    protected void setupClickListeners()
    {
        // CN: 登录按钮点击事件
        binding.buttonGreen.buttonGreen.setOnClickListener(loginClickListener);

        // CN: 忘记密码按钮点击事件
        binding.forgetPasswordText.setOnClickListener(forgetPasswordListener);
    }

    protected void login()
    {
        final String phone = binding.phoneEdit.getText().toString();
        final String password = binding.pwdEdit.getText().toString();
        // Only the length is checked: exactly 11 characters, whether digits or not.
        if (phone.length() != 11)
        {
            showMessage("请输入正确的手机号");
            return;
        }

        // Passwords of 6 to 14 characters inclusive pass. A 5-character password fails here and a
        // 15-character one fails at the next check.
        if (password.length() < 6)
        {
            showMessage("密码至少6位");
            return;
        }

        if (password.length() > 14)
        {
            showMessage("密码不多于14位");
            return;
        }

        LoginQuery loginQuery = new LoginQuery();
        loginQuery.mobile = phone;
        // The password is DES-encrypted with the app key, then Base64-encoded with NO_WRAP so the
        // value holds no line breaks.
        loginQuery.pwd = Base64.encodeToString(DesUtils.desEncrypt(password,AppConstants.DES_KEY),Base64.NO_WRAP);
        // The code, source and type fields stay null for password login; the phone fragment fills
        // them instead.
        loginQuery.authCode = null;
        loginQuery.cusSource = null;
        loginQuery.cusType = null;
        BaseRequest baseRequest = new BaseRequest<>(loginQuery);
        baseRequest.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("app/login", baseRequest, UserDatasResponse.class, new ApiCallbackBase()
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
                hideKeyboard();
                setLoginButtonEnabled(false);
            }

            public void onLoginSuccess(UserDatasResponse responseUser)
            {
                // A null response is ignored, and closing the dialog is left to onFinish.
                if (responseUser != null)
                {
                    // User data and user id are stored with two separate applied edits, before
                    // finish() is called.
                    UserPreference.getInstance().edit().setUserDatas(responseUser).apply();
                    showMessage("登录成功");
                    UserPreference.getInstance().edit().setUserId(responseUser.id).apply();
                    finish();
                }
            }

            @Override
            public void onError(Exception e)
            {
                // Re-enables the button and closes the dialog before handleError reports the
                // failure.
                setLoginButtonEnabled(true);
                dismissDialog();
                handleError(e);
            }

            @Override
            public void onFinish()
            {
                dismissDialog();
            }

            @Override
            public boolean onNetworkOff()
            {
                // Closes any open loading dialog when the network is unavailable.
                dismissDialog();
                return false;
            }
        });
    }

    /**
     * The background changes together with the enabled state, so a disabled button also looks
     * disabled.
     */
    protected void setLoginButtonEnabled(boolean enabled){
        if (enabled) {
            binding.buttonGreen.buttonGreen.setBackgroundResource(R.drawable.button_green_background);
            binding.buttonGreen.buttonGreen.setEnabled(true);
        }else{
            binding.buttonGreen.buttonGreen.setBackgroundResource(R.drawable.button_68696d_background);
            binding.buttonGreen.buttonGreen.setEnabled(false);
        }
    }

    protected void hideKeyboard(){
        // The service lookup can return null, hence the check. The decor view's window token
        // closes the keyboard for the whole window.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void showDialog(){
        // The first call builds the dialog through DialogUtil, with a cancel listener that only
        // logs. Later calls reopen the same instance.
        if (loadingDialog == null)
        {
            loadingDialog = DialogUtil.getInstance().showLoadingDialog((AppBaseActivity)getActivity(), false, "登录中", new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    Log.d("LoginPasswordFragment", "onCancel: ");
                }
            });
        }
        else
        {
            loadingDialog.show();
        }
    }

    protected void dismissDialog(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private View.OnClickListener forgetPasswordListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Opens the forgotten-password screen with its title.
            ForgetPasswordActivity.startWithTitle(activity, "忘记密码");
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
