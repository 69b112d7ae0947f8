/*
 * Shows a product's price specifications as tappable chips and tracks one selected position.
 * bindItem paints each row in three layers: selected or unselected colors first, then a grey
 * out-of-stock look that overrides either, and last a click handler only for rows with stock.
 * Clicks go to the OnSpecificationClickListener; the adapter never changes the selection on its
 * own, so the highlight moves only when setSelectedPosition is called.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ShopProductSpecificationBinding;
import com.alnevex.zjy.alliance.api.response.shopping.ProductSpecificationResponse;

import java.util.List;

public class ProductSpecificationAdapter extends RecyclerView.Adapter
{

    private List<ProductSpecificationResponse.Prices> mData;

    private Context context;

    /**
     * -1 means nothing is selected; no row position equals it, so every row binds with the
     * unselected colors.
     */
    private int selectedPosition =-1;

    public ProductSpecificationAdapter(List<ProductSpecificationResponse.Prices> mData, Context context)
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
        ShopProductSpecificationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_product_specification, parent, false);
        return new ViewHolder(binding);
    }

    public void bindItem(ViewHolder vh, final int position)
    {
        ShopProductSpecificationBinding binding = vh.binding;
        ProductSpecificationResponse.Prices prices=mData.get(position);
        binding.specificationText.setText(prices.specJson);

        if(position==selectedPosition)
        {
            binding.getRoot().setBackgroundColor(context.getResources().getColor(R.color.color_f2a127));
            binding.specificationText.setTextColor(Color.WHITE);
        }
        else
        {
            binding.getRoot().setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
            binding.specificationText.setTextColor(Color.BLACK);
        }

        // This runs after the selection colors, so an out-of-stock row looks grey even when it is
        // the selected position.
        if(prices.stockNum<1)
        {
            binding.getRoot().setBackgroundColor(context.getResources().getColor(R.color.color_bebebe));
            binding.specificationText.setTextColor(ContextCompat.getColor(context,R.color.color_ffffff));

        }

        // The else branch clears the listener because holders are recycled: a row that is now out
        // of stock could otherwise keep the handler of an in-stock item bound earlier.
        if(prices.stockNum>=1)
        {
            binding.getRoot().setOnClickListener(v->{
                if(clickListener!=null)
                    clickListener.onSpecificationClick(v,position,prices);
            });
        }
        else
        {
            binding.getRoot().setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount()
    {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ShopProductSpecificationBinding binding = null;
        public ViewHolder(ShopProductSpecificationBinding v)
        {
            super(v.getRoot());
            binding = v;
        }
    }

    public void setSelectedPosition(int position)
    {
        // Any negative value clears the selection and refreshes only the row that was selected
        // before.
        if(position<0)
        {
            int oldSelected=selectedPosition;
            selectedPosition=position;
            notifyItemChanged(oldSelected);
        }
        else if (selectedPosition != position)
        {
            int oldSelected=selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldSelected);
            notifyItemChanged(selectedPosition);
        }
    }

    private OnSpecificationClickListener clickListener=null;
    public interface OnSpecificationClickListener
    {
        void onSpecificationClick(View view, int position,ProductSpecificationResponse.Prices prices);
    }

    public void setClickListener(OnSpecificationClickListener listener)
    {
        clickListener=listener;
    }


}
