/*
 * Hosts three ticket lists as tabs over a ViewPager: pending payment, purchased and all. onCreate
 * sets the bound layout, then builds tabs and pages, then links the two. Selecting a tab scrolls
 * the pager, and swiping to a page selects its tab. Each page is a MyTicketListFragment created
 * with the order status code for its tab.
 */
package com.alnevex.zjy.alliance.view.ticket.myticket;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.TabMyTicketBinding;
import com.alnevex.zjy.alliance.binding.ActivityMyTicketBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class MyTicketActivity extends AppActivity {
    private ActivityMyTicketBinding binding;
    /**
     * This order fixes both the tab labels and the status code each page receives in
     * setupViewPager, so reordering it changes both.
     */
    private String[] tabTitles = {"待付款", "购票成功", "全部"};

    /**
     * Starts the screen with no extras; the pages always come from tabTitles.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyTicketActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_my_ticket);
        initViews();
        bindListeners();
    }

    private void initViews() {
        setTitleWithColor("我的船票", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);//顶部statusbar颜色
        // styleTabDividers reads the tab strip's first child, so the tabs are added first.
        setupTabs();
        setupViewPager();
    }

    private void bindListeners() {
        binding.tabTicketType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // The resulting onPageSelected selects the same tab again, which TabLayout reports
                // as a reselection, so the two listeners do not loop.
                binding.vpContent.setCurrentItem(index, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab. Pages and tabs are both
                // counted from tabTitles, so each page index has a tab.
                TabLayout.Tab tab = binding.tabTicketType.getTabAt(position);
                tab.select();
            }
        });
    }


    private void setupTabs() {
        for (int index = 0; index < tabTitles.length; index++) {
            binding.tabTicketType.addTab(binding.tabTicketType.newTab().setCustomView(createTabView(index)));
        }
        styleTabDividers();
    }


    private void setupViewPager() {
        List<MyTicketListFragment> fragments = new ArrayList<>();
        // 标签序号对应的订单状态：待付款1，购票成功2，全部0
        for (int i = 0; i < tabTitles.length; i++) {
            // Maps the tab index to a status code: 0 gives 1, 1 gives 2 and 2 gives 0.
            fragments.add(MyTicketListFragment.newInstance(i == 0?1:i == 1?2:0));
        }
        MyTicketPagerAdapter adapter = new MyTicketPagerAdapter(getSupportFragmentManager(), fragments);
        binding.vpContent.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive while swiping, so a page is not
        // rebuilt when it is revisited.
        binding.vpContent.setOffscreenPageLimit(tabTitles.length);
    }


    private View createTabView(int position) {
        // This local binding hides the field and belongs to the single tab view.
        TabMyTicketBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.tab_my_ticket, null, false);
        binding.tvName.setText(tabTitles[position]);
        return binding.getRoot();
    }


    private void styleTabDividers() {
        // The first child of the TabLayout is taken to be the LinearLayout that holds the tab
        // views, and the cast relies on that.
        LinearLayout tabLine = (LinearLayout) binding.tabTicketType.getChildAt(0);
        tabLine.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical);
        tabLine.setDividerDrawable(divider);
        // Insets each divider by 12dp at top and bottom, converted to pixels for the screen
        // density.
        tabLine.setDividerPadding(CommonUtils.dp2px(this, 12.0F));
    }


}
