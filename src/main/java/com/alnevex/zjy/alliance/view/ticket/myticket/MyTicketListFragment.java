/*
 * Shows one page of the ticket list. It loads the signed-in user's orders for one status code and
 * opens the matching detail screen when a row is tapped. The status code comes in through
 * newInstance's arguments and is read in onActivityCreated, along with the list and listener
 * setup. loadTickets runs on every onStart, so the page reloads each time it becomes visible, and
 * it also runs when the offline view is tapped. Results go to handleTickets, which shows the empty
 * state when the list is null or empty and hands the list to the adapter.
 */
package com.alnevex.zjy.alliance.view.ticket.myticket;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.FragmentMyTicketListBinding;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.BoatOrderListQuery;
import com.alnevex.zjy.alliance.api.response.ticket.BoatOrderInfoResponse;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MyTicketListFragment extends BaseFragment {

    private FragmentMyTicketListBinding binding;
    /**
     * The status filter sent as query.status, set by the host activity to 1, 2 or 0.
     */
    private int type;
    private MyTicketAdapter adapter;


    public static MyTicketListFragment newInstance(int type) {
        MyTicketListFragment fragment = new MyTicketListFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle so that the value survives the fragment being recreated by
        // the system.
        bundle.putInt("ticket_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_my_ticket_list,null,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: setupRecyclerView creates the adapter that setupListeners then registers
        // on.
        readTypeArgument();
        setupRecyclerView();
        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onActivityCreated, so the adapter already exists when the results
        // arrive.
        loadTickets();
    }

    private void readTypeArgument() {
        // Falls back to 0 if the argument is missing.
        type = getArguments().getInt("ticket_type", 0);
    }

    private void setupRecyclerView() {
        binding.clvList.getmRecycler().setDivider(null);
        adapter = new MyTicketAdapter(binding.clvList.getmRecycler(), activity);
        binding.clvList.setAdapter(adapter);
    }

    private void setupListeners() {
        adapter.setTicketClickListener((index, item) -> {
            // Maps order status to a detail screen mode: closed gives 3, pending payment 5, status
            // 2 gives 0 and cancelled 1. Statuses 4 to 8 all give 2, and unknown codes open
            // nothing.
            switch (item.orderstatus) {
                case -1://订单关闭
                    TicketDetailActivity.start(activity, 3, item.orderid);
                    break;
                case 1://待付款
                    TicketDetailActivity.start(activity, 5, item.orderid);
                    break;
                case 2:
                    TicketDetailActivity.start(activity, 0, item.orderid);
                    break;
                case 3:
                    TicketDetailActivity.start(activity, 1, item.orderid);//已取消
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    TicketDetailActivity.start(activity, 2, item.orderid);
                    break;
                default:
                    break;
            }
        });
        // Wired only when the list provides an offline view; tapping it sends the same query
        // again.
        if (binding.clvList.getmOffNetWorkView() != null) {
            binding.clvList.getmOffNetWorkView().setOnClickListener(v -> loadTickets());
        }
    }


    private void loadTickets() {
        BoatOrderListQuery query = new BoatOrderListQuery();
        query.userId = UserPreference.getInstance().getUserId();
        query.status = type;
        // The request is signed only after userId and status have been filled in.
        BaseRequest<BoatOrderListQuery> request = new BaseRequest<>(query);
        request.sign(Application.getInstance());
        // This local type hides the type field, whose value was already copied into query.status.
        // The TypeToken makes the client parse the body as a list of BoatOrderInfoResponse.
        Type type = new TypeToken<List<BoatOrderInfoResponse>>() {
        }.getType();
        AllianceHttpClient
                .getInstance()
                .requestWithType("order/findOrderByUserId", request, type, new ApiCallbackBase() {

                    @Override
                    public void onStart() {
                        binding.clvList.showLoading();
                    }
                    @Override
                    public void onSuccess(Object response) {
                        handleTickets((List) response);
                    }

                    @Override
                    public void onError(Exception error) {
                        binding.clvList.showOffNetWork();
                    }

                    @Override
                    public void onFinish() {}

                    @Override
                    public boolean onNetworkOff() {
                        binding.clvList.showOffNetWork();
                        return false;
                    }
                });
    }

    private void handleTickets(List<BoatOrderInfoResponse> tickets) {
        // A null or empty result shows the empty state, and the same list is then still passed to
        // the adapter.
        if (tickets == null || tickets.size() == 0) {
            binding.clvList.showEmpty();
        }
        adapter.setData(tickets);
    }
}
