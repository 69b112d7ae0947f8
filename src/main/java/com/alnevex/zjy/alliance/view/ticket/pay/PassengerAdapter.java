package com.alnevex.zjy.alliance.view.ticket.pay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemOrderNewPassengerBinding;

/**
 * Rows of passengers with a child-ticket toggle and a delete action. Clicks are forwarded to the
 * listener by row position.
 */
public class PassengerAdapter extends AbsListAdapter<Passenger> {
    private LayoutInflater inflater;
    private Context context;

    @Override
    protected void onItemClick(Passenger item, int position, View tagetView) {
        bindItem(item, position, tagetView);
    }

    @Override
    public boolean isItemEnabled(Passenger item, Object itemData) {
        return isSelectable(item, itemData);
    }

    /**
     * Callbacks get the row position, not the Passenger, so the owner looks the passenger up in
     * its own list.
     */
    public interface PassengerActionListener {
        /**
         * isChild is the requested new value: 1 for a child ticket, 0 for adult.
         */
        void onToggleChild(int position, int isChild);

        void onDelete(int position);
    }

    private ColorStateList selectedColor;
    private ColorStateList unselectedColor;

    private PassengerActionListener listener;

    public void setListener(PassengerActionListener listener) {
        this.listener = listener;
    }

    public PassengerAdapter(ListView listView, Context context) {
        super(listView, context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * To indicate whether the item is selectable
     *
     * @param item     the item data object at {@code position}.
     * @param itemData user defined data object of generic type.
     *
     * @return true: selectable; otherwise false
     */
    public boolean isSelectable(Passenger item, Object itemData) {
        return false;
    }

    /**
     * Return item view with it's child view initialized.
     *
     * @param position   the position of the item.
     * @param targetView the recycled item view, or null.
     * @param parent     the parent view group.
     * @param context    the parent context of the view.
     * @param passenger  the item data object at {@code position}.
     *
     * @return the final target item view.
     */
    public View getItemView(final int position, View targetView, ViewGroup parent, Context context, final Passenger passenger) {
        ItemOrderNewPassengerBinding binding = null;
        if (targetView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_order_new_passenger, null, false);
        } else {
            binding = DataBindingUtil.getBinding(targetView);
        }

        // The color lists are fetched again on every getItemView call and stored in fields shared
        // by all rows.
        Resources resources = context.getResources();
        selectedColor = resources.getColorStateList(R.color.color_2fcba9);
        unselectedColor = resources.getColorStateList(R.color.color_888888);

        // child 0 (adult) shows the unselected label in gray. Any other value shows the selected
        // label in green.
        if (passenger.child == 0) {
            binding.titleText.setText(R.string.unseclected);
            binding.titleText.setTextColor(unselectedColor);
        } else {
            binding.titleText.setText(R.string.selected);
            binding.titleText.setTextColor(selectedColor);
        }

        binding.passengerNameText.setText(passenger.name);
        // Listeners are set again on every bind, so a recycled view never keeps the previous row's
        // position or passenger.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current flag. The passenger is not changed here, so
                // the label only updates when the owner changes the data and rebinds.
                if (passenger.child == 0) {
                    listener.onToggleChild(position, 1);
                } else {
                    listener.onToggleChild(position, 0);
                }
            }
        });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before a row is clicked.
                listener.onDelete(position);
            }
        });
        return binding.getRoot();
    }

    protected void bindItem(Passenger item, int position, View targetView) {
    }
}
