/*
 * Hosts the password-reset screen. Two static launchers put a title, and optionally a phone
 * number, into the Intent extras. onCreate reads those extras to build the fragment and to set the
 * toolbar title.
 */
package com.alnevex.zjy.alliance.view.login.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.view.AppActivity;

/**
 * 忘记密码Activity
 */

public class ForgetPasswordActivity extends AppActivity {

    /**
     * Created only on first use, so initFragment reuses an existing instance instead of building a
     * second one.
     */
    private ForgetPasswordFragment fragment;

    /**
     * 启动页面
     *
     * @param activity activity
     * @param title    标题
     */
    public static void startWithTitle(Context activity, String title) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("Title", title);
        activity.startActivity(intent);
    }

    /**
     * 启动页面并带入手机号
     *
     * @param activity activity
     * @param title    标题
     * @param phone    手机号
     */
    public static void startWithPhone(Context activity, String title, String phone) {
        // Works like startWithTitle but also passes "Phone", which the fragment uses to prefill
        // the phone field and lock it.
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("Phone", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The fragment is added before the toolbar is styled; both read their values from the
        // launching Intent.
        initFragment();
        initToolbar2();
    }

    protected void initFragment() {
        if (fragment == null) {
            // A launch through startWithTitle carries no "Phone" extra, so null is passed, and the
            // fragment leaves the phone field empty and editable.
            fragment = ForgetPasswordFragment.newInstance(getIntent().getStringExtra("Phone"));
        }
        addFragment(fragment, "forgetFragment");
    }

    protected void initToolbar2() {
        setTitleWithColor(getIntent().getStringExtra("Title"), 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }
}
