package com.alnevex.zjy.alliance.view.ticket.pay;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.TicketEvaluateBinding;

/**
 * Adapter for evaluation rows. Every row is the same inflated layout, and getItemView never reads
 * the item.
 */
public class EvaluateAdapter extends AbsListAdapter<EvaluateItem> {
    private LayoutInflater inflater;

    @Override
    protected void onItemClick(EvaluateItem item, int position, View tagetView) {
        bindItem(item, position, tagetView);
    }

    @Override
    public boolean isItemEnabled(EvaluateItem item, Object itemData) {
        return isSelectable(item, itemData);
    }

    public EvaluateAdapter(ListView listView, Context context) {
        super(listView, context);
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
    public boolean isSelectable(EvaluateItem item, Object itemData) {
        // Always false, so isItemEnabled reports no evaluation row as selectable.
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
    public View getItemView(int position, View targetView, ViewGroup parent, Context context,
                            EvaluateItem item) {
        TicketEvaluateBinding binding = null;
        // With no recycled view, inflate a fresh row. The null parent and false leave it
        // unattached so the list can attach it itself.
        if (targetView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_ticket_evaluate, null, false);
        } else {
            binding = DataBindingUtil.getBinding(targetView);
        }
        return binding.getRoot();
    }

    protected void bindItem(EvaluateItem item, int position, View targetView) {
    }
}
