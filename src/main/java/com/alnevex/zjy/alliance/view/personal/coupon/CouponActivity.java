/*
 * Hosts a CouponFragment inside the shared base layout under a titled, white-status-bar toolbar;
 * initViews sets up the toolbar and then adds the fragment.
 */
package com.alnevex.zjy.alliance.view.personal.coupon;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityBaseBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

public class CouponActivity extends AppActivity {
    private ActivityBaseBinding binding;
    private CouponFragment couponFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this, R.layout.activity_base);
        initViews();
    }

    protected void initViews() {
        initToolbar();
        addCouponFragment();
    }

    protected void initToolbar() {
        setTitleWithColor("优惠券", 2);

        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

    protected void addCouponFragment() {
        // The fragment is created only if none is held yet, so repeated calls pass the same
        // instance to addFragment under the same tag.
        if(couponFragment==null)couponFragment=CouponFragment.newInstance();
        addFragment(couponFragment, "CouponFragment");
    }
}
