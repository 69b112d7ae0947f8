/*
 * Lets the user type or pick a past keyword, then lists matching products from the
 * "productInfo/list" endpoint, sortable by sales or by price. One list view serves two modes.
 * History mode shows HistoryListAdapter and the cancel button. Result mode shows
 * ProductListAdapter with the sort tab bar and the cart badge. showHistory and search switch
 * between the modes, and tapping the search field while the tab bar is visible returns to history
 * mode. queryKey, saleSort and priceSort hold the current query, so sort taps and the empty-view
 * retry reload it. The history list lives in memory and is written to SearchHistoryPreference on
 * clear and on every pause.
 */
package com.alnevex.zjy.alliance.view.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alnevex.nutil.base.listener.OnItemClickListener;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.ProductInfoListQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingCarNumQuery;
import com.alnevex.zjy.alliance.api.response.shopping.ProductInfoListResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingCarNumResponse;
import com.alnevex.zjy.alliance.binding.ActivityCommoditySearchBinding;
import com.alnevex.zjy.alliance.preference.SearchHistoryPreference;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.shopping.ShoppingCarActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommoditySearchActivity extends AppActivity {

    private ActivityCommoditySearchBinding binding;
    private Context mContext;

    private HistoryListAdapter historyAdapter;
    private ProductListAdapter productAdapter;

    /**
     * Sort codes sent with each product request. 2 means the tab is not selected, 1 is the first
     * tap and 0 the second, and onSortTabClick cycles them 2, 1, 0, 2. Both start at 2, so the
     * first search sends 2 for both.
     */
    private int saleSort = 2;
    private int priceSort = 2;

    /**
     * Keyword of the last search, kept so sort taps and the empty-view retry reload the same
     * query. It stays empty until search runs.
     */
    private String queryKey = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, CommoditySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_commodity_search);
        setStatusBarColor(R.color.color_ffffff);
        // initListeners also builds the history adapter and shows the saved history, so it must
        // run after the binding is set.
        initListeners();

        // The screen opens in typing mode: the field is focused and the keyboard is shown after a
        // delay.
        setEditable(true);

        // The cart badge is fetched only for a logged-in user; otherwise it stays hidden.
        if (UserPreference.getInstance().isLoggedIn()) {
            loadCartCount();
        } else {
            binding.shoppingCarNum.setVisibility(View.GONE);
        }
    }

    /**
     * Search history shared with the history adapter. showHistory loads it once from
     * SearchHistoryPreference, and it is saved back on clear and in onPause.
     */
    private List<HistoryItem> historyList;

    private void initListeners() {
        // 搜索记录列表
        historyAdapter = new HistoryListAdapter(binding.conditionList.getmRecycler(), mContext);
        // Loads the history and attaches the history adapter before any search. historyList is
        // non-null from here on, which the editor and clear listeners rely on.
        showHistory();

        // While results are shown (tab bar visible), a tap collapses the bar and switches the list
        // back to history. In history mode the tap only re-enables typing.
        binding.search.setOnClickListener(v -> {
            setEditable(true);
            if (binding.tabLinear.getVisibility() == View.VISIBLE) {
                collapseSearchBar();
                showHistory();
            }
        });

        // 监听回车键
        binding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a query. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setEditable(false);
                    search(v.getText().toString().trim());
                    // The keyword goes only into the in-memory history. It reaches preferences at
                    // the next pause or clear.
                    HistoryItem.addIfAbsent(historyList, new HistoryItem(v.getText().toString().trim()));
                    handled = true;
                }
                return handled;
            }
        });

        // 监听历史线条点击
        historyAdapter.setOnItemClickListener(new OnItemClickListener<HistoryItem>() {
            @Override
            public void onItemClick(int position, HistoryItem state) {
                // A history tap puts the entry's text into the field before searching, so the
                // field matches the results shown.
                setEditable(false);
                binding.search.setText(state.name);
                search(state.name);
            }

            @Override
            public void onItemLongClick(int position, HistoryItem state) {

            }
        });

        // 购物车点击
        binding.shoppingCarRelative.setOnClickListener(v -> {
            ShoppingCarActivity.start(mContext);
        });

        // 空布局点击
        binding.conditionList.getEmptyView().setOnClickListener(v -> {
            // The empty view works as a retry: it reloads the stored query with the current sort
            // codes.
            loadProducts(queryKey, saleSort, priceSort);
        });

        // 销量排序
        binding.saleLinear.setOnClickListener(v -> {
            // The other tab's code is reset first, so only one sort applies per request.
            // onSortTabClick then advances this tab's code, and the request uses the new values.
            priceSort = 2;
            onSortTabClick(v.getId());
            loadProducts(queryKey, saleSort, priceSort);
        });

        // 价格排序
        binding.priceLinear.setOnClickListener(v -> {
            // Same as the sales tab, with the roles swapped.
            saleSort = 2;
            onSortTabClick(v.getId());
            loadProducts(queryKey, saleSort, priceSort);
        });

        // 返回键
        binding.backImg.setOnClickListener(v -> {
            finish();
        });

        // 取消键
        binding.cancelTv.setOnClickListener(v -> {
            finish();
        });

        // 清除搜索记录
        binding.clearLayout.setOnClickListener(v -> {
            // The history is cleared in memory, in the adapter and in preferences at once, without
            // waiting for onPause.
            historyList.clear();
            historyAdapter.clear();
            binding.historyTitleLayout.setVisibility(View.GONE);
            SearchHistoryPreference.getInstance().edit().putSearchHistory(historyList).apply();
        });
    }

    /**
     * 获取购物车数量
     */
    private void loadCartCount() {
        // Asks the "cart/num" endpoint for the current user's item count. The request is signed
        // before it is sent.
        ShoppingCarNumQuery query = new ShoppingCarNumQuery();
        query.cusId = UserPreference.getInstance().getUserId();
        BaseRequest<ShoppingCarNumQuery> request = new BaseRequest<>(query);
        request.sign(mContext);

        AllianceHttpClient.getInstance().requestWithClass("cart/num", request, ShoppingCarNumResponse.class, new ApiCallbackBase<ShoppingCarNumResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShoppingCarNumResponse response) {
                // The badge is shown only for a positive count. A zero count leaves its visibility
                // as it was.
                if (response.cartNum > 0) {
                    binding.shoppingCarNum.setText(String.valueOf(response.cartNum));
                    binding.shoppingCarNum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                // On failure the error goes to handleError and the badge is hidden.
                binding.shoppingCarNum.setVisibility(View.GONE);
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
     * 设置是否可以输入搜索条件
     */
    public void setEditable(boolean editable) {
        // 设置可获得焦点
        binding.search.setFocusable(editable);
        // While the field is not focusable, a tap reaches the click listener that returns to
        // history mode instead of focusing the field.
        binding.search.setFocusableInTouchMode(editable);

        // 请求获得焦点
        if (editable) {
            binding.search.requestFocus();
        }

        // 弹出/关闭软键盘
        // 虚拟键盘管理类
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the decor view's window token, so the keyboard is closed whichever view in
        // the window holds it.
        if (!editable) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } else {
            // Showing is deferred. The manager is emitted on the computation scheduler and delayed
            // 500 ms, then delivered on the main thread. There showSoftInput runs for the search
            // field with SHOW_FORCED; errors are only printed.
            Observable.create(new ObservableOnSubscribe<InputMethodManager>() {
                @Override
                public void subscribe(ObservableEmitter<InputMethodManager> sub) {
                    sub.onNext(inputMethodManager);
                    sub.onComplete();
                }
            }).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(manager -> manager.showSoftInput(binding.search, InputMethodManager.SHOW_FORCED), Throwable::printStackTrace);
        }
    }

    /**
     * 显示搜索记录
     */
    private void showHistory() {
        // Coming back from results swaps the adapter back with setAdapter. On the first call no
        // product adapter is attached yet, so the history adapter is registered directly. That
        // registration is the one search later unregisters.
        if (binding.conditionList.getAdapter() instanceof ProductListAdapter) {
            binding.conditionList.setAdapter(historyAdapter);
        } else {
            binding.conditionList.registerDataObserver(historyAdapter);
        }
        // History mode never shows the empty view. It hides the cart and the tab bar and offers
        // cancel instead.
        binding.conditionList.setCanshowEmptyView(false);
        binding.shoppingCarRelative.setVisibility(View.INVISIBLE);
        binding.cancelTv.setVisibility(View.VISIBLE);
        binding.tabLinear.setVisibility(View.GONE);

        // Loaded from preferences only once. Later calls reuse the in-memory list that the editor
        // listener adds to.
        if (historyList == null) {
            historyList = SearchHistoryPreference.getInstance().getSearchHistory();
        }
        // The history title row is shown only when there is at least one entry.
        if (historyList.size() < 1) {
            binding.historyTitleLayout.setVisibility(View.GONE);
        } else {
            binding.historyTitleLayout.setVisibility(View.VISIBLE);
        }
        historyAdapter.setData(historyList);
    }

    /**
     * 查询
     *
     * @param queryKey 关键字
     */
    private void search(String queryKey) {
        // Switches to result mode. The animation narrows the search box and widens the back
        // button's slot, the empty view is allowed, and the sort tabs and cart appear.
        expandSearchBar();
        binding.conditionList.setCanshowEmptyView(true);
        binding.historyTitleLayout.setVisibility(View.GONE);
        binding.shoppingCarRelative.setVisibility(View.VISIBLE);
        binding.cancelTv.setVisibility(View.INVISIBLE);
        binding.tabLinear.setVisibility(View.VISIBLE);

        // The product adapter is created and attached on the first search only, when history is
        // detached. Later searches swap adapters back only when history is on screen, since the
        // list registers an adapter each time it is set.
        if (productAdapter == null) {
            productAdapter = new ProductListAdapter(binding.conditionList.getmRecycler(), mContext);
            binding.conditionList.unregisterDataObserver(historyAdapter);
            binding.conditionList.registerDataObserver(productAdapter);
        } else if (binding.conditionList.getAdapter() != productAdapter) {
            binding.conditionList.setAdapter(productAdapter);
        }
        // The list shows its loading state before the request goes out. The response callbacks
        // then supply data or the off-network view.
        binding.conditionList.showLoading();

        // queryKey is stored for later sort and retry reloads. The current sort codes carry over
        // from the previous search.
        this.queryKey = queryKey;
        loadProducts(queryKey, saleSort, priceSort);
    }

    /**
     * 加载商品列表
     *
     * @param queryKey  关键字
     * @param saleSort  销量
     * @param priceSort 价格
     */
    public void loadProducts(String queryKey, int saleSort, int priceSort) {
        ProductInfoListQuery query = new ProductInfoListQuery();
        query.queryKey = queryKey;
        // A single page of nine items is requested; this class never asks for further pages.
        query.pageSize = 9;
        query.saleSort = saleSort;
        query.priceSort = priceSort;
        BaseRequest<ProductInfoListQuery> request = new BaseRequest<>(query);
        request.sign(mContext);

        // On success the list goes to handleProducts. On error the exception goes to handleError
        // and the list shows its off-network view.
        AllianceHttpClient.getInstance().requestWithClass("productInfo/list", request, ProductInfoListResponse.class, new ApiCallbackBase<ProductInfoListResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ProductInfoListResponse response) {
                handleProducts(response);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                binding.conditionList.showOffNetWork();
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
     * 处理商品列表
     */
    private void handleProducts(ProductInfoListResponse response) {
        productAdapter.setData(response.list);
    }

    /**
     * 展开搜索框
     */
    private void expandSearchBar() {
        LinearLayout.LayoutParams searchParams = (LinearLayout.LayoutParams) binding.searchRelative.getLayoutParams();
        LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) binding.backImg.getLayoutParams();

        // The search box weight falls from 0.83 to 0.77 over 300 ms. The back button weight is 1 -
        // s - 0.14, so it rises from 0.03 to 0.09, and the two weights plus 0.14 always add to 1.
        ValueAnimator va = ValueAnimator.ofFloat(0.83f, 0.77f);
        va.setDuration(300);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The back button becomes visible as the animation starts, so it shows while its
                // slot grows.
                binding.backImg.setVisibility(View.VISIBLE);
            }

        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float s = (Float) valueAnimator.getAnimatedValue();
                searchParams.weight = s;
                backParams.weight = (float) (1.0f - s - 0.14);
                binding.searchRelative.setLayoutParams(searchParams);
            }
        });
        va.start();
    }

    /**
     * 关闭搜索框
     */
    private void collapseSearchBar() {
        LinearLayout.LayoutParams searchParams = (LinearLayout.LayoutParams) binding.searchRelative.getLayoutParams();
        LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) binding.backImg.getLayoutParams();

        // The reverse of expandSearchBar: the search box weight goes from 0.77 back to 0.83 and
        // the back button weight from 0.09 to 0.03. The back button is hidden only when the
        // animation ends, so it stays visible while its slot shrinks.
        ValueAnimator va = ValueAnimator.ofFloat(0.77f, 0.83f);
        va.setDuration(300);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.backImg.setVisibility(View.INVISIBLE);
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float s = (Float) valueAnimator.getAnimatedValue();
                searchParams.weight = s;
                backParams.weight = (float) (1.0f - s - 0.14);
                binding.searchRelative.setLayoutParams(searchParams);
            }
        });
        va.start();
    }

    /**
     * 筛选排序
     *
     * @param id 类型
     */
    private void onSortTabClick(int id) {
        // Advances the tapped tab's code and updates its label, icon and selected state, and
        // resets the other tab's label and icon. Example for sales: when unselected it gets code 1
        // and the up_down_select icon. Tapped again with code 1, it gets code 0, down_up_select
        // and the other label. Tapped with code 0, it returns to code 2, is deselected and shows
        // the default icon and label.
        switch (id) {
            case R.id.sale_linear:
                binding.priceImg.setImageResource(R.drawable.up_down);
                binding.priceTxt.setText("价格由高到低");
                // The selected state of the text views marks the active tab. The caller has
                // already reset the other tab's code to 2.
                if (binding.saleTxt.isSelected()) {
                    if (saleSort == 1) {
                        binding.saleTxt.setText("销量由低到高");
                        binding.saleImg.setImageResource(R.drawable.down_up_select);
                        saleSort = 0;
                        binding.saleTxt.setSelected(true);
                        binding.priceTxt.setSelected(false);
                    } else if (saleSort == 0) {
                        binding.saleTxt.setText("销量由高到低");
                        binding.saleTxt.setSelected(false);
                        binding.priceTxt.setSelected(false);
                        binding.saleImg.setImageResource(R.drawable.up_down);
                        saleSort = 2;
                    }
                } else {
                    saleSort = 1;
                    binding.saleTxt.setSelected(true);
                    binding.priceTxt.setSelected(false);
                    binding.saleImg.setImageResource(R.drawable.up_down_select);
                }
                break;
            // Mirror of the sales branch, for price.
            case R.id.price_linear:
                binding.saleImg.setImageResource(R.drawable.up_down);
                binding.saleTxt.setText("销量由高到低");
                if (binding.priceTxt.isSelected()) {
                    if (priceSort == 1) {
                        binding.priceTxt.setText("价格由低到高");
                        binding.priceImg.setImageResource(R.drawable.down_up_select);
                        priceSort = 0;
                        binding.saleTxt.setSelected(false);
                        binding.priceTxt.setSelected(true);
                    } else if (priceSort == 0) {
                        binding.priceTxt.setText("价格由高到低");
                        binding.saleTxt.setSelected(false);
                        binding.priceTxt.setSelected(false);
                        binding.priceImg.setImageResource(R.drawable.up_down);
                        priceSort = 2;
                    }
                } else {
                    priceSort = 1;
                    binding.saleTxt.setSelected(false);
                    binding.priceTxt.setSelected(true);
                    binding.priceImg.setImageResource(R.drawable.up_down_select);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the keyboard and saves the in-memory history. This is where
        // typed searches reach preferences.
        setEditable(false);
        SearchHistoryPreference.getInstance().edit().putSearchHistory(historyList).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
