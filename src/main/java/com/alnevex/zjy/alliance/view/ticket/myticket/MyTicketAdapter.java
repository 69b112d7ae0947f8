/*
 * Binds a user's boat ticket orders into list rows and passes row taps on with the position and
 * the order. getItemView reuses or inflates the row binding. bindItem then picks a status label
 * and a grey or normal colour scheme from orderstatus, and fills in the ship, route, fare and
 * sailing time. The click listener is optional, because the row click checks it for null.
 */
package com.alnevex.zjy.alliance.view.ticket.myticket;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemMyTicketBinding;
import com.alnevex.zjy.alliance.api.response.ticket.BoatOrderInfoResponse;

public class MyTicketAdapter extends AbsListAdapter<BoatOrderInfoResponse> {

    public MyTicketAdapter(ListView listView, Context ctx) {
        super(listView, ctx);
    }

    @Override
    protected void onItemClick(BoatOrderInfoResponse item, int position, View convertView) {
    }

    @Override
    public boolean isItemEnabled(BoatOrderInfoResponse item, Object filterParams) {
        return false;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, BoatOrderInfoResponse item) {
        ItemMyTicketBinding binding;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // and the ListView adds the row itself.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_my_ticket, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        bindItem(binding, item, position);
        // Rebound on every call so that a reused row reports its current position and item, not
        // those of the row it last showed.
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticketClickListener != null) {
                    ticketClickListener.onTicketClick(position,item);
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Each colour and marker starts at a default and is overridden per status, so every attribute
     * is written on each bind. Reused rows need this, or a greyed row would stay grey.
     */
    private void bindItem(ItemMyTicketBinding binding, BoatOrderInfoResponse response, int position) {//order/findOrderByUserId返回的订单详情状态码
        int statusColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_2fcba9);
        String status = "";
        int originWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
        int arrivedWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
        int fareTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
        int originDrawable = R.drawable.shape_point_2fcba9;
        int toDrawable = R.drawable.shape_ring_2fcba9;
        int nameTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);


        // Closed (-1), cancelled (3) and refunded (5, 6, 8) grey out the whole row. Pending
        // payment (1) gives a red label, and 2, 4 and 7 all show as usable in teal.
        switch (response.orderstatus) {
            case -1://订单关闭
                status = "订单关闭";
                statusColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                originWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                arrivedWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                fareTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                originDrawable=R.drawable.shape_point_888888;
                toDrawable=R.drawable.shape_ring_888888;
                nameTextColor=ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                break;
            case 1://待付款
                status = "待付款";
                statusColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_ef4b5d);
                originWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
                arrivedWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
                fareTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
                originDrawable=R.drawable.shape_point_2fcba9;
                toDrawable=R.drawable.shape_ring_2fcba9;
                nameTextColor=ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
                break;
            case 2:
            case 4:
            case 7:
                status = "可使用";
                statusColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_2fcba9);
                originWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
                arrivedWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
                fareTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
                originDrawable=R.drawable.shape_point_2fcba9;
                toDrawable=R.drawable.shape_ring_2fcba9;
                nameTextColor=ContextCompat.getColor(binding.root.getContext(), R.color.color_333333);
                break;
            case 3://已取消
                status = "已取消";
                statusColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                originWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                arrivedWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                fareTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                originDrawable=R.drawable.shape_point_888888;
                toDrawable=R.drawable.shape_ring_888888;
                nameTextColor=ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                break;
            case 5:
            case 6:
            case 8:
                status = "已退票";
                statusColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                originWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                arrivedWharfTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                fareTextColor = ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                originDrawable=R.drawable.shape_point_888888;
                toDrawable=R.drawable.shape_ring_888888;
                nameTextColor=ContextCompat.getColor(binding.root.getContext(), R.color.color_888888);
                break;
            // Any other code keeps the defaults: dark text, teal markers and an empty status
            // label.
            default:
                break;
        }

        binding.statusText.setText(status);
        binding.statusText.setTextColor(statusColor);
        binding.originText.setTextColor(originWharfTextColor);
        binding.destText.setTextColor(arrivedWharfTextColor);
        binding.fareText.setTextColor(fareTextColor);
        binding.originMarker.setBackgroundResource(originDrawable);
        binding.destMarker.setBackgroundResource(toDrawable);
        binding.shipNameText.setTextColor(nameTextColor);
        // The title takes the ship name's colour, so both grey out together.
        binding.titleText.setTextColor(nameTextColor);

        binding.shipNameText.setText(response.boatname);
        binding.originText.setText(response.boatwhafname);
        binding.destText.setText(response.endwhafname);
        // totalprice is parsed as a double and shown with two decimals after a yen sign and a
        // non-breaking space, so "120.5" becomes "¥ 120.50".
        binding.fareText.setText(String.format("\u00a5 %.2f", Double.valueOf(response.totalprice)));
        binding.timeText.setText("乘船时间：" + response.boatclasstime);
    }

    /**
     * Without a listener, row taps do nothing.
     */
    public void setTicketClickListener(OnTicketClickListener listener) {
        this.ticketClickListener = listener;
    }

    /**
     * index is the tapped row's position in the adapter.
     */
    public interface OnTicketClickListener {
        void onTicketClick(int index, BoatOrderInfoResponse item);
    }

    /**
     * Stays null until setTicketClickListener is called.
     */
    private OnTicketClickListener ticketClickListener;

}
