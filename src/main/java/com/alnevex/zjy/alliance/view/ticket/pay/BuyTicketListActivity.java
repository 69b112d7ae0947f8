/*
 * Shows the details of one boat class: departure and arrival sites and times, a photo banner, the
 * seat price list and three info tabs, and sends the user on to ordering a ticket. A caller starts
 * it through one of the static launchers, which put either a BoatclassListResponse or a
 * HotOrCityClassResponse into the intent, with an optional union flag or zyb code. onCreate reads
 * those extras, fills the header, creates the adapters, wires the buy listener, builds the tabs
 * and then requests seat prices. The reply fills the banner and the price list later. A buy click
 * leads either to login or to a TicketOrderActivity launcher, chosen by login state, the zyb code
 * and which class object is present.
 */
package com.alnevex.zjy.alliance.view.ticket.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.ApiConfig;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.SeatPriceInfoQuery;
import com.alnevex.zjy.alliance.api.response.BoatclassListResponse;
import com.alnevex.zjy.alliance.api.response.ticket.HotOrCityClassResponse;
import com.alnevex.zjy.alliance.api.response.ticket.SeatPriceInfoResponse;
import com.alnevex.zjy.alliance.api.response.ticket.SeatPriceModel;
import com.alnevex.zjy.alliance.binding.ActivityBuyTicketListBinding;
import com.alnevex.zjy.alliance.binding.TabTicketInfoBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdItem;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdLoadAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BuyTicketListActivity  extends AppActivity {
    private ActivityBuyTicketListBinding binding;
    private SeatPriceAdapter seatPriceAdapter;

    /**
     * Placeholder evaluation rows; setupViews appends four blank items and hands the list to the
     * evaluation adapter.
     */
    private List<EvaluateItem> items = new ArrayList<>();
    private EvaluateAdapter itemAdapter;
    private BoatclassListResponse boatClass;
    private HotOrCityClassResponse hotClass;

    /**
     * The empty default is overwritten in onCreate by getStringExtra, which returns null when the
     * launcher set no code, so every check tests for both null and "".
     */
    private String zybCode = "";
    private boolean unionTicket = false;

    /**
     * The length of tabTitles sets how many tabs are built, and tabTitleResIds is read with the
     * same index, so both arrays must keep the same length and order.
     */
    private String[] tabTitles = {"路线指引", "路线简介", "评价" };
    private Integer[] tabTitleResIds = { R.string.guide, R.string.introduce, R.string.comment };
    /**
     * Refreshed from UserPreference on each buy click, so a login finished in LoginActivity counts
     * when the user taps buy again.
     */
    private boolean loggedIn = false;

    /**
     * The extra keys used by these launchers must match the keys read in onCreate; each launcher
     * sets only its own extras.
     */
    public static void startWithUnionTicket(Context context, BoatclassListResponse ticket, boolean  unionTicket) {
        Intent intent = new Intent(context, BuyTicketListActivity.class);
        intent.putExtra("INTENT_BOAT_CLASS_QUERY", ticket);
        intent.putExtra("INTENT_BOAT_CLASS_UNION_TICKET", unionTicket);
        context.startActivity(intent);
    }
    public static void startWithZybCode(Context context, BoatclassListResponse ticket, String zybCode) {
        Intent intent = new Intent(context, BuyTicketListActivity.class);
        intent.putExtra("INTENT_BOAT_CLASS_QUERY", ticket);
        intent.putExtra("INTENT_BOAT_CLASS_ZYB_CODE", zybCode);
        context.startActivity(intent);
    }

    /**
     * Only this launcher leaves boatClass null, so every boatClass-or-hotClass choice in this
     * class falls through to hotClass.
     */
    public static void startWithHotClass(Context context, HotOrCityClassResponse ticket) {
        Intent intent = new Intent(context, BuyTicketListActivity.class);
        intent.putExtra("INTENT_BOAT_CLASS_HOT", ticket);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_ticket_list);

        setTitleWithColor("购票", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);
        // Exactly one of boatClass and hotClass is expected; when boatClass is null the code reads
        // hotClass fields directly, so at least one must be present.
        boatClass = (BoatclassListResponse) getIntent().getSerializableExtra("INTENT_BOAT_CLASS_QUERY");
        hotClass = (HotOrCityClassResponse) getIntent().getSerializableExtra("INTENT_BOAT_CLASS_HOT");
        zybCode = getIntent().getStringExtra("INTENT_BOAT_CLASS_ZYB_CODE");
        unionTicket = getIntent().getBooleanExtra("INTENT_BOAT_CLASS_UNION_TICKET", false);
        // setupViews must run before bindListeners because it creates seatPriceAdapter, which
        // bindListeners registers on; loadSeatPriceInfo answers asynchronously and fills that same
        // adapter later.
        setupViews();
        bindListeners();
        setupTabs();
        loadSeatPriceInfo();
    }


    private void bindListeners() {
        seatPriceAdapter.setOnBuyClickListener(new SeatPriceAdapter.OnBuyClickListener() {
            @Override
            public void onBuyClick(SeatPriceModel seatPrice) {
                loggedIn = UserPreference.getInstance().isLoggedIn();
                if (!loggedIn) {
                    LoginActivity.launch(BuyTicketListActivity.this);
                } else {
                    // With no zyb code, the order screen is picked by which class object arrived;
                    // with a code, boatClass is passed because startWithZybCode is the only
                    // launcher that sets one.
                    if (zybCode == null || zybCode.equals("")) {
                        if (boatClass != null) {
                            TicketOrderActivity.startWithBoatClass(BuyTicketListActivity.this, boatClass, seatPrice);
                        } else {
                            TicketOrderActivity.startWithHotOrCity(BuyTicketListActivity.this, hotClass, seatPrice);
                        }
                    } else {
                        TicketOrderActivity.startWithBoatClassAndZybCode(BuyTicketListActivity.this, boatClass, seatPrice, zybCode);
                    }
                }
            }
        });

        // All three tab callbacks are empty; selecting a tab changes nothing beyond the
        // TabLayout's own state.
        binding.tabTicketInfo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupViews() {
        binding.textViewTicketBeginSite.setText(boatClass != null ? boatClass.wharfName : hotClass.wharfName);
        binding.textViewTicketBeginTime.setText(boatClass != null ? boatClass.classTime : hotClass.classTime);
        binding.textViewTicketEndSite.setText(boatClass != null ? boatClass.endWharfName : hotClass.endWharfName);
        // The arrival time is derived by CommonUtils.addMinutes from the departure time and the
        // run time in minutes, which is the same value shown with a suffix on the next line.
        binding.textViewTicketEndTime.setText(boatClass != null ? CommonUtils.addMinutes(boatClass.classTime, boatClass.runTime) : CommonUtils.addMinutes(hotClass.classTime, hotClass.runTime));
        binding.textViewTicketThroughTime.setText(boatClass != null ? boatClass.runTime + "分钟" : hotClass.runTime + "分钟");

        seatPriceAdapter = new SeatPriceAdapter(binding.lvBuyTicket, this);
        binding.lvBuyTicket.setDivider(getResources().getDrawable(R.drawable.drawable_divider_color));
        // setDividerHeight takes pixels, so the gap between price rows is 20 px whatever the
        // screen density.
        binding.lvBuyTicket.setDividerHeight(20);

        itemAdapter = new EvaluateAdapter(binding.lvTicketEvaluate, this);
        for (int i = 0; i < 4; i++) {
            EvaluateItem item = new EvaluateItem();
            items.add(item);
        }
        itemAdapter.setData(items);
        // Scrolls the outer scroll view back to the top after the lists are filled.
        binding.svBuyTicket.smoothScrollTo(0, 0);
    }

    private void loadSeatPriceInfo() {
        final SeatPriceInfoQuery query = new SeatPriceInfoQuery();
        // The IDs arrive as strings; Integer.parseInt throws NumberFormatException unless each is
        // a plain integer.
        query.classId = Integer.parseInt(boatClass != null ? boatClass.classID : hotClass.classID);
        query.classWharfId =Integer.parseInt(boatClass != null ? boatClass.classWharfID : hotClass.classWharfID);
        query.boatTypeName = boatClass != null ? boatClass.boatTypeName : hotClass.boatTypeName;
        // The zyb-code check runs second, so type 2 wins when both the union flag and a code are
        // set; with neither, boatClassType keeps the query's default.
        if (unionTicket) {
            query.boatClassType = 1;
        }
        if (!(zybCode == null || zybCode.equals(""))) {
            query.boatClassType = 2;
            query.zybCode = zybCode;
        }
        BaseRequest<SeatPriceInfoQuery> request = new BaseRequest<>(query);
        request.sign(mContext);
        // The response class passed here is what the client builds, which is why onSuccess can
        // cast its result to SeatPriceInfoResponse.
        AllianceHttpClient.getInstance().requestWithClass("boatclass/seatPriceInfo", request, SeatPriceInfoResponse.class, new ApiCallbackBase() {
            @Override
            public void onSuccess(Object result) {
                showSeatPriceInfo((SeatPriceInfoResponse) result);
            }

            @Override
            public void onStart() {

            }

            public void showSeatPriceInfo(SeatPriceInfoResponse seatPriceInfo) {
                // imgPath is a comma-separated list of relative paths; for example "a.jpg,b.jpg"
                // gives two ads, each with the base URL prefixed. An empty imgPath splits to one
                // empty element, so one ad with just the base URL is still made.
                String[] imgs = seatPriceInfo.imgPath.split(",");
                List<AdItem> ads = new ArrayList<AdItem>();

                for (int i = 0; i < imgs.length; i++) {
                    AdItem ad = new AdItem();
                    // picUrl, id and title only carry the index as text; the base-URL path goes
                    // into imageUrl and url.
                    ad.picUrl = i + "";
                    ad.id = i + "";
                    ad.imageUrl = ApiConfig.getBaseUrl() + imgs[i];
                    ad.title = i + "";
                    ad.url = ApiConfig.getBaseUrl() + imgs[i];
                    ads.add(ad);
                }
                setupBanner(ads);
                // Sets the counter for the first image before any page change, using the total ad
                // count.
                binding.textviewShipPage.setText("第1张,共" + ads.size() + "张");

                seatPriceAdapter.setData(seatPriceInfo.info);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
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

    /**
     * One tab per title, each with the custom view built by createTabView.
     */
    private void setupTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            binding.tabTicketInfo.addTab(
                    binding.tabTicketInfo.newTab().setCustomView(createTabView(i)));
        }

    }

    private View createTabView(int index) {
        TabTicketInfoBinding tabTicketInfoBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.tab_ticket_info, null, false);
        // Only the last tab, the third of three, gets a " (0)" count appended to its title.
        if (index == tabTitles.length - 1) {
            tabTicketInfoBinding.tvTicketInfoName.setText(tabTitles[index] + " (0)");
        } else {
            tabTicketInfoBinding.tvTicketInfoName.setText(tabTitles[index]);
        }
        // Both text views use the same color state list, so their color follows the tab's selected
        // state.
        tabTicketInfoBinding.tvTicketInfoName.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_484848_2fcba9));
        tabTicketInfoBinding.tvTicketTitle.setText(tabTitleResIds[index]);
        tabTicketInfoBinding.tvTicketTitle.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_484848_2fcba9));
        // Each call walks only the tab views already in the strip at that moment; the view built
        // here is added after this returns.
        setTabIndicatorPadding(this, binding.tabTicketInfo, 0, 0);
        return tabTicketInfoBinding.getRoot();
    }

    /**
     * 设置tabIndicator的左右间距 和 点击效果
     */
    public void setTabIndicatorPadding(Activity activity, TabLayout tabLayout, int leftDip, int rightDip){
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStripField = null;
        try {
            // This reads the private TabLayout field holding the tab strip by reflection, so it
            // depends on the internals of the support library in use ("slidingTabIndicator" in 28).
            tabStripField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // setAccessible is required because the field read below is private to TabLayout.
        tabStripField.setAccessible(true);

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout)tabStripField.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cast applies to density before the multiplication; for example, density 2.75 and 10
        // dip give 2 * 10 = 20 px. Here both are called with 0, so the margins are 0.
        int left = (int) dm.density * leftDip;
        int right = (int) dm.density * rightDip;

        for(int i = 0; i < llTab.getChildCount(); i ++){
            //下面是设置指示器长度
            View child = llTab.getChildAt(i);
            //下面是取消点击时,背景上半部分被选中的现象
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip width equally among the tabs, so each tab and
            // its indicator get the same width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1);
            //下面这段代码是用来设置选中下划线的margin(跟前面的是有联系的)
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // Requests a redraw so the new padding and margins show at once.
            child.invalidate();
        }

    }

    private void setupBanner(final List<AdItem> ads) {
        binding.shipAdRollPager.setPlayDelay(2000);

        final AdLoadAdapter adapter = new AdLoadAdapter(binding.shipAdRollPager, ads, this);
        adapter.setListener(EmptyAdLoadListener.INSTANCE);

        binding.shipAdRollPager.setAdapter(adapter);
        binding.shipAdRollPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo maps any pager position onto 1..size; for example, position 7 with 5
                // ads shows 7 % 5 + 1 = 3.
                binding.textviewShipPage.setText("第" + (position % ads.size() + 1) + "张" + ",共" + ads.size() + "张");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
