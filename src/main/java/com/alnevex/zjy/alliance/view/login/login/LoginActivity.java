/*
 * Runs the login screen: a two-tab TabLayout switches between a phone-code fragment and a password
 * fragment in one container, and a register link sits in the title bar. A tab selection goes from
 * the listener in setupTabs to showTabFragment, which creates the matching fragment when it is
 * first needed. showFragment then adds, shows or hides fragments in a single transaction.
 * Fragments are tagged with their class name, so onCreate can find them again after the activity
 * is recreated. The phone number being typed is kept in account, and both fragments share it
 * through setAccount and getAccount.
 */
package com.alnevex.zjy.alliance.view.login.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.LoginActivityBinding;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.login.login.password.LoginPasswordFragment;
import com.alnevex.zjy.alliance.view.login.login.phone.LoginPhoneFragment;
import com.alnevex.zjy.alliance.view.login.register.RegisterActivity;

public class LoginActivity
        extends AppActivity
{
    private LoginActivityBinding binding;

    /**
     * Must equal the length of tabTitles, because createTabView indexes tabTitles by tab position.
     */
    private final int tabCount = 2;
    private String[] tabTitles = new String[]{"手机验证码登录", "密码登录"};
    /**
     * These are compile-time constants, so showTabFragment can use them as switch case labels.
     * Position 0 maps to the phone fragment and 1 to the password fragment, matching the order of
     * the titles.
     */
    private final int phoneTabIndex = 0;
    private final int passwordTabIndex = 1;

    /**
     * The fragment now on screen. It is null until the first showFragment call, including after
     * recreation, and that sends the call down its first branch.
     */
    private Fragment currentFragment;
    private LoginPhoneFragment phoneFragment;
    private LoginPasswordFragment passwordFragment;

    /**
     * Latest phone number typed in either fragment. It starts empty, so getAccount().length() in
     * the fragments gives 0 before any input.
     */
    private String account = "";

    /**
     * Static, so it keeps the code from the most recent launchForResult call across instances.
     */
    public static int requestCode = -1;

    public static void launch(Context context)
    {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity from, int requestCode){
        Intent intent = new Intent(from, LoginActivity.class);
        LoginActivity.requestCode = requestCode;
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setupTitleBar();
        // After recreation the fragment manager has already re-attached the fragments under their
        // class-name tags. Picking them up here stops showTabFragment from creating and adding
        // second copies.
        if (savedInstanceState != null)
        {
            phoneFragment = (LoginPhoneFragment) getSupportFragmentManager().findFragmentByTag(LoginPhoneFragment.class.getName());
            passwordFragment = (LoginPasswordFragment) getSupportFragmentManager().findFragmentByTag(LoginPasswordFragment.class.getName());
        }
        // Runs after the restore above, because selecting the first tab calls showTabFragment,
        // which reads phoneFragment and passwordFragment.
        setupTabs();
        setupRegisterEntry();
        // Keeps the keyboard closed on entry, and pans the window rather than resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * CN: 设置标题栏并定制
     */
    protected void setupTitleBar()
    {
        setTitleWithColor("登录", 2);

        setStatusBarColor(R.color.white);

        setNavigationStyle(2, 3);
    }

    /**
     * CN: 标题栏右侧的「注册」入口
     */
    private void setupRegisterEntry()
    {
        TextView registerText = new TextView(this);
        registerText.setText("注册");
        registerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        registerText.setTextColor(getResources().getColor(R.color.color_2fcba9));
        // Converts 16dp to pixels for this screen's density. At density 2.0 this gives 32px of
        // horizontal padding, and 16px of vertical padding after halving.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        registerText.setPadding(padding, padding / 2, padding, padding / 2);
        registerText.setOnClickListener(registerClickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        registerText.setLayoutParams(params);
        setCustomViewTitle(registerText);
    }

    /**
     * CN: 设置分类选项卡
     */
    private void setupTabs()
    {
        // The listener is registered before any tab is added, so selecting the first tab below
        // already reaches showTabFragment.
        binding.tabLayoutSign.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // The selected tab turns its label to the accent colour and shows its indicator
                // image; onTabUnselected reverses both.
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.item_tab_content);
                tabText.setTextColor(getResources().getColor(R.color.color_2fcba9));

                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.item_tab_select);
                imageView.setVisibility(View.VISIBLE);

                LoginActivity.this.showTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.item_tab_content);
                tabText.setTextColor(getResources().getColor(R.color.color_888888));

                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.item_tab_select);
                imageView.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        // configure tabs
        for (int i = 0; i < tabCount; i++)
        {
            binding.tabLayoutSign.
                    addTab(binding.tabLayoutSign.newTab().setCustomView(createTabView(i)));
        }

        // The screen opens on the phone-code tab.
        TabLayout.Tab tab = binding.tabLayoutSign.getTabAt(0);
        tab.select();
    }

    /**
     * Creates the fragment for this position on first use; positions other than 0 and 1 do
     * nothing.
     */
    private void showTabFragment(int position)
    {
        switch (position)
        {
            case phoneTabIndex:
                if (phoneFragment == null)
                {
                    phoneFragment = LoginPhoneFragment.newInstance();
                }
                showFragment(phoneFragment);
                break;

            case passwordTabIndex:
                if (passwordFragment == null)
                {
                    passwordFragment = LoginPasswordFragment.newInstance();
                }
                showFragment(passwordFragment);
                break;
        }
    }

    private void showFragment(Fragment targetFragment)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First display, at launch or after recreation. The target is shown if the manager already
        // holds it, otherwise it is added under its class name so onCreate can find it later. The
        // other fragment is hidden if a restored copy of it is attached.
        if (currentFragment == null)
        {
            if (targetFragment.isAdded())
            {
                transaction.show(targetFragment);
            }
            else
            {
                transaction.add(R.id.frame_layout, targetFragment, targetFragment.getClass().getName());
            }
            Fragment otherFragment = targetFragment == phoneFragment ? passwordFragment : phoneFragment;
            if (otherFragment != null && otherFragment.isAdded())
            {
                transaction.hide(otherFragment);
            }
            transaction.commit();
            currentFragment = targetFragment;
        }
        else if (!targetFragment.isVisible())
        {
            // The target is not on screen, so it is shown or added and the current fragment is
            // hidden in one commit. If the target is already visible, nothing happens.
            if (targetFragment.isAdded())
            {
                transaction.show(targetFragment).hide(currentFragment).commit();
            }
            else
            {
                transaction.add(R.id.frame_layout, targetFragment, targetFragment.getClass().getName()).hide(currentFragment).commit();
            }
            currentFragment = targetFragment;
        }
    }

    private View createTabView(int position)
    {
        // Inflated without a parent, because the TabLayout attaches the custom view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_login, null);

        TextView tabText = (TextView) view.findViewById(R.id.item_tab_content);
        tabText.setText(tabTitles[position]);

        return view;
    }

    /**
     * Both fragments' text watchers call this on every edit, so switching tabs carries the number
     * across.
     */
    public void setAccount(String account){
        this.account = account;
    }

    public String getAccount(){
        return account;
    }

    private View.OnClickListener registerClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Opens the registration screen from the title-bar link.
            RegisterActivity.start(mContext);
        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
