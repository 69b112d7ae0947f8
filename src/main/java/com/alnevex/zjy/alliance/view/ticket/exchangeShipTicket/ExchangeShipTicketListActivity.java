/*
 * Lists the boat sailings for one day and lets the user filter them by wharf and sort them by time
 * or price. Choosing a sailing opens the purchase screen. Each static starter puts a mode int in
 * the intent, and onCreate turns that mode into a class type, a start date and a wharf, which it
 * copies into the shared query. onCreate then builds the views before binding listeners, because
 * bindListeners uses the adapter and calendar dialog that initViews creates. Every filter, sort or
 * date change edits that query and calls loadBoatclassList. That method copies only the fields in
 * use into a fresh signed request, then fills the list or shows the empty or offline state.
 */
package com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketListActivityBinding;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.request.BoatclassListQuery;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.response.BoatclassListResponse;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.util.GuideHelper;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.BuyTicketListActivity;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDate;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDialogFragment;
import com.alnevex.zjy.alliance.widget.calendar.CalendarUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class ExchangeShipTicketListActivity extends AppActivity {
    private ExchangeShipTicketListActivityBinding binding;

    private ShipFlightAdapter2 shipAdapter;
    private CalendarDialogFragment calendarDialog;
    private CalendarDate selectedDate;
    private ColorStateList selectedColor;
    private ColorStateList unselectedColor;
    private ImageView helpImageView;
    /**
     * Guide pages shown in array order; helpIndex is the page currently on screen and only moves
     * forward.
     */
    private int[] helpImages = {R.drawable.help1, R.drawable.help2};
    private int helpIndex = 0;

    private SiteSelectorFragment siteSelector;

    /**
     * Holds the live filter and sort state for the whole screen; loadBoatclassList never sends it
     * as is but copies selected fields out of it.
     */
    private BoatclassListQuery query = new BoatclassListQuery();
    /**
     * Rows last picked in the site selector, passed back to each new selector so it reopens with
     * the same rows highlighted.
     */
    private int wharfPosition = 0;
    private int wharfSubPosition = 0;
    private String classDate;
    private int classType;
    private String wharfName;
    /**
     * Starts empty and is replaced only in mode 1; a non-empty value sends a selected sailing to
     * startWithZybCode and is added to every list request.
     */
    private String zybCode = "";
    /**
     * Modes 1, 2 and 3 are handled in onCreate; any other value leaves classType, classDate and
     * wharfName unset.
     */
    private int ticketType;

    /**
     * Always opens in mode 3; classDate must be in yyyy/MM/dd form, since onCreate converts it
     * from that pattern to yyyy-MM-dd.
     */
    public static void start(Context context, String classDate, String wharfName, int classType) {
        Intent intent = new Intent(context, ExchangeShipTicketListActivity.class);
        intent.putExtra("intent_exchange_ticket_begin_time", classDate);
        intent.putExtra("intent_exchange_ticket_begin_wharf", wharfName);
        intent.putExtra("intent_exchange_ticket_class_type", classType);
        intent.putExtra("intent_exchange_ticket_type", 3);
        context.startActivity(intent);
    }

    /**
     * The type is passed through unchanged, and onCreate reads the code back only when the type is
     * 1.
     */
    public static void startWithZybCode(Context context, int type, String zybCode) {
        Intent intent = new Intent(context, ExchangeShipTicketListActivity.class);
        intent.putExtra("intent_exchange_ticket_type", type);
        intent.putExtra("intent_exchange_ticket_zyb_code", zybCode);
        context.startActivity(intent);
    }

    public static void startByType(Context context, int type) {
        Intent intent = new Intent(context, ExchangeShipTicketListActivity.class);
        intent.putExtra("intent_exchange_ticket_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_exchange_ship_ticket_list);

        //获取Type,设置标题,类型
        ticketType = getIntent().getIntExtra("intent_exchange_ticket_type", 0);
        // Modes 1 and 2 always start on today's date with every wharf and a fixed class type; mode
        // 3 takes the date, wharf and class type from the extras, with class type defaulting to 1.
        if (ticketType == 1) {
            setTitleWithColor("团购兑票", 2);
            // Only mode 1 shows this title layout.
            binding.layoutExchangeTicketTitle.setVisibility(View.VISIBLE);
            zybCode = getIntent().getStringExtra("intent_exchange_ticket_zyb_code");

            classType = 4;
            classDate = CommonUtils.formatTime(new Date(), "yyyy-MM-dd");
            wharfName = "全部码头";
        } else if (ticketType == 2) {
            setTitleWithColor("联票", 2);

            classType = 3;
            classDate = CommonUtils.formatTime(new Date(), "yyyy-MM-dd");
            wharfName = "全部码头";
        } else if (ticketType == 3) {
            setTitleWithColor("购票", 2);

            classDate = CommonUtils.formatDateString(getIntent().getStringExtra("intent_exchange_ticket_begin_time"),
                    "yyyy/MM/dd", "yyyy-MM-dd");
            wharfName = getIntent().getStringExtra("intent_exchange_ticket_begin_wharf");
            classType = getIntent().getIntExtra("intent_exchange_ticket_class_type", 1);
        }

        // The date header uses unselectedColor when the shown day is today and selectedColor on
        // any other day; every date handler below keeps to this rule.
        selectedColor = getResources().getColorStateList(R.color.color_2fcba9);
        unselectedColor = getResources().getColorStateList(R.color.color_888888);

        // The query must be filled before initViews, which parses classDate from it and triggers
        // the first load; the list starts with time sort 1 and no price sort.
        query.classType = classType;
        query.classDate = classDate;
        query.wharfType = 1;
        query.wharfName = wharfName;
        query.priceSort = 0;
        query.timeSort = 1;

        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);

        initViews();
        bindListeners();

        // The filter runs on each tap of the guide: while a later page exists it shows that page
        // and returns false, and on the last page it returns true. With two pages, the first tap
        // shows the second image and the second tap returns true. The returned view can be null,
        // so every use is guarded.
        helpImageView = (ImageView) GuideHelper.showOnceWithFilter(this, binding.viewStubProxy.getViewStub(), view -> {
            if (helpImageView != null && helpIndex < helpImages.length - 1) {
                helpImageView.setImageResource(helpImages[++helpIndex]);
                return false;
            }
            return true;
        });
        // Shows the first guide page when the guide view was returned.
        if (helpImageView != null) {
            helpImageView.setImageResource(helpImages[helpIndex]);
        }
    }

    private void initViews() {
        // classDate is in yyyy-MM-dd form here, so it is split on "-".
        selectedDate = CalendarDate.parse(query.classDate, "-");

        if (selectedDate.equals(CalendarUtils.getToday())) {
            binding.tvHeader.setTextColor(unselectedColor);
        } else {
            binding.tvHeader.setTextColor(selectedColor);
        }
        // Label reads month月day日 followed by the day label that CalendarDate derives from the
        // query date.
        binding.tvExchangeTicketDate.setText(selectedDate.getMonth() + "月" + selectedDate.getDay() + "日 " + selectedDate.getDayLabel(query.classDate));

        calendarDialog = CalendarDialogFragment.newInstance();

        // The adapter has to exist before loadBoatclassList, because the request callback writes
        // rows into it.
        shipAdapter = new ShipFlightAdapter2(binding.listviewShipTicket.getmRecycler(), this);
        binding.listviewShipTicket.setAdapter(shipAdapter);

        loadBoatclassList();

        binding.listviewShipTicket.getmRecycler().setDivider(getResources().getDrawable(R.drawable.drawable_divider_color));
        binding.listviewShipTicket.getmRecycler().setDividerHeight(20);
    }

    /**
     * Must run after initViews, since shipAdapter and calendarDialog are null until then.
     */
    private void bindListeners() {
        // Tapping the offline view retries the request with the current query.
        binding.listviewShipTicket.getmOffNetWorkView().setOnClickListener(v -> loadBoatclassList());
        shipAdapter.setShipSelectListener(new ShipFlightAdapter2.OnShipSelectListener() {
            @Override
            public void onShipSelected(BoatclassListResponse shipFlight) {
                // With no code, the choice goes to the ordinary purchase path, marked as a union
                // ticket only when classType is 3.
                if (!zybCode.equals("")) {
                    BuyTicketListActivity.startWithZybCode(ExchangeShipTicketListActivity.this, shipFlight, zybCode);
                } else {
                    // class type 3 is the union ticket
                    BuyTicketListActivity.startWithUnionTicket(ExchangeShipTicketListActivity.this, shipFlight, classType == 3);
                }
            }
        });

        binding.layoutSiteFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSiteSelector();
            }
        });

        // Time sort turns off price sort and resets the price icon, then toggles timeSort between
        // 1 and 2; coming from 0 it starts at 1. Example: 1 → tap → 2 → tap → 1. The price handler
        // mirrors this, so at most one sort is active.
        binding.layoutTimeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.priceSort = 0;
                binding.imagePriceFilter.setBackgroundResource(R.drawable.up_down);

                if (query.timeSort == 0 || query.timeSort == 2) {
                    query.timeSort = 1;
                    binding.imageTimeFilter.setBackgroundResource(R.drawable.down_up_select);
                } else if (query.timeSort == 1) {
                    query.timeSort = 2;
                    binding.imageTimeFilter.setBackgroundResource(R.drawable.up_down_select);
                }

                loadBoatclassList();
            }
        });

        binding.layoutPriceFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.timeSort = 0;
                binding.imageTimeFilter.setBackgroundResource(R.drawable.up_down);

                if (query.priceSort == 0 || query.priceSort == 2) {
                    query.priceSort = 1;
                    binding.imagePriceFilter.setBackgroundResource(R.drawable.down_up_select);
                } else if (query.priceSort == 1) {
                    query.priceSort = 2;
                    binding.imagePriceFilter.setBackgroundResource(R.drawable.up_down_select);
                }

                loadBoatclassList();
            }
        });

        binding.layoutExchangeTicketDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calendar preselected on the day currently shown.
                calendarDialog.showWithDate(getSupportFragmentManager(), CalendarDialogFragment.class.getName(), selectedDate);
            }
        });

        calendarDialog.setSelectionListener(new CalendarDialogFragment.CalendarSelectionListener() {
            @Override
            public void onDateSelected(CalendarDate date) {
                selectedDate = date;
                if (selectedDate.equals(CalendarUtils.getToday())) {
                    binding.tvHeader.setTextColor(unselectedColor);
                } else {
                    binding.tvHeader.setTextColor(selectedColor);
                }
                // selectedDate.toString() is read as yyyy/MM/dd and converted to the yyyy-MM-dd
                // form the query and day label use.
                query.classDate = CommonUtils.formatDateString(selectedDate.toString(), "yyyy/MM/dd", "yyyy-MM-dd");
                binding.tvExchangeTicketDate.setText(selectedDate.getMonth() + "月" + selectedDate.getDay() + "日 " + selectedDate.getDayLabel(query.classDate));
                loadBoatclassList();
            }

            @Override
            public void onDateChanged(CalendarDate date) {

            }
        });

        binding.layoutExchangeTicketDatePrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back stops at today: on today the tap does nothing. The header only
                // needs recolouring when the step lands on today, because any later day already
                // uses selectedColor.
                if (!selectedDate.equals(CalendarUtils.getToday())) {
                    selectedDate = CalendarUtils.getPreviousDay(selectedDate);
                    if (selectedDate.equals(CalendarUtils.getToday())) {
                        binding.tvHeader.setTextColor(unselectedColor);
                    }
                    query.classDate = CommonUtils.formatDateString(selectedDate.toString(), "yyyy/MM/dd", "yyyy-MM-dd");
                    binding.tvExchangeTicketDate.setText(selectedDate.getMonth() + "月" + selectedDate.getDay() + "日 " + selectedDate.getDayLabel(query.classDate));
                    loadBoatclassList();
                }
            }
        });

        binding.layoutExchangeTicketDateNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping forward has no upper bound and always sets selectedColor without
                // comparing to today.
                selectedDate = CalendarUtils.getNextDay(selectedDate);
                binding.tvHeader.setTextColor(selectedColor);
                query.classDate = CommonUtils.formatDateString(selectedDate.toString(), "yyyy/MM/dd", "yyyy-MM-dd");
                binding.tvExchangeTicketDate.setText(selectedDate.getMonth() + "月" + selectedDate.getDay() + "日 " + selectedDate.getDayLabel(query.classDate));
                loadBoatclassList();
            }
        });
    }

    private void showSiteSelector() {
        // A new fragment is made on each open and seeded with the stored positions. Its callback
        // stores the wharf name, the tab (as wharfType) and both positions, then reloads.
        siteSelector = SiteSelectorFragment.newInstance();
        siteSelector.setOnSiteSelectedListener((wharfName, wharfType, firstPos, secondPos) -> {
            query.wharfType = wharfType;
            query.wharfName = wharfName;
            wharfPosition = firstPos;
            wharfSubPosition = secondPos;
            loadBoatclassList();
        });
        siteSelector.setFirstPosition(wharfPosition);
        siteSelector.setSecondPosition(wharfSubPosition);
        siteSelector.show(getSupportFragmentManager(), SiteSelectorFragment.class.getName());
    }

    private void loadBoatclassList() {
        // A fresh query means every field not copied below keeps its default and is not sent as a
        // filter.
        BoatclassListQuery verifyQuery = new BoatclassListQuery();
        verifyQuery.classType = query.classType;
        verifyQuery.classDate = query.classDate;

        // "全部码头" means no wharf filter
        if (!query.wharfName.equals("全部码头")) {
            verifyQuery.wharfName = query.wharfName;
            verifyQuery.wharfType = query.wharfType;
        }
        if (query.priceSort > 0) {
            verifyQuery.priceSort = query.priceSort;
        }
        if (query.timeSort > 0) {
            verifyQuery.timeSort = query.timeSort;
        }
        // This checks for null as well as empty, unlike the direct equals call in the selection
        // listener.
        if (zybCode != null && !zybCode.equals("")) {
            verifyQuery.zybCode = zybCode;
        }

        BaseRequest<BoatclassListQuery> request = new BaseRequest<>(verifyQuery);
        // The type token lets the client parse the reply as List<BoatclassListResponse>, which
        // onSuccess then casts to.
        Type type = new TypeToken<List<BoatclassListResponse>>() {
        }.getType();
        // Signing happens after verifyQuery is fully filled.
        request.sign(mContext);
        AllianceHttpClient.getInstance().requestWithType("boatclass/list", request, type, new ApiCallbackBase() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                binding.listviewShipTicket.showOffNetWork();
                return false;
            }

            @Override
            public void onSuccess(Object data) {
                onListLoaded((List) data);
            }

            @Override
            public void onError(Exception ex) {
                handleError(ex);
                // After the error is handled, the offline view is shown so a tap on it can retry.
                binding.listviewShipTicket.showOffNetWork();
            }

            public void onListLoaded(List<BoatclassListResponse> datas) {
                // An empty reply also clears the adapter, so rows from the previous filter or date
                // are not left under the empty view.
                if (datas.size() > 0) {
                    shipAdapter.setData(datas);
                } else {
                    shipAdapter.clear();
                    binding.listviewShipTicket.showEmpty();
                }
            }
        });
    }
}
