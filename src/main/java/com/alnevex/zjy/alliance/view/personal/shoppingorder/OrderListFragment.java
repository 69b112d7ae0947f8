/*
 * Shows one order-status page of the order list, fetching pages of 9 orders from cusOrder/list for
 * the logged-in user. The binding is created once and kept, so later onCreateView calls return the
 * same view without reloading. A refresh (first creation, onResume or becoming visible) starts
 * from page 1 and replaces the adapter data. Scrolling to the end triggers load-more, which
 * appends rows and advances the page. currentPage is shared by both paths and decides which page
 * each request asks for.
 */
package com.alnevex.zjy.alliance.view.personal.shoppingorder;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.binding.FragmentOrderListBinding;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.OrderlistQuery;
import com.alnevex.zjy.alliance.api.response.shopping.OrderlistResponse;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.widget.ConditionListView;

public class OrderListFragment extends BaseFragment {

    private FragmentOrderListBinding binding;

    private OrderListAdapter adapter;

    /**
     * Guards setUserVisibleHint, which can be called before onCreateView has created the binding.
     */
    private boolean viewCreated = false;
    /**
     * Next page to request; 1 means a refresh, and a successful refresh leaves it at 2.
     */
    private int currentPage = 1;

    /**
     * The index is stored as the order status this page filters by; ShoppingOrderActivity passes 0
     * to 3.
     */
    public static OrderListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("arge_order_status", index);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private int orderStatus = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == binding) {
            // 商城订单列表
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_list, container, false);
            initList();
            // Read before loading, since loadOrders sends this value as the status filter.
            orderStatus = getFragmentArgs().getInt("arge_order_status");
            viewCreated = true;
            loadOrders(orderStatus, false);
        }

        return binding.getRoot();
    }

    private void initList() {
        adapter = new OrderListAdapter(binding.list.getmRecycler(), activity);
        binding.list.registerDataObserver(adapter);
        binding.list.setLoadingMoreListener(new ConditionListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders(orderStatus, true);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the page becomes visible, but only once the view exists.
        if (viewCreated && isVisibleToUser) {
            currentPage = 1;
            loadOrders(orderStatus, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        loadOrders(orderStatus, false);
    }

    private void loadOrders(int orderStatus, boolean loadMore) {
        OrderlistQuery query = new OrderlistQuery();
        query.currentPage = currentPage;
        query.pageSize = 9;
        // The user id is read from UserPreference at request time, so each request reflects the
        // current login.
        query.cusId = UserPreference.getInstance().getUserId();
        query.orderStatus = orderStatus;

        BaseRequest<OrderlistQuery> request = new BaseRequest<>(query);
        request.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("cusOrder/list",
                request, OrderlistResponse.class, new ApiCallbackBase<OrderlistResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(OrderlistResponse data) {
                        handleOrders(data);
                    }

                    public void handleOrders(OrderlistResponse orders) {
                        if (loadMore) {
                            binding.list.setLoading(false);
                            // An empty page leaves currentPage unchanged, so the next load-more
                            // asks for the same page again. Example: after a refresh has set it to
                            // 2, a load-more returning 9 orders moves it to 3.
                            if (orders.size > 0) {
                                currentPage++;
                                adapter.addData(orders.list);
                                adapter.refreshList();
                            }
                        } else {
                            // Set directly to 2 rather than incremented, because every refresh
                            // path requests page 1.
                            currentPage = 2;
                            adapter.setData(orders.list);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Shows the empty state for refresh failures; a load-more failure keeps
                        // the loaded rows and only ends the loading state.
                        if (loadMore) {
                            binding.list.setLoading(false);
                        } else {
                            binding.list.showEmpty();
                        }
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
}
