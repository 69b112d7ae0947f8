/*
 * Hosts three tabs, each backed by a fragment that is created on first use and then shown or
 * hidden in one container. onCreate builds the tab views and sets up the status-bar helper. It
 * then shows the first tab and asks the "appversion/findnew" endpoint for a newer Android build,
 * which it hands to UpdateManager. Selecting a tab swaps its icons and calls switchTab. switchTab
 * restyles the status bar for that tab before showFragment changes the visible fragment. Two back
 * presses within two seconds exit the process.
 */
package com.alnevex.zjy.alliance.view.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.AppUpdateQuery;
import com.alnevex.zjy.alliance.api.response.personal.AppUpdateResponse;
import com.alnevex.zjy.alliance.binding.MainActivityBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.util.UpdateManager;
import com.alnevex.zjy.alliance.util.download.DownloadInfo;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.gyf.barlibrary.ImmersionBar;

public class MainActivity extends AppActivity {

    private MainActivityBinding binding;
    private Context mContext;

    /**
     * Fragment
     */
    private TicketFragment ticketFragment;
    private MarketFragment marketFragment;
    private PersonalFragment personalFragment;

    /**
     * 标签位置
     */
    private final int tabTicket = 0x00;
    /**
     * Tab positions. They index tabIconNormal and tabIconPressed and match the tags given to the
     * tabs in onCreate.
     */
    private final int tabMarket = 0x01;
    private final int tabPersonal = 0x02;

    /**
     * 标签ICON
     */
    private final int[] tabIconNormal = {R.drawable.tab_ticket, R.drawable.tab_shopping, R.drawable.tab_personal};
    /**
     * Icons for the selected tab, in the same order as tabIconNormal.
     */
    private final int[] tabIconPressed = {R.drawable.tab_ticket_press, R.drawable.tab_shopping_press, R.drawable.tab_personal_press};

    /**
     * 当前显示的Fragment
     */
    private Fragment currentFragment;

    /**
     * 按下返回键计时
     */
    private long lastBackPressTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // 设置Tab
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(0)).setTag(0), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(1)).setTag(1), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(2)).setTag(2), false);
        // The listener is added after the tabs, so selecting tab 0 inside addTab does not call
        // switchTab before immersionBar is set. Tab 0's pressed icon is set directly in
        // createTabView instead.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);

        mContext = this;

        // immersionBar must be set before switchTab, which reconfigures it for each tab.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();

        // Shows the first fragment explicitly, because the initial tab selection never reached the
        // listener.
        switchTab(0);

        AppUpdateQuery query = new AppUpdateQuery();
        // The request asks with deviceType 0, the same value handleUpdate checks again in the
        // response.
        query.deviceType = 0;
        BaseRequest<AppUpdateQuery> request = new BaseRequest<>(query);
        request.sign(mContext);

        AllianceHttpClient.getInstance().requestWithClass("appversion/findnew", request, AppUpdateResponse.class, new ApiCallbackBase<AppUpdateResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AppUpdateResponse response) {
                handleUpdate(response);
            }

            @Override
            public void onError(Exception e) {
                // A failed check is only printed, and no update prompt appears.
                e.printStackTrace();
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
     * 处理升级
     */
    private void handleUpdate(AppUpdateResponse response) {
        // deviceType 0 - Android
        if (response.deviceType == 0) {
            // 最新版本code高于应用版本code
            if (response.versionCode > CommonUtils.getVersionCode(mContext)) {
                // status carries the version code. suffix joins name and code, so name "2.1" and
                // code 7 give "2.17". title is the update text passed through
                // CommonUtils.unescapeNewlines. cancelled is always true, and paused is true when
                // isForce is non-zero.
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.url = response.downloadUrl;
                downloadInfo.status = response.versionCode;
                downloadInfo.suffix = response.versionName + response.versionCode;
                downloadInfo.title = CommonUtils.unescapeNewlines(response.updateInfo);
                downloadInfo.cancelled = true;
                downloadInfo.paused = response.isForce != 0;

                UpdateManager.getInstance().checkUpdate(mContext, downloadInfo);
            }
        }
    }

    /**
     * 切换标签的点击事件
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ((ImageView) tab.getCustomView().findViewById(R.id.item_tab_tv_icon)).setImageResource(tabIconPressed[tab.getPosition()]);
            switchTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            ((ImageView) tab.getCustomView().findViewById(R.id.item_tab_tv_icon)).setImageResource(tabIconNormal[tab.getPosition()]);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }


    };

    /**
     * 创建标签
     */
    private View createTabView(int position) {
        // Inflated without a parent; the TabLayout attaches it as the tab's custom view.
        final View rootView = LayoutInflater.from(this).inflate(R.layout.tab_main, null);
        TextView title = (TextView) rootView.findViewById(R.id.item_tab_tv_title);
        ImageView icon = (ImageView) rootView.findViewById(R.id.item_tab_tv_icon);
        title.isTextSelectable();
        switch (position) {
            // Only this tab starts with its pressed icon, since it is the one added as selected.
            case tabTicket:
                title.setText("购票");
                icon.setImageResource(tabIconPressed[tabTicket]);
                break;
            case tabMarket:
                title.setText("商城");
                icon.setImageResource(tabIconNormal[tabMarket]);
                break;
            case tabPersonal:
                title.setText("我的");
                icon.setImageResource(tabIconNormal[tabPersonal]);
                break;
        }
        return rootView;
    }

    /**
     * 切换显示的Fragment
     */
    private void switchTab(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case tabTicket:
                if (ticketFragment == null) {
                    ticketFragment = TicketFragment.newInstance();
                }
                // Each tab restyles the status bar. The first uses a transparent bar, light font
                // and no system-window fitting. The other two fit system windows: one with a white
                // bar and dark font, the last with a colored bar and light font.
                immersionBar.fitsSystemWindows(false)
                        .statusBarDarkFont(false)
                        .transparentStatusBar().init();
                fragment = ticketFragment;
                break;
            case tabMarket:
                if (marketFragment == null) {
                    marketFragment = MarketFragment.newInstance();
                }
                immersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_ffffff).statusBarDarkFont(true).init();
                fragment = marketFragment;
                break;
            case tabPersonal:
                if (personalFragment == null) {
                    personalFragment = PersonalFragment.newInstance();
                }
                immersionBar.fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.color_2fcba9).init();
                fragment = personalFragment;
                break;
        }
        showFragment(fragment);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存实例状态
    }

    /**
     * 显示指定Fragment
     */
    public void showFragment(Fragment fragmentInstance) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The first call adds the fragment without hiding anything. Later calls act only if the
        // target is not visible, so reselecting the shown tab changes nothing.
        if (currentFragment == null) {
            transaction.add(R.id.bus_frame_content, fragmentInstance).commit();
            currentFragment = fragmentInstance;
        } else {
            if (!fragmentInstance.isVisible()) {
                // A fragment added earlier is shown again rather than re-added. A new one is added
                // with a tag, and the current one is hidden.
                if (fragmentInstance.isAdded()) {
                    transaction.show(fragmentInstance).hide(currentFragment).commit();
                } else {
                    transaction.add(R.id.bus_frame_content, fragmentInstance, "ShowFragment_Tag").hide(currentFragment).commit();
                }
                currentFragment = fragmentInstance;
            }
        }
    }

    /**
     * 按键事件：两次返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first press, or one more than 2000 ms after the last prompt, shows a toast and
            // records the time. Example: a prompt at 10,000 ms and a next press at 11,500 give
            // 1,500, which is within 2000, so the activity finishes and the process exits.
            // lastBackPressTime starts at 0, so the very first press always prompts.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次返回按钮我就要走了哦！", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Back is consumed either way, so the default back handling never runs.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
