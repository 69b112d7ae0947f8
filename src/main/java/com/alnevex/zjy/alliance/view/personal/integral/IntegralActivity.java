/*
 * Hosts an IntegralFragment inside the shared base layout under a titled, white-status-bar
 * toolbar; initViews sets up the toolbar and then adds the fragment. It works the same way as
 * CouponActivity.
 */
package com.alnevex.zjy.alliance.view.personal.integral;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityBaseBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

public class IntegralActivity extends AppActivity {
    private ActivityBaseBinding binding;
    private IntegralFragment integralFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this, R.layout.activity_base);
        initViews();
    }

    protected void initViews() {
        initToolbar();
        addIntegralFragment();
    }

    protected void initToolbar() {
        setTitleWithColor("积分", 2);

        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

    protected void addIntegralFragment() {
        // The fragment is created once and reused, so addFragment always receives the same
        // instance and tag from this activity.
        if(integralFragment==null)integralFragment=IntegralFragment.newInstance();
        addFragment(integralFragment, "IntegralFragment");
    }
}
