/*
 * Turns history entries into ListView rows, each showing the entry's name in the
 * item_commodity_history layout. Every entry reports false from isItemEnabled, and onItemClick is
 * left empty.
 */
package com.alnevex.zjy.alliance.view.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemCommodityHistoryBinding;

public class HistoryListAdapter extends AbsListAdapter<HistoryItem> {

    @Override
    public boolean isItemEnabled(HistoryItem data, Object model) {
        return false;
    }

    public HistoryListAdapter(ListView listView, Context context) {
        super(listView, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, HistoryItem item) {
        ItemCommodityHistoryBinding binding;
        // A recycled row already carries its binding, so the binding is fetched instead of
        // inflated again; inflating with attachToRoot false leaves it to the ListView to add the
        // row.
        if (convertView == null)
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_commodity_history, parent, false);
        else
            binding = DataBindingUtil.getBinding(convertView);

        binding.tvTitle.setText(item.name);

        return binding.getRoot();
    }

    @Override
    protected void onItemClick(HistoryItem item, int position, View view) {

    }
}
