/*
 * Renders each HotOrCityClassResponse as one ListView row with begin and end wharf, times, run
 * time, route, boat name and lowest price, reusing the binding of a recycled view. The base class
 * is told that no item is enabled, and onItemClick does nothing, so the select-seat button is the
 * only way a row reports its item, through the listener given to setItemClickListener.
 */
package com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemShipFlightBinding;
import com.alnevex.zjy.alliance.api.response.ticket.HotOrCityClassResponse;
import com.alnevex.zjy.alliance.util.CommonUtils;

public class ShipFlightAdapter extends AbsListAdapter<HotOrCityClassResponse> {
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;

    public ShipFlightAdapter(ListView listView, Context context) {
        super(listView, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onItemClick(HotOrCityClassResponse item, int position, View view) {

    }

    @Override
    public boolean isItemEnabled(HotOrCityClassResponse item, Object tag) {
        return false;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent, Context context, HotOrCityClassResponse item) {
        ItemShipFlightBinding binding;
        // A new view is inflated without a parent, and a recycled view gives back the binding it
        // already holds.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_ship_flight, null, false);
        } else {
            binding = DataBindingUtil.getBinding(view);
        }

        binding.beginSiteText.setText(item.wharfName);
        binding.beginTimeText.setText(item.classTime);
        binding.endSiteText.setText(item.endWharfName);
        // Arrival is computed by adding runTime minutes to classTime through
        // CommonUtils.addMinutes, and the run time is shown in minutes.
        binding.endTimeText.setText(CommonUtils.addMinutes(item.classTime, item.runTime));
        binding.throughTimeText.setText(item.runTime + "分钟");
        binding.lineText.setText("航线: " + item.lineName);
        binding.infoText.setText(item.boatName);
        binding.moneyText.setText("¥" + item.minPrice);

        // A new listener is attached on every bind so a recycled row reports its current item;
        // setItemClickListener must be called before any button is tapped.
        binding.selectSeatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(item);
                    }
                }
        );

        return binding.getRoot();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(HotOrCityClassResponse item);
    }
}
