/*
 * Turns ship sailing records into list rows and tells the host when a row's seat button is
 * pressed. getItemView fills the wharves, times, duration, route, boat name and price from one
 * BoatclassListResponse. The arrival time is worked out rather than read from the record. The
 * listener is kept in a field and called directly from the button, so it must be set through
 * setShipSelectListener before any tap.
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
import com.alnevex.zjy.alliance.api.response.BoatclassListResponse;
import com.alnevex.zjy.alliance.util.CommonUtils;

public class ShipFlightAdapter2 extends AbsListAdapter<BoatclassListResponse> {

    /**
     * Receives the item of whichever row's seat button was pressed.
     */
    private OnShipSelectListener shipSelectListener;
    private LayoutInflater mInflater;

    public void setShipSelectListener(OnShipSelectListener shipSelectListener) {
        this.shipSelectListener = shipSelectListener;
    }

    public ShipFlightAdapter2(ListView listView, Context context) {
        super(listView, context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onItemClick(BoatclassListResponse item, int position, View convertView) {

    }

    @Override
    public boolean isItemEnabled(BoatclassListResponse item, Object filterParams) {
        return false;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, final BoatclassListResponse item) {

        ItemShipFlightBinding binding;
        if (convertView == null) {
            // Only a null convertView needs inflating; a recycled row already carries its binding
            // and is refilled below.
            binding = DataBindingUtil.inflate(mInflater, R.layout.item_ship_flight, null, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.beginSiteText.setText(item.wharfName);
        binding.beginTimeText.setText(item.classTime);
        binding.endSiteText.setText(item.endWharfName);
        // Arrival time is the class time plus runTime minutes through CommonUtils.addMinutes.
        binding.endTimeText.setText(CommonUtils.addMinutes(item.classTime, item.runTime));
        binding.throughTimeText.setText(item.runTime + "分钟");
        binding.lineText.setText("航线: " + item.lineName);
        binding.infoText.setText(item.boatName);
        // The price is parsed as a double and cut toward zero, so a minPrice of "88.9" shows as
        // ¥88.
        binding.moneyText.setText("¥" + Double.valueOf(item.minPrice).intValue());
        // Set again on every bind so that a reused row's button reports the item it now shows.
        binding.selectSeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipSelectListener.onShipSelected(item);
            }
        });
        return binding.getRoot();
    }


    public interface OnShipSelectListener {

        void onShipSelected(BoatclassListResponse item);

    }
}
