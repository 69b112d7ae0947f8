package com.alnevex.zjy.alliance.view.ticket.refund;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;
import com.alnevex.zjy.alliance.binding.ItemRefundPassengerBinding;

/**
 * Grid of refundable tickets. Tapping a cell toggles its selection, keyed by row position.
 */
public class RefundPassengerAdapter extends AbsListAdapter<BoatTicketResponse> {
    interface SelectionListener {
        void onSelectionChanged(SparseArray<BoatTicketResponse> selected);
    }

    private SelectionListener listener;
    /**
     * The same map instance is handed to the listener on every change, so the receiver's reference
     * keeps reflecting later taps.
     */
    private SparseArray<BoatTicketResponse> selectedMap = new SparseArray<>();

    @Override
    protected void onItemClick(BoatTicketResponse item, int position, View tagetView) {
        bindItem(item, position, tagetView);
    }

    @Override
    public boolean isItemEnabled(BoatTicketResponse item, Object itemData) {
        return isSelectable(item, itemData);
    }

    public RefundPassengerAdapter(GridView listView, Context context) {
        super(listView, context);
    }

    /**
     * To indicate whether the item is selectable
     *
     * @param item     the item data object at {@code position}.
     * @param itemData user defined data object of generic type.
     *
     * @return true: selectable; otherwise false
     */
    public boolean isSelectable(BoatTicketResponse item, Object itemData) {
        return false;
    }

    /**
     * Return item view with it's child view initialized.
     *
     * @param position   the position of the item.
     * @param targetView the recycled item view, or null.
     * @param parent     the parent view group.
     * @param context    the parent context of the view.
     * @param item       the item data object at {@code position}.
     *
     * @return the final target item view.
     */
    public View getItemView(final int position, View targetView, ViewGroup parent, Context context, final BoatTicketResponse item) {
        ItemRefundPassengerBinding binding = null;
        if (targetView == null) {
            // Inflated unattached, with an inflater taken from the passed context each time.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_refund_passenger, null, false);
        } else {
            binding = DataBindingUtil.getBinding(targetView);
        }

        binding.nameText.setText(item.custname);
        boolean isSelected = selectedMap.get(position) != null;
        binding.titleText.setSelected(isSelected);
        binding.titleText.setText(isSelected ? R.string.icon_select : R.string.icon_unselect);

        // A final copy lets the lambda update this row's views.
        final ItemRefundPassengerBinding finalBinding = binding;
        binding.rootLayout.setOnClickListener(view -> {
            boolean selected;
            // Toggle: a position that is absent is added, and one that is present is removed.
            if (selectedMap.get(position) == null) {
                selected = true;
                selectedMap.put(position, item);
            } else {
                selected = false;
                selectedMap.remove(position);
            }
            // The check icon is updated here on tap, and getItemView also sets it from
            // selectedMap.
            finalBinding.titleText.setSelected(selected);
            finalBinding.titleText.setText(selected ? R.string.icon_select : R.string.icon_unselect);
            // Without a listener the selection is still tracked, but no one is notified.
            if (listener != null) {
                listener.onSelectionChanged(selectedMap);
            }
        });
        return binding.getRoot();
    }

    protected void bindItem(BoatTicketResponse item, int position, View targetView) {
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
