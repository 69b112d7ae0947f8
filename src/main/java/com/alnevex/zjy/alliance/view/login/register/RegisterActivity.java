/*
 * Hosts the registration form: onCreate sets the shared base layout, adds a RegisterFragment to it
 * through addFragment, then styles the title bar with the registration title and a white status
 * bar.
 */
package com.alnevex.zjy.alliance.view.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.view.AppActivity;

public class RegisterActivity extends AppActivity {

    private RegisterFragment registerFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        addRegisterFragment();
        setupTitleBar();
    }

    protected void addRegisterFragment() {
        // Creates the fragment only when none is held yet, so a repeat call reuses the same
        // instance.
        if (registerFragment == null) {
            registerFragment = RegisterFragment.newInstance();
        }
        addFragment(registerFragment, "RegisterFragment");
    }

    protected void setupTitleBar() {
        setTitleWithColor("注册", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }
}
