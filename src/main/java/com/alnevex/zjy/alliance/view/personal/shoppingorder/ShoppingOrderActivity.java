/*
 * Hosts the shopping order screen: a TabLayout of four custom tab views kept in step with a
 * ViewPager of four OrderListFragment pages. Each page's position is passed as its order status,
 * so page 0 gets status 0, and pages 1 to 3 get statuses whose adapter labels match their tab
 * titles. A tab selection moves the pager, and a pager swipe selects the matching tab.
 */
package com.alnevex.zjy.alliance.view.personal.shoppingorder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ShoppingOrderBinding;
import com.alnevex.zjy.alliance.binding.TabShoppingOrderBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

/**
 * 商城订单
 */
public class ShoppingOrderActivity extends AppActivity {

    private ShoppingOrderBinding binding;

    public static void start(final Context context) {
        context.startActivity(new Intent(context, ShoppingOrderActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_order);
        setTitleWithColor("商城订单", 2);
        setStatusBarColor(R.color.color_ffffff);
        setNavigationStyle(2, 3);

        initViewPager();
    }

    private void initViewPager() {
        // Tabs are added before the adapter is set, so getTabAt finds a tab for every page
        // position the pager reports.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(0)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(1)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(2)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(3)));

        FragmentPagerAdapter viewPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // Must match the four tabs added above; a page without a tab would make getTabAt
                // return null in onPageSelected.
                return 4;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // getCount keeps positions in 0 to 3, so each call returns a new fragment and the
                // default case is not reached.
                switch (position) {
                    case 0:
                        fragment = OrderListFragment.newInstance(0);
                        break;
                    case 1:
                        fragment = OrderListFragment.newInstance(1);
                        break;
                    case 2:
                        fragment = OrderListFragment.newInstance(2);
                        break;
                    case 3:
                        fragment = OrderListFragment.newInstance(3);
                        break;
                    default:
                        break;
                }

                return fragment;
            }
        };
        binding.viewPager.setAdapter(viewPagerAdapter);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // Smooth-scrolls to the tab's page; the resulting onPageSelected selects this same
                // tab, which goes to onTabReselected and does nothing, so the two listeners don't
                // loop.
                binding.viewPager.setCurrentItem(index, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes the pager instead of tapping a
                // tab.
                binding.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates with a null parent because TabLayout attaches the view itself; an index outside 0
     * to 3 leaves the label as the layout defines it.
     */
    private View createTabView(int index) {
        TabShoppingOrderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.tab_shopping_order, null, false);
        switch (index) {
            case 0:
                binding.tabIcoTv.setText("全部");
                break;
            case 1:
                binding.tabIcoTv.setText("待付款");
                break;
            case 2:
                binding.tabIcoTv.setText("待发货");
                break;
            case 3:
                binding.tabIcoTv.setText("待收货");
                break;
        }
        return binding.getRoot();
    }
}
