/*
 * Bottom-sheet dialog where the user picks a wharf on a begin tab (1) or an end tab (2). Both tabs
 * share one list adapter, but each remembers its own highlighted row in firstPosition or
 * secondPosition. The list is fetched for today's date with an all-wharves entry put in front at
 * position 0. Callers seed both positions and a listener before show. Submit reports the wharf
 * name, the active tab and both positions, then closes; cancel closes without reporting.
 */
package com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ViewMenuSiteSelectBinding;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.request.WharfListQuery;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.response.WharfListResponse;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SiteSelectorFragment extends DialogFragment {
    /**
     * Cleared before each refill, so the all-wharves row sits first exactly once.
     */
    private List<WharfListResponse> wharfList = new ArrayList<>();
    private WharfAdapter siteAdapter;
    private OnSiteSelectedListener listener;

    private ColorStateList selectedColor;
    private ColorStateList unselectedColor;

    /**
     * The defaults mean "all wharves", which the activity treats as no wharf filter. Once the list
     * loads, the name is that of the highlighted row.
     */
    private String selectedWharfName = "全部码头";
    /**
     * Also reported to the caller, which stores it as the wharf type.
     */
    private int selectedTab = 1;
    /**
     * Both index into wharfList including the all-wharves row, so 0 means all wharves.
     */
    private int firstPosition = 0, secondPosition = 0;

    public static SiteSelectorFragment newInstance() {
        return new SiteSelectorFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog starts empty; its content is set in onStart.
        return new AlertDialog.Builder(getContext(), R.style.BottomDialogFragment)
                .setCancelable(true)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // onStart runs each time the dialog becomes visible, and each run builds a new content
        // view and sends a new wharf request.
        dialog.setContentView(createContentView());
        Window dialogWindow = dialog.getWindow();
        // Stretched to the screen width and anchored at the bottom.
        dialogWindow.getAttributes().width = CommonUtils.getScreenWidth(getContext());
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    private View createContentView() {
        ViewMenuSiteSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_menu_site_select, null, false);

        // Colours come from the host activity, so this needs the fragment to be attached.
        selectedColor = getActivity().getResources().getColorStateList(R.color.color_333333);
        unselectedColor = getActivity().getResources().getColorStateList(R.color.color_888888);

        // Switching tabs only restyles both tabs and moves the highlight to that tab's stored row.
        binding.layoutMenuBeginSite.setOnClickListener(v -> {
            selectedTab = 1;

            binding.viewLineBeginSite.setVisibility(View.VISIBLE);
            binding.viewLineEndSite.setVisibility(View.INVISIBLE);
            binding.layoutMenuBeginSite.setBackgroundResource(R.color.color_ffffff);
            binding.layoutMenuEndSite.setBackgroundResource(R.color.color_f2f2f2);
            binding.tvBeginSite.setTextColor(selectedColor);
            binding.tvEndSite.setTextColor(unselectedColor);

            siteAdapter.setSelectedPosition(firstPosition);
        });
        binding.layoutMenuEndSite.setOnClickListener(v -> {
            selectedTab = 2;

            binding.viewLineBeginSite.setVisibility(View.INVISIBLE);
            binding.viewLineEndSite.setVisibility(View.VISIBLE);
            binding.layoutMenuBeginSite.setBackgroundResource(R.color.color_f2f2f2);
            binding.layoutMenuEndSite.setBackgroundResource(R.color.color_ffffff);
            binding.tvBeginSite.setTextColor(unselectedColor);
            binding.tvEndSite.setTextColor(selectedColor);

            siteAdapter.setSelectedPosition(secondPosition);
        });

        siteAdapter = new WharfAdapter(binding.listviewSiteSelect.getmRecycler(), getContext());
        binding.listviewSiteSelect.setAdapter(siteAdapter);
        binding.listviewSiteSelect.getmRecycler().setDividerHeight(0);
        // The first highlight follows tab 1, matching the default selectedTab.
        siteAdapter.setSelectedPosition(firstPosition);
        siteAdapter.setWharfSelectListener(new WharfAdapter.OnWharfSelectListener() {
            @Override
            public void onWharfSelected(WharfListResponse wharf, int position) {
                // A row tap records its position for the active tab only, plus its name for
                // submit.
                if (selectedTab == 1) {
                    firstPosition = position;
                } else if (selectedTab == 2) {
                    secondPosition = position;
                }

                selectedWharfName = wharf.wharfName;
            }
        });

        WharfListQuery query = new WharfListQuery();
        // Wharves are always requested for today's date, whatever date the host screen shows.
        query.classDate = CommonUtils.formatTime(new Date(), "yyyy-MM-dd");
        BaseRequest<WharfListQuery> request = new BaseRequest<>(query);
        Type type = new TypeToken<List<WharfListResponse>>() {
        }.getType();
        request.sign(getContext());
        AllianceHttpClient.getInstance().requestWithType("wharf/list", request, type, new ApiCallbackBase() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                binding.listviewSiteSelect.showOffNetWork();
                return false;
            }

            @Override
            public void onSuccess(Object data) {
                onListLoaded((List) data);
            }

            @Override
            public void onError(Exception ex) {
                binding.listviewSiteSelect.showOffNetWork();
            }

            public void onListLoaded(List<WharfListResponse> datas) {
                // Example: three wharves from the server give four rows, so firstPosition 2
                // highlights the second server wharf.
                if (datas.size() > 0) {
                    WharfListResponse all = new WharfListResponse();
                    all.wharfName = "全部码头";
                    wharfList.clear();
                    wharfList.add(all);
                    wharfList.addAll(datas);
                    siteAdapter.setData(wharfList);
                    // Until a row is tapped, submit reports the wharf that the active tab highlights.
                    selectedWharfName = wharfList.get(selectedTab == 1 ? firstPosition : secondPosition).wharfName;
                } else {
                    // With no wharves, wharfList and selectedWharfName keep their earlier values.
                    binding.listviewSiteSelect.showEmpty();
                }
            }
        });

        binding.tvMenuCancel.setOnClickListener(v -> dismiss());
        binding.tvMenuSubmit.setOnClickListener(v -> {
            // The dialog closes whether or not a listener was set.
            if (listener != null) {
                listener.onSiteSelected(selectedWharfName, selectedTab, firstPosition, secondPosition);
            }

            dismiss();
        });

        return binding.getRoot();
    }

    public void setOnSiteSelectedListener(OnSiteSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Read when the content view is built, so set before show.
     */
    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public void setSecondPosition(int secondPosition) {
        this.secondPosition = secondPosition;
    }

    public interface OnSiteSelectedListener {
        void onSiteSelected(String wharf, int selectTab, int beginWharfPos, int endWharfPos);
    }
}
