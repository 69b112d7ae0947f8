/*
 * Hosts the personal info screen. start launches it from any Context. onCreate sets the shared
 * base layout, styles the title, status bar and navigation, and then adds a PersonalInfoFragment
 * under the tag personalInfoFragment.
 */
package com.alnevex.zjy.alliance.view.personal.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityBaseBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

public class PersonalInfoActivity extends AppActivity {

    private ActivityBaseBinding binding;
    private PersonalInfoFragment fragment;

    public static void start(Context context){
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        initToolbar8();
        initFragment();
    }

    /**
     * The fragment is created only once per activity instance. addFragment is called on each
     * initFragment call with the same tag.
     */
    protected void initFragment() {
        if (fragment == null) {
            fragment = PersonalInfoFragment.newInstance();
        }
        addFragment(fragment, "personalInfoFragment");
    }

    protected void initToolbar8() {
        setTitleWithColor("个人信息", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }
}
