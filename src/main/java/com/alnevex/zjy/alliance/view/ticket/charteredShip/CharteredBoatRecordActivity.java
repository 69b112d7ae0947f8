/*
 * Lists the current user's chartered-boat orders in a recycler that switches between loading, list
 * and off-network views. onCreate builds the adapter and the retry handler once, while onStart
 * requests boathire/findByUserId every time the screen becomes visible, so the list is fetched
 * again after returning from another screen. A successful reply goes to the adapter and shows the
 * list; an error or no network switches to the off-network view, and clicking that view repeats
 * the same request.
 */
package com.alnevex.zjy.alliance.view.ticket.charteredShip;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.CharteredBoatListQuery;
import com.alnevex.zjy.alliance.api.response.ticket.CharteredBoatOrderResponse;
import com.alnevex.zjy.alliance.binding.ActivityCharteredBoatRecordBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CharteredBoatRecordActivity extends AppActivity {

    public static void start(AppActivity context) {
        Intent starter = new Intent(context, CharteredBoatRecordActivity.class);
        context.startActivity(starter);
    }

    private ActivityCharteredBoatRecordBinding binding;

    private CharteredBoatRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chartered_boat_record);

        setupList();

        setupRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadRecords();
    }

    private void setupList() {
        setTitleWithColor("提交记录", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);

        // Puts 12dp between rows, converted to pixels for the recycler.
        binding.clvRecords.getmRecycler().setDividerHeight(CommonUtils.dp2px(this, 12.f));

        adapter = new CharteredBoatRecordAdapter(binding.clvRecords.getmRecycler(), this);

        binding.clvRecords.setAdapter(adapter);
    }

    private void setupRefresh() {
        // The off-network view may be null, so the retry handler is attached only when it exists.
        if(binding.clvRecords.getmOffNetWorkView() != null){
            binding.clvRecords.getmOffNetWorkView().setOnClickListener(view -> {
                loadRecords();
            });
        }
    }

    private void loadRecords() {

        CharteredBoatListQuery query = new CharteredBoatListQuery();
        // Only the stored user id is sent; signing uses the Application instance rather than the
        // activity.
        query.userId = UserPreference.getInstance().getUserId();

        BaseRequest<CharteredBoatListQuery> request = new BaseRequest<>(query);
        request.sign(Application.getInstance());

        Type type = new TypeToken<List<CharteredBoatOrderResponse>>(){}.getType();

        AllianceHttpClient.getInstance().requestWithType("boathire/findByUserId", request, type, new ApiCallbackBase<List<CharteredBoatOrderResponse>>() {
            @Override
            public void onSuccess(List<CharteredBoatOrderResponse> resp) {
                onRecordList(resp);
            }

            @Override
            public void onStart() {
                binding.clvRecords.showLoading();
            }

            @Override
            public void onError(Exception error) {
                binding.clvRecords.showOffNetWork();
            }

            // Hands the whole reply to the adapter's setData, then switches from the loading view
            // to the list.
            public void onRecordList(List<CharteredBoatOrderResponse> resp) {
                adapter.setData(resp);
                binding.clvRecords.showListView();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                binding.clvRecords.showOffNetWork();
                // Returns true after switching to the off-network view, unlike the detail screen's
                // network-off handlers, which return false.
                return true;
            }
        });
    }
}
