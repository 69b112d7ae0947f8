/*
 * Shows wharf names as list rows, with one row highlighted, and reports taps to a listener.
 * selectedPosition is the shared state. A tap or setSelectedPosition changes it and redraws the
 * list, and getItemView then shows the strike marker only on the matching row. It starts at 0, so
 * the first row is highlighted before any tap.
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
import com.alnevex.zjy.alliance.binding.ItemExchangeListWharfBinding;
import com.alnevex.zjy.alliance.api.response.WharfListResponse;

public class WharfAdapter extends AbsListAdapter<WharfListResponse> {

    private OnWharfSelectListener wharfSelectListener;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted row, matched by position, not by item, so new data keeps the same
     * index highlighted.
     */
    private int selectedPosition = 0;

    public void setWharfSelectListener(OnWharfSelectListener wharfSelectListener) {
        this.wharfSelectListener = wharfSelectListener;
    }

    public WharfAdapter(ListView listView, Context context) {
        super(listView, context);
        mInflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void onItemClick(WharfListResponse item, int position, final View convertView) {
        // The highlight is updated before the listener runs; a listener must be set before the
        // first tap.
        selectedPosition = position;
        notifyDataSetChanged();
        wharfSelectListener.onWharfSelected(item, selectedPosition);
    }

    @Override
    public boolean isItemEnabled(WharfListResponse item, Object filterParams) {

        return false;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, final WharfListResponse item) {

        ItemExchangeListWharfBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater,R.layout.item_exchange_list_wharf,null,false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.tvWharfName.setText(item.wharfName);
        // Both branches set visibility because rows are reused: a row highlighted at position 0
        // must be hidden again when it is rebound at position 3.
        if (position==selectedPosition) {
            binding.tvStrikeText.setVisibility(View.VISIBLE);
        } else {
            binding.tvStrikeText.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }




    public interface OnWharfSelectListener {
/*wharfListResponse上面的整数为该码头在adapter中的position*/
        void onWharfSelected(WharfListResponse wharfListResponse, int position);

    }
}
