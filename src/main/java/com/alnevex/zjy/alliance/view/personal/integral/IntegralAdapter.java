/*
 * Adapts IntegralItem rows for a ListView. It gives the first row its own view type, so that row
 * is never recycled into other positions. Every row inflates or reuses the same item layout
 * through data binding. The background alternates by position. No fields of the item are bound,
 * and every row reports itself enabled.
 */
package com.alnevex.zjy.alliance.view.personal.integral;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemIntegralBinding;

public class IntegralAdapter extends AbsListAdapter<IntegralItem> {
    public IntegralAdapter(ListView listView, Context context) {
        super(listView, context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and all others type 1, matching the count of 2 above; both types
        // still use the same layout.
        return position==0?0:1;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, IntegralItem item) {
        ItemIntegralBinding binding;
        if(convertView==null){
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.item_integral, parent, false);
            // convertView is replaced by the new root so that the single return below covers both
            // branches.
            convertView=binding.getRoot();
        }else{
            binding = DataBindingUtil.getBinding(convertView);
        }
        // Set on every call, because a recycled view keeps its old color: even positions get
        // color_f8f8f8 and odd ones white, so rows 0, 1, 2 are grey, white, grey.
        binding.rootLayout.setBackgroundColor(position%2==0?ContextCompat.getColor(context,R.color.color_f8f8f8):ContextCompat.getColor(context,R.color.white));
        return convertView;
    }

    protected void onItemClick(IntegralItem integralItem, int s, View view) {

    }

    @Override
    public boolean isItemEnabled(IntegralItem integralItem, Object data) {
        // Returns true for every item, so all rows count as enabled.
        return true;
    }
}
