/*
 * Hosts a market screen with four tab headers over a ViewPager, plus a cart badge, a cart button
 * and a search box. Header clicks and page swipes both end in selectTab, which moves the pager and
 * redraws the headers, so tabs and pages stay in step whichever one the user touches. Each
 * onResume refreshes the badge from "cart/num" when a user is logged in and hides it otherwise.
 * The cart button sends logged-out users to LoginActivity under loginRequestCode, and
 * onActivityResult opens the cart once that login has succeeded.
 */
package com.alnevex.zjy.alliance.view.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingCarNumQuery;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingCarNumResponse;
import com.alnevex.zjy.alliance.binding.FragmentMarketBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.shopping.ShoppingCarActivity;

public class MarketFragment extends BaseFragment {

    private FragmentMarketBinding binding;

    /**
     * Request code sent with the login launch. onActivityResult matches it to pick out the login
     * result and ignores resultCode, checking the stored login state instead.
     */
    private final int loginRequestCode = 12;

    /**
     * Pager positions of the four tabs. They must match the positions in the adapter's getItem and
     * the cases in onPageSelected, or a tab would show another tab's page.
     */
    private final int hotTabIndex = 0;
    private final int specialtyTabIndex = 1;
    private final int souvenirTabIndex = 2;
    private final int otherTabIndex = 3;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static MarketFragment newInstance() {
        Bundle args = new Bundle();
        MarketFragment fragment = new MarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container, because the fragment manager adds the returned
        // root itself; setupListeners then wires the headers and the pager before the view is
        // shown.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market, container, false);
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a login, logout or cart change made in another
        // activity shows up here. When logged in, the badge changes only when the request answers;
        // when logged out, it is hidden at once.
        if (UserPreference.getInstance().isLoggedIn()) {
            loadCartCount();
        } else {
            binding.shoppingCarNum.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // Each header passes its own view id, which selectTab matches against its R.id cases.
        binding.hotTabLinear.setOnClickListener(v -> selectTab(v.getId()));
        binding.specialtyTabLinear.setOnClickListener(v -> selectTab(v.getId()));
        binding.souvenirTabLinear.setOnClickListener(v -> selectTab(v.getId()));
        binding.otherTabLinear.setOnClickListener(v -> selectTab(v.getId()));
        // Opening the cart needs a logged-in user. A logged-out user gets LoginActivity for a
        // result, and onActivityResult then opens the cart if the login took.
        binding.shoppingCarRela.setOnClickListener(v -> {
            if (!UserPreference.getInstance().isLoggedIn()) {
                startActivityForResult(new Intent(activity, LoginActivity.class), loginRequestCode);
            } else {
                ShoppingCarActivity.start(activity);
            }
        });
        //点击搜索框跳转
        binding.searchRela.setOnClickListener(v -> CommoditySearchActivity.start(activity));

        // Pages are created from this fragment's child fragment manager. Position 0 is ShoppingFragment,
        // and positions 1 to 3 are CommodityFragment with the arguments "1", "2" and "3". Any
        // other position returns null.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = ShoppingFragment.newInstance();
                        break;
                    case 1:
                        fragment = CommodityFragment.newInstance("1");
                        break;
                    case 2:
                        fragment = CommodityFragment.newInstance("2");
                        break;
                    case 3:
                        fragment = CommodityFragment.newInstance("3");
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 4;
            }
        };
        // tabFrameLayout is the ViewPager that holds the four pages built by the adapter above.
        binding.tabFrameLayout.setAdapter(fragmentPagerAdapter);
        // Swipes reach selectTab through this listener, which maps the new page position to its
        // header id. selectTab then calls setCurrentItem with the page already showing, so only
        // the header row changes.
        binding.tabFrameLayout.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        selectTab(R.id.hot_tab_linear);
                        break;
                    case 1:
                        selectTab(R.id.specialty_tab_linear);
                        break;
                    case 2:
                        selectTab(R.id.souvenir_tab_linear);
                        break;
                    case 3:
                        selectTab(R.id.other_tab_linear);
                        break;
                }
            }
        });
        // Starts on the hot tab, with page 0 showing and its header highlighted.
        selectTab(binding.hotTabLinear.getId());
    }

    /**
     * Builds a query holding the logged-in user's id, wraps it in a BaseRequest signed with the
     * context and posts it to "cart/num". The reply is parsed into ShoppingCarNumResponse and
     * passed to showCartNum. onStart and onFinish do nothing. Errors are printed and passed to
     * handleError, and the badge keeps whatever it showed before.
     */
    private void loadCartCount() {
        ShoppingCarNumQuery query = new ShoppingCarNumQuery();
        query.cusId = UserPreference.getInstance().getUserId();

        BaseRequest<ShoppingCarNumQuery> request = new BaseRequest<>(query);
        request.sign(getContext());
        AllianceHttpClient.getInstance().requestWithClass("cart/num", request, ShoppingCarNumResponse.class,
                new ApiCallbackBase<ShoppingCarNumResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        handleError(e);
                    }

                    @Override
                    public boolean onNetworkOff() {
                        return false;
                    }

                    @Override
                    public void onSuccess(ShoppingCarNumResponse shoppingCarNumResponse) {
                        showCartNum(shoppingCarNumResponse);
                    }
                });
    }

    /**
     * Shows the count only when it is positive. For example, cartNum 3 gives the text "3" and a
     * visible badge, while 0 or a negative value hides the badge with GONE so it takes no space.
     */
    private void showCartNum(ShoppingCarNumResponse shoppingCarNumResponse) {
        if (shoppingCarNumResponse.cartNum > 0) {
            binding.shoppingCarNum.setText(String.valueOf(shoppingCarNumResponse.cartNum));
            binding.shoppingCarNum.setVisibility(View.VISIBLE);
        } else {
            binding.shoppingCarNum.setVisibility(View.GONE);
        }
    }

    /**
     * 商品分类切换
     */
    private void selectTab(int viewID) {
        // Each case moves the pager to its index, marks that tab's two text views selected, shows
        // its underline and clears the other three tabs. The pairs are tvFirst with hotTabTv,
        // tvFourth with specialtyTabTv, tvThird with souvenirTabTv and tvSecond with otherTabTv.
        // An id that matches no case changes nothing.
        switch (viewID) {
            case R.id.hot_tab_linear:
                binding.tabFrameLayout.setCurrentItem(hotTabIndex);
                binding.tvFirst.setSelected(true);
                binding.hotTabTv.setSelected(true);
                binding.hotTabLine.setVisibility(View.VISIBLE);
                binding.tvFourth.setSelected(false);
                binding.specialtyTabTv.setSelected(false);
                // Unselected underlines use INVISIBLE rather than GONE, so they keep their space
                // and the header row does not shift between tabs.
                binding.specialtyTabLine.setVisibility(View.INVISIBLE);
                binding.tvThird.setSelected(false);
                binding.souvenirTabTv.setSelected(false);
                binding.souvenirTabLine.setVisibility(View.INVISIBLE);
                binding.tvSecond.setSelected(false);
                binding.otherTabTv.setSelected(false);
                binding.otherTabLine.setVisibility(View.INVISIBLE);
                break;

            case R.id.specialty_tab_linear:
                binding.tabFrameLayout.setCurrentItem(specialtyTabIndex);
                binding.tvFirst.setSelected(false);
                binding.hotTabTv.setSelected(false);
                binding.hotTabLine.setVisibility(View.INVISIBLE);
                binding.tvFourth.setSelected(true);
                binding.specialtyTabTv.setSelected(true);
                binding.specialtyTabLine.setVisibility(View.VISIBLE);
                binding.tvThird.setSelected(false);
                binding.souvenirTabTv.setSelected(false);
                binding.souvenirTabLine.setVisibility(View.INVISIBLE);
                binding.tvSecond.setSelected(false);
                binding.otherTabTv.setSelected(false);
                binding.otherTabLine.setVisibility(View.INVISIBLE);
                break;

            case R.id.souvenir_tab_linear:
                binding.tabFrameLayout.setCurrentItem(souvenirTabIndex);
                binding.tvFirst.setSelected(false);
                binding.hotTabTv.setSelected(false);
                binding.hotTabLine.setVisibility(View.INVISIBLE);
                binding.tvFourth.setSelected(false);
                binding.specialtyTabTv.setSelected(false);
                binding.specialtyTabLine.setVisibility(View.INVISIBLE);
                binding.tvThird.setSelected(true);
                binding.souvenirTabTv.setSelected(true);
                binding.souvenirTabLine.setVisibility(View.VISIBLE);
                binding.tvSecond.setSelected(false);
                binding.otherTabTv.setSelected(false);
                binding.otherTabLine.setVisibility(View.INVISIBLE);
                break;

            case R.id.other_tab_linear:
                binding.tabFrameLayout.setCurrentItem(otherTabIndex);
                binding.tvFirst.setSelected(false);
                binding.hotTabTv.setSelected(false);
                binding.hotTabLine.setVisibility(View.INVISIBLE);
                binding.tvFourth.setSelected(false);
                binding.specialtyTabTv.setSelected(false);
                binding.specialtyTabLine.setVisibility(View.INVISIBLE);
                binding.tvThird.setSelected(false);
                binding.souvenirTabTv.setSelected(false);
                binding.souvenirTabLine.setVisibility(View.INVISIBLE);
                binding.tvSecond.setSelected(true);
                binding.otherTabTv.setSelected(true);
                binding.otherTabLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for the login request opens the cart only if a user is now logged in.
        if (requestCode == loginRequestCode && UserPreference.getInstance().isLoggedIn()) {
            ShoppingCarActivity.start(activity);
        }
    }
}
