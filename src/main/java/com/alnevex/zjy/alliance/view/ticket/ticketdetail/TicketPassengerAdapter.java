/*
 * Fills the rows of a passenger list from ticket responses, one row per ticket. Each row shows the
 * name, card type, card number and seat. A marker is added to the name when child is 1, and a
 * status label is shown only when ticketstatusid is -1. Every row is reported as disabled.
 */
package com.alnevex.zjy.alliance.view.ticket.ticketdetail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.TicketDetailPassengerBinding;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;

public class TicketPassengerAdapter extends AbsListAdapter<BoatTicketResponse> {
    public TicketPassengerAdapter(ListView listView, Context context) {
        super(listView, context);
    }

    @Override
    public boolean isItemEnabled(BoatTicketResponse item, Object loadingStatus) {
        // Every row is disabled, whatever the item or loading status.
        return false;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context mContext, BoatTicketResponse item) {
        TicketDetailPassengerBinding binding;
        // A recycled row is re-bound rather than re-inflated; every field below is set on each
        // call, so nothing carries over from the row's previous item.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.item_ticket_detail_passenger, null, false);
        } else {
            binding = DataBindingUtil.bind(convertView);
        }
        // For example, custname "Li" with child 1 gives "Li(携童)". Any other child value leaves the
        // name unchanged.
        String text = item.custname + (item.child == 1 ? "(携童)" : "");
        binding.nameText.setText(text);
        binding.cardTypeText.setText(item.getCardType());
        binding.cardNoText.setText(item.custcerno);
        binding.seatText.setText(item.seatinfo);
        // The label is set to GONE explicitly in the other case so that a recycled row doesn't
        // keep it from an earlier item.
        if (item.ticketstatusid == -1) {
            binding.refundStatusText.setVisibility(View.VISIBLE);
        } else {
            binding.refundStatusText.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * Left empty because getItemView already binds every field.
     */
    @Override
    protected void onItemClick(BoatTicketResponse item, int position, View convertView) {
    }
}
