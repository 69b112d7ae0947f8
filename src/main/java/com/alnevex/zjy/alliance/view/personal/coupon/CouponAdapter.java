/*
 * Adapts CouponItem rows for a ListView. It inflates the coupon item layout through data binding,
 * or reuses the binding of a recycled view. It fills in no data from the item, and its rows report
 * themselves as disabled.
 */
package com.alnevex.zjy.alliance.view.personal.coupon;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemCouponBinding;

public class CouponAdapter extends AbsListAdapter<CouponItem> {
    public CouponAdapter(ListView listView, Context context) {
        super(listView, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, CouponItem item) {
        ItemCouponBinding binding;
        if(convertView==null){
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.item_coupon, parent, false);
        }else{
            // Reuse relies on convertView having been inflated through DataBindingUtil by the
            // branch above.
            binding = DataBindingUtil.getBinding(convertView);
        }
        return binding.getRoot();
    }

    protected void onItemClick(CouponItem couponItem, int s, View view) {}

    /**
     * Returns false for every item regardless of data, so rows are reported as disabled.
     */
    @Override
    public boolean isItemEnabled(CouponItem couponItem, Object data) {
        return false;
    }
}
