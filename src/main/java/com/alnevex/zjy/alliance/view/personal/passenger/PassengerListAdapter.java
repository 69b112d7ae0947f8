/*
 * Fills a ListView of passengers in one of two layouts, chosen by the static viewMode. In mode 0,
 * position 0 is an add-passenger header and every other position is a row with delete and edit
 * actions. In mode 1 there is a header, then rows that can be checked, and the last position is a
 * save button. getItemView picks the layout through getItemViewType, inflates a new binding or
 * re-binds a recycled view, and then calls one bind method. In mode 1, tapping a row toggles
 * isCheck on the matching PassengerResponse in getData(), and the save button gathers the checked
 * items for the listener.
 */
package com.alnevex.zjy.alliance.view.personal.passenger;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemCustomerBinding;
import com.alnevex.zjy.alliance.binding.ItemCustomerEndBinding;
import com.alnevex.zjy.alliance.binding.ItemCustomerHeadBinding;
import com.alnevex.zjy.alliance.binding.ItemSecondCustomerBinding;
import com.alnevex.zjy.alliance.binding.ItemSecondCustomerHeadBinding;
import com.alnevex.zjy.alliance.api.response.personal.PassengerResponse;
import com.alnevex.zjy.alliance.view.personal.addpassenger.AddPassengerActivity;

import java.util.ArrayList;

/**
 * The data list includes the header position and, in mode 1, the save position, so the entries at
 * those positions are never drawn as passengers.
 */
public class PassengerListAdapter extends AbsListAdapter<PassengerResponse> {

    // 0: list with edit/delete actions, 1: selectable list with a save button at the end
    public static int viewMode = -1;
    /**
     * Delete and save clicks call this without a null check, so setListener must run before those
     * rows can be tapped.
     */
    private PassengerActionListener listener;
    /**
     * Replaced with a new list on every save click, so it holds only the result of the latest
     * save.
     */
    private ArrayList<PassengerResponse> selectedPassengers = new ArrayList<>();

    /**
     * onItemDelete receives the adapter position of the tapped row, header included in the count.
     * onSave receives the checked items in list order.
     */
    public interface PassengerActionListener {
        void onItemDelete(int position);
        void onSave(ArrayList<PassengerResponse> selectedPassengers);
    }

    public PassengerListAdapter(ListView view, Context context) {
        super(view, context);
    }

    public void setListener(PassengerActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Mode 1 needs three types (header, row, save button). Any other value of viewMode reports
        // two.
        return viewMode == 1 ? 3 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example in mode 1 with four entries: position 0 is the header, positions 1 and 2 are
        // rows, and position 3 is the save button. The position 0 test comes first, so a single
        // entry is always drawn as a header.
        if (viewMode == 0){
            return position != 0 ? 1 : 0;
        }else {
            if (position == 0)
                return 0;
            else if (position == getData().size() - 1)
                return 2;
            else
                return 1;
        }
    }

    @Override
    public boolean isItemEnabled(PassengerResponse passengerResponse, Object o) {
        return false;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent, Context context, PassengerResponse item) {
        ItemCustomerHeadBinding headBinding = null;
        ItemCustomerBinding bodyBinding = null;
        ItemSecondCustomerHeadBinding headBinding2 = null;
        ItemSecondCustomerBinding bodyBinding2 = null;
        ItemCustomerEndBinding endBinding = null;
        // ListView hands back a recycled view only for the same view type, so in the else branch
        // the cast to the binding class chosen by getItemViewType matches the layout that was
        // inflated for that type.
        if (view == null) {
            if (viewMode == 0) {
                if (getItemViewType(position) == 0) {
                    headBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_customer_head, parent, false);
                    view = headBinding.getRoot();
                } else {
                    bodyBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_customer, parent, false);
                    view = bodyBinding.getRoot();
                }
            } else if (viewMode == 1){
                if (getItemViewType(position) == 0) {
                    headBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_second_customer_head, parent, false);
                    view = headBinding2.getRoot();
                } else if (getItemViewType(position) == 1){
                    bodyBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_second_customer, parent, false);
                    view = bodyBinding2.getRoot();
                }else if (getItemViewType(position) == 2){
                    endBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_customer_end, parent, false);
                    view = endBinding.getRoot();
                }
            }

        } else {
            if (viewMode == 0) {
                if (getItemViewType(position) == 0) {
                    headBinding = (ItemCustomerHeadBinding) DataBindingUtil.bind(view);
                } else {
                    bodyBinding = (ItemCustomerBinding) DataBindingUtil.bind(view);
                }
            } else if (viewMode == 1){
                if (getItemViewType(position) == 0) {
                    headBinding2 = (ItemSecondCustomerHeadBinding) DataBindingUtil.bind(view);
                } else if (getItemViewType(position) == 1){
                    bodyBinding2 = (ItemSecondCustomerBinding) DataBindingUtil.bind(view);
                }else {
                    endBinding = (ItemCustomerEndBinding) DataBindingUtil.bind(view);
                }
            }
        }

        // At most one of these bindings is non-null, so exactly one bind method fills the view, or
        // none if viewMode is neither 0 nor 1.
        if (headBinding != null){
            bindHeader(headBinding, context);
        }
        if (bodyBinding != null){
            bindItem(bodyBinding, item, context, position);
        }
        if (headBinding2 != null){
            bindSecondHeader(headBinding2, context);
        }
        if (bodyBinding2 != null){
            bindSecondItem(bodyBinding2, item, parent, position, context);
        }
        if (endBinding != null){
            bindSaveButton(endBinding);
        }

        return view;
    }

    /**
     * The header opens AddPassengerActivity with the arguments 1 and null, the same call the mode
     * 0 header makes.
     */
    protected void bindSecondHeader(ItemSecondCustomerHeadBinding headBinding2, final Context context) {
        headBinding2.addCustomerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPassengerActivity.start(context, 1, null);
            }
        });
    }

    /**
     * The label is the credential name followed directly by the number with no separator. For
     * example, type 414 and number E123 give 中国护照E123. The tick icon is set from isCheck on every
     * bind, so a recycled row shows the state of its current item.
     */
    protected void bindSecondItem(ItemSecondCustomerBinding bodyBinding2, PassengerResponse item, final ViewGroup parent, final int position, final Context context) {
        bodyBinding2.customerNameText.setText(item.name);
        StringBuffer buffer = new StringBuffer();
        buffer.append(CredentialType.getCredentialName(item.credentialsType)).append(item.credentialsNo);
        bodyBinding2.credentialsText.setText(buffer.toString());
        if (item.isCheck){
            bodyBinding2.changeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_select));
        }else {
            bodyBinding2.changeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_normall));
        }
        bodyBinding2.rootLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The click reads and flips isCheck on the item at this position at click time. It
                // updates the icon on the row that findItemViewAt finds on screen for that
                // position, not on the binding captured here.
                ItemSecondCustomerBinding itemBinding = findItemViewAt((ListView) parent, position);
                if (!getData().get(position).isCheck){
                    itemBinding.changeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_select));
                    getData().get(position).isCheck = true;
                }else {
                    itemBinding.changeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_normall));
                    getData().get(position).isCheck = false;
                }
            }
        });
    }

    /**
     * Save walks the whole data list, including the header and save positions. Every item whose
     * isCheck is true is passed to onSave.
     */
    protected void bindSaveButton(ItemCustomerEndBinding endBinding) {
        endBinding.viewButtonGreen.buttonGreen.setText("保存");
        endBinding.viewButtonGreen.buttonGreen.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                selectedPassengers = new ArrayList<>();
                for (int i = 0; i < getData().size(); i++){
                    if (getData().get(i).isCheck)
                        selectedPassengers.add(getData().get(i));
                }
                listener.onSave(selectedPassengers);
            }
        });
    }

    /**
     * Same add-passenger call as bindSecondHeader, for the mode 0 header layout.
     */
    private void bindHeader(ItemCustomerHeadBinding headBinding, final Context context) {
        headBinding.llAddCus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPassengerActivity.start(context, 1, null);
            }
        });
    }

    /**
     * Delete passes the position to the listener, which owns removing the item. Edit opens
     * AddPassengerActivity with 2 and the item read from getData() when the tap happens.
     */
    private void bindItem(ItemCustomerBinding bodyBinding, PassengerResponse response, Context context, final int position) {
        bodyBinding.tvCustomerName.setText(response.name);
        StringBuffer buffer = new StringBuffer();
        buffer.append(CredentialType.getCredentialName(response.credentialsType)).append(response.credentialsNo);
        bodyBinding.tvCredentials.setText(buffer.toString());
        bodyBinding.llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemDelete(position);
            }
        });
        bodyBinding.llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPassengerActivity.start(PassengerListAdapter.this.context, 2, getData().get(position));
            }
        });
    }

    /**
     * A row tap opens the same edit screen as the change button, using the item at the tapped
     * position.
     */
    @Override
    protected void onItemClick(PassengerResponse item, int position, View view) {
        AddPassengerActivity.start(context, 2, getData().get(position));
    }

    /**
     * Converts an adapter position into a child index of the ListView. For example, position 7
     * with first visible position 5 gives child 2. A position off screen returns null.
     * DataBindingUtil.bind returns the existing binding of an already bound view. The cast assumes
     * the child is an item_second_customer row.
     */
    public ItemSecondCustomerBinding findItemViewAt(ListView listView, int position) {
        if (listView == null) {
            return null;
        }

        int visiblePosition = position - listView.getFirstVisiblePosition();
        if (visiblePosition < 0 || visiblePosition >= listView.getChildCount()) {
            return null;
        }

        View resultView = listView.getChildAt(visiblePosition);
        return DataBindingUtil.bind(resultView);
    }
}
