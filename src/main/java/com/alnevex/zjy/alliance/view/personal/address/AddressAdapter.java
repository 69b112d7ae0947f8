/*
 * Turns a list of addresses, whose element 0 is a placeholder, into a header row with an add
 * button followed by one row per address. Each address row shows name, phone, the joined address
 * text and a default tick. The row's default and delete buttons report the row position to an
 * OnAddressActionListener, which the fragment turns into server calls or a confirm prompt, while
 * the edit button opens the editor directly. The adapter also caches the row it last drew as
 * default, which the fragment reads and clears after server updates.
 */
package com.alnevex.zjy.alliance.view.personal.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.response.personal.AddressListResponse;
import com.alnevex.zjy.alliance.binding.ItemAddressBinding;
import com.alnevex.zjy.alliance.binding.ItemAddressHeadBinding;
import com.alnevex.zjy.alliance.view.personal.addaddress.AddAddressActivity;

public class AddressAdapter extends AbsListAdapter<AddressListResponse> {
    /**
     * Set during drawing to the last rendered row whose isDefault is 1. The fragment reads it to
     * unmark the old default, and it is null until such a row is drawn or after a delete.
     */
    private AddressListResponse selectedAddress;
    private OnAddressActionListener listener;
    /**
     * Public so the fragment can copy its order-select flag in after construction.
     */
    public boolean orderSelect;
    private Activity activity;

    public AddressAdapter(ListView recyclerView,Activity activity) {
        super(recyclerView, activity);
        this.activity = activity;
    }

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isItemEnabled(AddressListResponse item, Object constraint) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // Position 0 is the header row, all others are address rows
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else return 1;
    }

    /**
     * Reuses convertView when one is given, taking its existing binding, and since the view type
     * depends only on position, a header view comes back only for position 0. Exactly one of the
     * two bindings ends up non-null, and that decides what is filled. Click listeners are set
     * again on every bind and capture the current position.
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, AddressListResponse address) {

        ItemAddressBinding dataBinding = null;
        ItemAddressHeadBinding headBinding = null;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                headBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_address_head, parent, false);
                convertView = headBinding.getRoot();
            } else {
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_address, parent, false);
                convertView = dataBinding.getRoot();
            }
        } else {
            if (getItemViewType(position) == 0) {
                headBinding = DataBindingUtil.getBinding(convertView);
            } else {
                dataBinding = DataBindingUtil.getBinding(convertView);
            }
        }
        if(headBinding != null){
            headBinding.addAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 1 and no address, as the add buttons in the fragment's state layouts
                    // do.
                    AddAddressActivity.start(context,1,null);
                }
            });
        }

        if (dataBinding != null) {
            dataBinding.nameText.setText(address.linkman);
            dataBinding.phoneText.setText(address.tel);
            // The parts are joined with no separators, so province, city, region and street run
            // together as one string.
            dataBinding.addressText.setText(address.provinceName + address.cityName + address.regionName + address.address);
            // Drawing a default row also records it as selectedAddress, so after
            // notifyDataSetChanged the cache follows whichever row is flagged.
            if (address.isDefault == 1) {
                selectedAddress = getData().get(position);
                selectedAddress.isDefault = 1;
                dataBinding.tickIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tick_select));
            } else {
                dataBinding.tickIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tick_normall));
            }

            dataBinding.defaultAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the flag from the list at click time: 0 asks to set this row as
                    // default, and any other value asks to cancel it.
                    if (getData().get(position).isDefault == 0) {
                        listener.setDefault(position);
                    } else {
                        listener.cancelDefault(position);
                    }

                }
            });

            dataBinding.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.delete(position);
                }
            });

            dataBinding.changeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 0 with the row's address object, the same call a row tap makes
                    // outside order selection.
                    AddAddressActivity.start(activity, 0, getData().get(position));
                }
            });
        }

        return convertView;
    }

    @Override
    protected void onItemClick(AddressListResponse item, int position, View view) {
        // When picking an address for an order, hand it back to the caller
        if(orderSelect){
            Intent intent = new Intent();
            intent.putExtra("select_adr",getData().get(position));
            // Result code 101 carries the chosen address under "select_adr", and the activity
            // closes right away.
            activity.setResult(101,intent);
            activity.finish();
        }else{
            AddAddressActivity.start(activity, 0, getData().get(position));
        }
    }

    public void setSelectedAddress(AddressListResponse selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public AddressListResponse getSelectedAddress() {
        return selectedAddress;
    }

    /**
     * Positions passed to these callbacks count the header row, so position 1 is the first real
     * address.
     */
    public interface OnAddressActionListener {
        void cancelDefault(int position);

        void setDefault(int position);

        void delete(int position);
    }
}
