/*
 * Lists ship classes for one hot route or one city on a chosen day, optionally sorted by departure
 * time or price. Every change of date or sort order updates the fields and then calls
 * loadHotClasses. That method builds a signed query from the fields, posts it to
 * boatclass/hotOrCityClass and fills ShipFlightAdapter, or shows an empty or offline state.
 * Tapping a class opens BuyTicketListActivity with it. Dates change through the calendar dialog
 * and the previous and next buttons, and previous stops at today.
 */
package com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.HotOrCityClassQuery;
import com.alnevex.zjy.alliance.api.response.ticket.HotOrCityClassResponse;
import com.alnevex.zjy.alliance.binding.ExchangeHotTicketListActivityBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.BuyTicketListActivity;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDate;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDialogFragment;
import com.alnevex.zjy.alliance.widget.calendar.CalendarUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class ExchangeHotTicketListActivity extends AppActivity {

    private ExchangeHotTicketListActivityBinding binding;

    private CalendarDate selectedDate;
    private CalendarDialogFragment calendarDialog;
    private ShipFlightAdapter adapter;
    private ColorStateList selectedDateColor;
    private ColorStateList unselectedDateColor;
    /**
     * Picks the query field that receives queryName: 1 fills boatTypeName, 2 fills cityName, and
     * any other value fills neither.
     */
    private int queryType; //1为热门线路，2为热门城市
    private String queryName;//按城市或者热门路线查询的参数城市名或热门线路名
    /**
     * After any sort click at most one of priceSort and timeSort is non-zero, because each click
     * handler zeroes the other. The list starts sorted by time ascending.
     */
    private int priceSort = 0; //0 不排序 1 升序 2 降序
    private int timeSort = 1; //0 不排序 1 升序 2 降序
    /**
     * Day sent to the server in yyyy-MM-dd form. It starts as today and is recomputed from
     * selectedDate on every date change.
     */
    private String classDate = CommonUtils.formatTime(new Date(), "yyyy-MM-dd");

    public static void start (Context context, int queryType, String queryName){
        Intent intent = new Intent(context, ExchangeHotTicketListActivity.class);
        intent.putExtra("intent_exchange_hot_query_type", queryType);
        intent.putExtra("intent_exchange_hot_query_name", queryName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_exchange_hot_ticket_list);
        setTitleWithColor("购票", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);
        // Without a query type extra the screen falls back to 1, the route query.
        queryType = getIntent().getIntExtra("intent_exchange_hot_query_type", 1);
        queryName = getIntent().getStringExtra("intent_exchange_hot_query_name");
        selectedDateColor = getResources().getColorStateList(R.color.color_2fcba9);
        unselectedDateColor = getResources().getColorStateList(R.color.color_888888);
        initViews();
        bindListeners();
    }

    private void initViews() {

        selectedDate = CalendarUtils.getToday();
        binding.tvExchangeHotDate.setText(selectedDate.getMonth() + "月" +
                selectedDate.getDay() + "日 " + selectedDate.getDayLabel(classDate));


        calendarDialog = CalendarDialogFragment.newInstance();

        loadHotClasses();

        adapter = new ShipFlightAdapter(binding.listviewShipHot.getmRecycler(), this);
        binding.listviewShipHot.setAdapter(adapter);
        binding.listviewShipHot.getmRecycler().setDivider(getResources().getDrawable(R.drawable.drawable_divider_color));
        binding.listviewShipHot.getmRecycler().setDividerHeight(20);

    }

    private void bindListeners() {
        adapter.setItemClickListener(new ShipFlightAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HotOrCityClassResponse model) {
                BuyTicketListActivity.startWithHotClass(ExchangeHotTicketListActivity.this, model);
            }
        });

        binding.layoutHotTimeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceSort = 0;
                binding.imageHotPriceFilter.setBackgroundResource(R.drawable.up_down);
                // Example: from the default timeSort 1, a tap gives 2 and the next gives 1 again.
                // After a price tap has set timeSort to 0, a time tap sets it to 1. Price sorting
                // is cleared and its icon reset in every case.
                if (timeSort == 0|| timeSort==2) { //原来是不排序和降序现在需要变为升序
                    timeSort = 1;
                    binding.imageHotTimeFilter.setBackgroundResource(R.drawable.down_up_select);
                } else if (timeSort == 1){ //原来是升序现在需要变为降序
                    timeSort = 2;
                    binding.imageHotTimeFilter.setBackgroundResource(R.drawable.up_down_select);
                }
                loadHotClasses();
            }
        });

        binding.layoutHotPriceFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the time filter: price goes from 0 to 1 and then toggles between 1 and
                // 2, while time sorting is cleared.
                timeSort = 0;
                binding.imageHotTimeFilter.setBackgroundResource(R.drawable.up_down);
                if (priceSort == 0|| priceSort ==2) { //原来是不排序和降序现在需要变为升序
                    priceSort = 1;
                    binding.imageHotPriceFilter.setBackgroundResource(R.drawable.down_up_select);
                } else if (priceSort ==1){ //原来是升序转为降序
                    priceSort = 2;
                    binding.imageHotPriceFilter.setBackgroundResource(R.drawable.up_down_select);
                }
                loadHotClasses();
            }
        });

        binding.layoutExchangeHotDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarDialog.showWithDate(getSupportFragmentManager(), CalendarDialogFragment.class.getName(), selectedDate);
            }
        });

        calendarDialog.setSelectionListener(new CalendarDialogFragment.CalendarSelectionListener() {
            @Override
            public void onDateSelected(CalendarDate date) {
                selectedDate = date;
                // The header gets the unselected colour for today and the selected colour for any
                // other day.
                if (selectedDate.equals(CalendarUtils.getToday())) {
                    binding.tvHeader.setTextColor(unselectedDateColor);
                } else {
                    binding.tvHeader.setTextColor(selectedDateColor);
                }
                // formatDateString reads CalendarDate.toString() with the yyyy/MM/dd pattern and
                // rewrites it in the yyyy-MM-dd form the query uses.
                classDate = CommonUtils.formatDateString(selectedDate.toString(),"yyyy/MM/dd","yyyy-MM-dd");
                binding.tvExchangeHotDate.setText(selectedDate.getMonth() + "月" +
                        selectedDate.getDay() + "日 " + selectedDate.getDayLabel(classDate));
                loadHotClasses();
            }

            @Override
            public void onDateChanged(CalendarDate date) {

            }
        });

        binding.layoutExchangeHotDatePrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On today the button does nothing, so this button never moves before today.
                // Reaching today resets the header colour.
                if (!selectedDate.equals(CalendarUtils.getToday())) {
                    selectedDate = CalendarUtils.getPreviousDay(selectedDate);
                    if (selectedDate.equals(CalendarUtils.getToday())) {
                        binding.tvHeader.setTextColor(unselectedDateColor);
                    }
                    classDate = CommonUtils.formatDateString(selectedDate.toString(),"yyyy/MM/dd","yyyy-MM-dd");
                    binding.tvExchangeHotDate.setText(selectedDate.getMonth() + "月" +
                            selectedDate.getDay() + "日 " + selectedDate.getDayLabel(classDate));
                    loadHotClasses();
                }
            }
        });

        binding.layoutExchangeHotDateNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound: each tap moves one day forward, and any day after today gets the
                // selected header colour.
                selectedDate = CalendarUtils.getNextDay(selectedDate);
                binding.tvHeader.setTextColor(selectedDateColor);
                classDate = CommonUtils.formatDateString(selectedDate.toString(),"yyyy/MM/dd","yyyy-MM-dd");
                binding.tvExchangeHotDate.setText(selectedDate.getMonth() + "月" +
                        selectedDate.getDay() + "日 " + selectedDate.getDayLabel(classDate));
                loadHotClasses();
            }
        });


    }

    private void loadHotClasses(){
        HotOrCityClassQuery query = new HotOrCityClassQuery();
        if (queryType == 1) {
            query.boatTypeName = queryName;
        } else if (queryType == 2) {
            query.cityName = queryName;
        }
        query.classDate = classDate;
        // A sort of 0 is never copied into the query, so the request carries at most the one
        // active sort field.
        if(priceSort>0){
            query.priceSort = priceSort;
        }
        if(timeSort>0){
            query.timeSort = timeSort;
        }

        BaseRequest request =new BaseRequest(query);
        // The TypeToken keeps the generic List type, so the client can parse the response array
        // into HotOrCityClassResponse items; onSuccess casts the result back to that list.
        Type responseType = new TypeToken<List<HotOrCityClassResponse>>(){}.getType();
        request.sign(mContext);
        AllianceHttpClient.getInstance().requestWithType("boatclass/hotOrCityClass", request, responseType, new ApiCallbackBase() {
            @Override
            public void onSuccess(Object o) {
                showClasses((List<HotOrCityClassResponse>)o);
            }

            @Override
            public void onStart() {

            }

            public void showClasses(List<HotOrCityClassResponse> models) {
                // A non-empty result replaces the adapter data. An empty one clears the old rows
                // before showing the empty view, so classes from a previous query do not linger.
                if(models.size()>0){
                    adapter.setData(models);
                }else{
                    adapter.clear();
                    binding.listviewShipHot.showEmpty();
                }

            }


            @Override
            public void onError(Exception e) {
                // Errors go to handleError, and then the list shows its offline state, as it also
                // does when the network is off.
                handleError(e);
                binding.listviewShipHot.showOffNetWork();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                binding.listviewShipHot.showOffNetWork();
                return false;
            }
        });

    }
}
