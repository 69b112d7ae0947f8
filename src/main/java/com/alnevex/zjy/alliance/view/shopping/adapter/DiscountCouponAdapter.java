/*
 * Shows one coupon row per string in the list, inflating item_discount_coupon through data binding
 * and keeping that binding in each ViewHolder. onCreateViewHolder delegates to inflateViewHolder,
 * and onBindViewHolder casts the holder back and delegates to bindItem, so every holder reaching
 * bindItem must come from inflateViewHolder.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemDiscountCouponBinding;

import java.util.List;

public class DiscountCouponAdapter extends RecyclerView.Adapter
{

    private List<String> mData;

    private Context context;

    public DiscountCouponAdapter(List<String> mData, Context context)
    {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ViewHolder vh = (ViewHolder) holder;
        bindItem(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewHolder vh = inflateViewHolder(parent, viewType);
        return vh;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies layout params.
        ItemDiscountCouponBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_discount_coupon, parent, false);
        return new ViewHolder(binding);
    }

    public void bindItem(ViewHolder vh, final int position)
    {
        ItemDiscountCouponBinding binding = vh.binding;

    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ItemDiscountCouponBinding binding = null;
        public ViewHolder(ItemDiscountCouponBinding v)
        {
            super(v.getRoot());
            binding = v;
        }
    }

}
