/*
 * Builds the ship ticket screen: day and night session tabs, a date chosen in a calendar dialog, a
 * wharf chosen in a picker dialog, and shortcuts that start other ticket activities. onCreateView
 * wires the listeners, sets today's date and the night tab as defaults, sets up the ad pager, then
 * requests the wharf list and the hot ship list. The wharf response builds the picker dialog, and
 * the hot ship response adds one tile per ship. The search button sends the selected date, the
 * shown wharf text and the session code to the ticket list screen.
 */
package com.alnevex.zjy.alliance.view.main;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.FragmentTicketBinding;
import com.alnevex.zjy.alliance.binding.HotShipBinding;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.request.WharfListQuery;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.response.WharfListResponse;
import com.alnevex.zjy.alliance.api.response.ticket.HopShipResponse;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.ticket.charteredShip.CharteredShipActivity;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeHotTicketListActivity;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeShipTicketActivity;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeShipTicketListActivity;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdItem;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdLoadAdapter;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.DotHintView;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDate;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDialogFragment;
import com.alnevex.zjy.alliance.widget.calendar.CalendarUtils;
import com.alnevex.zjy.alliance.widget.iosstylepicker.DataPickerDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketFragment extends BaseFragment {

    private FragmentTicketBinding binding;

    private final int modeAll = 0;
    private final int modeDay = 1;
    /**
     * Session code sent with a search: switchSession sets 1 for the day tab and 2 for the night
     * tab, and the field starts at 2.
     */
    private int session = 2;
    /**
     * Built by the first wharf list response and null until then, so taps on the wharf field do
     * nothing before that response arrives.
     */
    private Dialog cityPickerDialog;
    /**
     * Date sent with a search; set to today in onCreateView and replaced whenever the calendar
     * dialog reports a selection.
     */
    private CalendarDate selectedDate;
    private CalendarDialogFragment calendarDialog;

    public static TicketFragment newInstance() {
        Bundle args = new Bundle();
        TicketFragment fragment = new TicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every listener, default and callback below reaches views through this binding, so it is
        // assigned first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket, container, false);
        calendarDialog = CalendarDialogFragment.newInstance();

        binding.dayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switchSession compares the id with R.id.day_rela and R.id.night_rela; any other
                // id leaves the tabs and the session unchanged.
                switchSession(v.getId());
            }
        });


        binding.nightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSession(v.getId());
            }
        });

        binding.meizhouImage.setOnClickListener(v -> {
            // Type 2 with a place name; the hot ship tiles further down use type 1 with a ship's
            // name.
            ExchangeHotTicketListActivity.start(getContext(), 2, "梅州");
        });

        binding.conghuaImage.setOnClickListener(v -> {
            ExchangeHotTicketListActivity.start(getContext(), 2, "从化");
        });

        binding.dateLinear.setOnClickListener(view -> {
            // Reuses the one calendar dialog created above; its selection listener updates
            // selectedDate and the date text.
            calendarDialog.show(activity.getSupportFragmentManager(), CalendarDialogFragment.class.getName());
        });

        binding.wharfNameLinear.setOnClickListener(view -> {
            // The null check covers taps before the wharf list has loaded or when that request
            // failed.
            if (cityPickerDialog != null) {
                cityPickerDialog.show();
            }
        });

        binding.exchangeShipTicketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeShipTicketActivity.start(getContext());
            }
        });

        binding.searchText.setOnClickListener(view -> {
            // The date is sent in the same toString form shown in currentDayText, and the wharf is
            // whatever text the wharf view holds, which the picker sets on each selection.
            ExchangeShipTicketListActivity.start(getContext(), selectedDate.toString(), binding.wharfNameText.getText().toString(), session);
        });

        binding.unionTicketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeShipTicketListActivity.startByType(getContext(), 2);
            }
        });

        binding.charteredShipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharteredShipActivity.launch(getContext());
            }
        });

        //Init data
        calendarDialog.setSelectionListener(new CalendarDialogFragment.CalendarSelectionListener() {
            @Override
            public void onDateSelected(CalendarDate date) {
                // The chosen date is kept for the search and shown at once; onDateChanged is
                // ignored.
                selectedDate = date;
                binding.currentDayText.setText(date.toString());
            }

            @Override
            public void onDateChanged(CalendarDate date) {

            }
        });
        // Defaults are applied after the listeners are attached: today's date, then the night tab
        // through the same path a tap takes.
        selectedDate = CalendarUtils.getToday();
        binding.currentDayText.setText(selectedDate.toString());
        switchSession(binding.nightRelative.getId());

        // A single empty AdItem is handed to the pager, so setupAds adds no dot indicator.
        List<AdItem> advList = new ArrayList<>();
        advList.add(new AdItem());
        setupAds(advList);

        // The wharf picker and the hot ship tiles appear only once these responses reach their
        // onSuccess callbacks.
        loadWharfs();
        loadHotShips();

        return binding.getRoot();

    }

    private void loadHotShips() {
        // The hot ship request has no body data and is signed with the context before it is sent.
        BaseRequest<Void> request = new BaseRequest<>(null);
        request.sign(getContext());
        // The Gson TypeToken keeps the generic List type so the response is parsed into
        // HopShipResponse objects.
        Type reType = new TypeToken<List<HopShipResponse>>() {
        }.getType();
        AllianceHttpClient.getInstance().requestWithType("boatType/hot", request, reType, new ApiCallbackBase<List<HopShipResponse>>() {
            @Override
            public void onSuccess(List<HopShipResponse> hopShipResponses) {
                bindHotShips(hopShipResponses);
            }

            @Override
            public void onStart() {

            }

            private void bindHotShips(List<HopShipResponse> responses) {
                // Returns early when the fragment has no context, since inflation and Glide both
                // need one.
                if (getContext() == null) {
                    return;
                }
                for (int i = 0; i < responses.size(); i++) {
                    final HopShipResponse response = responses.get(i);
                    // Inflated without a parent and then appended to hotShipLayout, so each
                    // response adds tiles after any already present.
                    HotShipBinding shipBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_hot_ship, null, false);
                    shipBinding.titleText.setText(response.name);
                    Glide.with(getContext()).load(response.phoneImage).placeholder(R.drawable.img_default).error(R.drawable.img_default).into(shipBinding.imageView);
                    binding.hotShipLayout.addView(shipBinding.getRoot());
                    // response is final per iteration, so each tile opens the hot ticket list with
                    // type 1 for its own ship's name.
                    shipBinding.getRoot().setOnClickListener(v -> {
                        ExchangeHotTicketListActivity.start(getContext(), 1, response.name);
                    });
                }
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

    private void loadWharfs() {
        WharfListQuery query = new WharfListQuery();
        // Wharfs are queried for the current date formatted as year-month-day.
        query.classDate = CommonUtils.formatTime(new Date(), "yyyy-MM-dd");
        BaseRequest<WharfListQuery> request = new BaseRequest<>(query);
        Type reType = new TypeToken<List<WharfListResponse>>() {
        }.getType();
        request.sign(getContext());
        AllianceHttpClient.getInstance().requestWithType("wharf/list", request, reType, new ApiCallbackBase<List<WharfListResponse>>() {
            @Override
            public void onSuccess(List<WharfListResponse> wharfListResponses) {
                bindWharfs(wharfListResponses);
            }

            @Override
            public void onStart() {

            }

            private void bindWharfs(List<WharfListResponse> responses) {
                // Only the first response builds the picker; later responses leave the existing
                // dialog and its list unchanged.
                if (cityPickerDialog == null) {
                    // The all-wharfs entry sits at position 0, which is also the initial
                    // selection, so wharf names start at position 1; e.g. two wharfs give three
                    // rows.
                    List<String> portsList = new ArrayList<>();
                    portsList.add("全部码头");
                    for (int i = 0; i < responses.size(); i++) {
                        portsList.add(responses.get(i).wharfName);
                    }

                    DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getContext());
                    cityPickerDialog = builder.setData(portsList).setSelection(0).setCanel("取消").setTitle("码头").setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                        @Override
                        public void onDataSelected(String data, int position) {
                            // The chosen text, including the all-wharfs entry, becomes the wharf
                            // value that the search sends.
                            binding.wharfNameText.setText(data);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).create();
                }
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

    private void switchSession(int resId) {
        switch (resId) {

            case R.id.day_rela: {
                // Day tab: selects the title and the day tab text, shows the day underline, hides
                // the night one and sets session 1.
                binding.ticketTitleText.setSelected(true);
                binding.tabDayTitleText.setSelected(true);
                binding.tabDayLine.setVisibility(View.VISIBLE);
                binding.tabNightLine.setVisibility(View.INVISIBLE);
                binding.ticketSubtitleText.setSelected(false);
                binding.tabNightTitleText.setSelected(false);
                session = 1;
                break;
            }
            case R.id.night_rela: {
                // Night tab mirrors the day case: the subtitle and night text are selected, only
                // the night underline shows, and session becomes 2.
                binding.ticketTitleText.setSelected(false);
                binding.tabDayTitleText.setSelected(false);
                binding.tabDayLine.setVisibility(View.INVISIBLE);
                binding.tabNightLine.setVisibility(View.VISIBLE);
                binding.ticketSubtitleText.setSelected(true);
                binding.tabNightTitleText.setSelected(true);
                session = 2;
                break;
            }


            default:
                break;
        }
    }

    private void setupAds(List<AdItem> ads) {
        binding.adRollPager.setPlayDelay(2000);
        // The adapter gets the pager and the ad list; the shared no-op listener is set before the
        // adapter is attached to the pager.
        AdLoadAdapter adapter = new AdLoadAdapter(binding.adRollPager, ads, getContext());
        adapter.setListener(NoOpAdListener.NO_OP_LISTENER);
        binding.adRollPager.setAdapter(adapter);
        // Dots are only added for two or more ads, so the single item passed from onCreateView
        // shows none.
        if (ads.size() >= 2)
            binding.adRollPager.setHintView(new DotHintView(getContext(), Color.WHITE, getResources().getColor(R.color.color_7fffffff)));
    }
}
