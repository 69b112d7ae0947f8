/*
 * Shows a paged product list for one category, with two sort toggles for sales and price. The
 * category comes from the arguments set by newInstance. The binding, adapter, sort fields and page
 * field persist across view recreation, so the first page loads once in onCreateView and again
 * each time the fragment becomes visible. Sort clicks, the empty-view tap and visibility all
 * restart at page 1, while scrolling to the end requests currentPage and appends.
 */
package com.alnevex.zjy.alliance.view.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.ProductInfoListQuery;
import com.alnevex.zjy.alliance.api.response.shopping.ProductInfoListResponse;
import com.alnevex.zjy.alliance.binding.FragmentCommodityBinding;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.widget.ConditionListView;

public class CommodityFragment extends BaseFragment {

    private FragmentCommodityBinding binding;
    private ProductListAdapter adapter;

    private String categoryId;
    /**
     * Sort values cycle 2 → 1 → 0 → 2 in onSortClick; 2 is also the reset value the other column
     * gets when one is clicked.
     */
    private int saleSort = 0;
    private int priceSort = 0;
    /**
     * The next page to request; set to 2 after a fresh load and bumped after each non-empty
     * appended page.
     */
    private int currentPage;
    /**
     * Set only after the binding and category exist, so setUserVisibleHint does not load before
     * the view is built.
     */
    private boolean initialized = false;

    public static CommodityFragment newInstance(String cateId) {
        Bundle args = new Bundle();
        args.putString("cateId", cateId);

        CommodityFragment fragment = new CommodityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; a recreated view reuses the kept binding, so listeners are bound and
        // the first page is loaded a single time.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_commodity, container, false);
            bindListeners();

            categoryId = getFragmentArgs().getString("cateId");
            saleSort = 2;
            priceSort = 2;
            currentPage = 1;
            initialized = true;
            currentPage = 1;
            loadProducts(categoryId, saleSort, priceSort, currentPage, false);
        }
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView, when binding is still null; the
        // initialized flag keeps the reload out until then.
        if (isVisibleToUser && initialized) {
            currentPage = 1;
            loadProducts(categoryId, saleSort, priceSort, currentPage, false);
        }
    }

    private void bindListeners() {
        adapter = new ProductListAdapter(binding.list.getmRecycler(), activity);
        binding.list.registerDataObserver(adapter);
        binding.saleLinear.setOnClickListener(view -> {
            // Resets the price sort and restarts at page 1; onSortClick then advances the sales
            // sort before the reload reads it.
            priceSort = 2;
            currentPage = 1;
            onSortClick(view.getId());
            loadProducts(categoryId, saleSort, priceSort, currentPage, false);
        });
        binding.priceLinear.setOnClickListener(view -> {
            saleSort = 2;
            currentPage = 1;
            onSortClick(view.getId());
            loadProducts(categoryId, saleSort, priceSort, currentPage, false);
        });
        binding.list.setLoadingMoreListener(new ConditionListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more fires only when the list already has items; otherwise only a fresh
                // load fills it.
                if (adapter.getCount() > 0)
                    loadProducts(categoryId, saleSort, priceSort, currentPage, true);
            }
        });

        binding.list.getEmptyView().setOnClickListener(view -> {
            currentPage = 1;
            loadProducts(categoryId, saleSort, priceSort, currentPage, false);
        });
    }

    /**
     * The parameters shadow the fields of the same names, so the callback writes the field through
     * CommodityFragment.this.
     */
    public void loadProducts(String cateId, int saleSort, int priceSort, int currentPage, final boolean loadMore) {
        binding.list.showLoading();
        ProductInfoListQuery query = new ProductInfoListQuery();
        query.cateId = cateId;
        query.pageSize = 9;
        query.saleSort = saleSort;
        query.priceSort = priceSort;
        query.currentPage = currentPage;
        BaseRequest<ProductInfoListQuery> request = new BaseRequest<>(query);
        request.sign(getContext());

        AllianceHttpClient.getInstance().requestWithClass("productInfo/list", request, ProductInfoListResponse.class, new ApiCallbackBase<ProductInfoListResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ProductInfoListResponse o) {
                onProductListLoaded(o);
            }

            public void onProductListLoaded(ProductInfoListResponse response) {
                if (loadMore) {
                    binding.list.setLoading(false);
                    // An empty page leaves currentPage unchanged, so the next scroll requests the
                    // same page again; for example, after a fresh load it is 2, and a non-empty
                    // page 2 moves it to 3.
                    if (response.list.size() > 0) {
                        CommodityFragment.this.currentPage++;
                        adapter.addData(response.list);
                        adapter.notifyDataChanged();
                    }
                } else {
                    // A fresh load replaces the data and has already fetched page 1, so the next
                    // load-more asks for page 2.
                    CommodityFragment.this.currentPage = 2;
                    adapter.setData(response.list);
                }
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                // A failed append only stops the loading indicator and keeps the items already
                // shown; a failed fresh load shows the empty view, whose tap retries page 1.
                if (loadMore) {
                    binding.list.setLoading(false);
                } else {
                    binding.list.showEmpty();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                binding.list.showOffNetWork();
                return false;
            }
        });
    }

    private void onSortClick(int viewId) {
        switch (viewId) {
            case R.id.sale_linear:
                // Resets the price column's icon and label before the sales state changes; the
                // listener has already set priceSort to 2.
                binding.priceImg.setImageResource(R.drawable.up_down);
                binding.priceTxtTv.setText("价格由高到低");
                // Each sales click steps through three states: unselected becomes selected with 1,
                // selected with 1 becomes 0 with the low-to-high label and icon, and 0 returns to
                // unselected 2 with the high-to-low label. Price is deselected in every state.
                if (!binding.saleTxtTv.isSelected()) {
                    saleSort = 1;
                    binding.saleTxtTv.setSelected(true);
                    binding.priceTxtTv.setSelected(false);
                    binding.saleImg.setImageResource(R.drawable.up_down_select);
                } else if (saleSort == 1) {//如果被选中，并且从低到高
                    binding.saleTxtTv.setText("销量由低到高");
                    binding.saleImg.setImageResource(R.drawable.down_up_select);
                    saleSort = 0;
                    binding.saleTxtTv.setSelected(true);
                    binding.priceTxtTv.setSelected(false);
                } else if (saleSort == 0) {//如果被选中，并且是从高到低
                    binding.saleTxtTv.setText("销量由高到低");
                    binding.saleTxtTv.setSelected(false);
                    binding.priceTxtTv.setSelected(false);
                    binding.saleImg.setImageResource(R.drawable.up_down);
                    saleSort = 2;
                }

                break;
            case R.id.price_linear:
                binding.saleImg.setImageResource(R.drawable.up_down);
                binding.saleTxtTv.setText("销量由高到低");
                // Price follows the same 2 → 1 → 0 → 2 cycle as sales, with its own labels and
                // icons.
                if (!binding.priceTxtTv.isSelected()) {
                    priceSort = 1;
                    binding.saleTxtTv.setSelected(false);
                    binding.priceTxtTv.setSelected(true);
                    binding.priceImg.setImageResource(R.drawable.up_down_select);
                } else if (priceSort == 1) {//如果被选中，并且是从低到高
                    binding.priceTxtTv.setText("价格由低到高");
                    binding.priceImg.setImageResource(R.drawable.down_up_select);
                    priceSort = 0;
                    binding.saleTxtTv.setSelected(false);
                    binding.priceTxtTv.setSelected(true);
                } else if (priceSort == 0) {//如果被选中，并且是从高到低
                    binding.priceTxtTv.setText("价格由高到低");
                    binding.saleTxtTv.setSelected(false);
                    binding.priceTxtTv.setSelected(false);
                    binding.priceImg.setImageResource(R.drawable.up_down);
                    priceSort = 2;
                }
                break;
        }
    }

}
