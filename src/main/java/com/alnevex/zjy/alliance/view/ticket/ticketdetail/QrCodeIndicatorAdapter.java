/*
 * Draws a row of page indicators for the ticket's QR codes, one item per code. The selected item
 * is drawn wider than the rest. Callers move the highlight through setSelectedPosition, which
 * redraws every item.
 */
package com.alnevex.zjy.alliance.view.ticket.ticketdetail;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemQrcodeIndicatorBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;

public class QrCodeIndicatorAdapter extends RecyclerView.Adapter {
    /**
     * Item count, fixed when the adapter is built; zero shows no indicators.
     */
    private int length = 0;
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        // Any value outside 0 to length minus one leaves every indicator unselected.
        this.selectedPosition = selectedPosition;
        // A full refresh rebinds both the old and the new selected item, so each gets its width
        // recalculated.
        notifyDataSetChanged();
    }

    public QrCodeIndicatorAdapter(int length) {
        this.length = length;
    }

    class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public ItemQrcodeIndicatorBinding binding;

        public IndicatorViewHolder(ItemQrcodeIndicatorBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IndicatorViewHolder viewHolder = inflateViewHolder(parent,viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only ever returns an IndicatorViewHolder.
        bindIndicator((IndicatorViewHolder)holder,position);
    }

    public IndicatorViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches item views itself.
        ItemQrcodeIndicatorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_qrcode_indicator,parent,false);
        IndicatorViewHolder holder = new IndicatorViewHolder(binding);

        return holder;
    }

    public void bindIndicator(IndicatorViewHolder holder, int position){
        ItemQrcodeIndicatorBinding binding = holder.binding;

        // This cast throws ClassCastException unless the layout puts indicatorView inside a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)binding.indicatorView.getLayoutParams();

        // the selected indicator is drawn wider than the others
        if(position == selectedPosition){
            params.width = CommonUtils.dp2px(binding.getRoot().getContext(),24.0F);
            binding.indicatorView.setSelected(true);

        }else {
            // Recycled views may still hold the 24dp width, so this branch must reset it.
            params.width = CommonUtils.dp2px(binding.getRoot().getContext(),8.0F);
            binding.indicatorView.setSelected(false);
        }
        // The new width takes effect only once the params are set back on the view.
        binding.indicatorView.setLayoutParams(params);

    }

    @Override
    public int getItemCount() {
        return length;
    }
}
