/*
 * Renders one row per seat price through data binding. getItemView casts each item to
 * SeatPriceModel and hands it to buildItemView. buildItemView reuses the row's binding when a
 * recycled view is given, fills in the prices, floor, service and remaining tickets, and wires the
 * buy button to the listener set through setOnBuyClickListener. Row clicks and enablement go to
 * bindItem and canSelect, which here do nothing and return false, so subclasses decide that
 * behaviour.
 */
package com.alnevex.zjy.alliance.view.ticket.pay;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.TicketBuyBinding;
import com.alnevex.zjy.alliance.api.response.ticket.SeatPriceModel;

public class SeatPriceAdapter extends AbsListAdapter {
    private LayoutInflater inflater;
    private OnBuyClickListener onBuyClickListener;

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup, Context context, Object o) {
        return buildItemView(i, view, viewGroup, context, (SeatPriceModel) o);
    }

    @Override
    protected void onItemClick(Object o, int i, View view) {
        bindItem((SeatPriceModel)o,i,view);
    }

    @Override
    public boolean isItemEnabled(Object model,Object selectedModel){
        return canSelect((SeatPriceModel)model,selectedModel);
    }

    /**
     * Hook for row clicks, reached from onItemClick with the item already cast to SeatPriceModel;
     * it is empty here.
     */
    protected void bindItem(SeatPriceModel model, int i, View view){}


    /**
     * Reports every row as not selectable unless a subclass overrides it; isItemEnabled forwards
     * here.
     */
    public boolean canSelect(SeatPriceModel model,Object selectedModel){return false;}

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener){
        this.onBuyClickListener = onBuyClickListener;
    }

    public SeatPriceAdapter(ListView listView, Context context) {
        super(listView, context);
        inflater = LayoutInflater.from(context);
    }

    public View buildItemView(int i, View itemView, ViewGroup parent, Context context, final SeatPriceModel seatPrice){
        TicketBuyBinding ticketBinding;
        // A null itemView means there is no row to recycle, so a new binding is inflated;
        // otherwise the binding already attached to the recycled root is fetched and refilled.
        if (itemView == null) {
            ticketBinding = DataBindingUtil.inflate(inflater, R.layout.item_ticket_buy,null,false);
        }else {
            ticketBinding = DataBindingUtil.getBinding(itemView);
        }

        //添加横线
        ticketBinding.originalPriceText.getPaint().setAntiAlias(true);
        // Setting the flags replaces the paint's flags with strike-through plus anti-alias, so the
        // original price is drawn crossed out.
        ticketBinding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ticketBinding.originalPriceText.setText("原价: ¥" + seatPrice.origPrice);
        ticketBinding.moneyText.setText("¥" + seatPrice.price);
        ticketBinding.floorText.setText("楼层: " + (seatPrice.floorNo + "层" + seatPrice.areaName));
        ticketBinding.serviceText.setText("服务: " + seatPrice.serviceName);
        ticketBinding.numberText.setText("余票: " + seatPrice.canSeatCount);
        // canSeatCount is parsed from its string form, so a value of "0" disables the buy button
        // and "5" enables it.
        if (Integer.valueOf(seatPrice.canSeatCount) > 0) {
            ticketBinding.submitButton.setEnabled(true);
        } else {
            ticketBinding.submitButton.setEnabled(false);
        }

        // A new listener is attached on every bind, so a recycled row's button always reports the
        // seatPrice it currently shows.
        ticketBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBuyClickListener.onBuyClick(seatPrice);
            }
        });

        return ticketBinding.getRoot();
    }

    public interface OnBuyClickListener {
        void onBuyClick(SeatPriceModel seatPrice);
    }
}
