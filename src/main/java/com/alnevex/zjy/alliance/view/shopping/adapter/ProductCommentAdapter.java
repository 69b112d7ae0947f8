/*
 * Lists comments on a product, one row per ShopOrderExtra, each showing an image loaded from that
 * entry's extraInfo and a rating bar. Rows are inflated from item_shop_product_comment through
 * data binding; onBindViewHolder casts the holder back to ViewHolder and passes it to bindItem,
 * which reads the entry at the same position.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ShopProductCommentBinding;
import com.alnevex.zjy.alliance.view.shopping.model.ShopOrderExtra;

import java.util.List;

public class ProductCommentAdapter extends RecyclerView.Adapter
{

    private List<ShopOrderExtra> mData;

    private Context context;

    public ProductCommentAdapter(List<ShopOrderExtra> mData, Context context)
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
        ShopProductCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_product_comment, parent, false);
        return new ViewHolder(binding);
    }

    public void bindItem(ViewHolder vh, final int position)
    {
        ShopProductCommentBinding binding = vh.binding;
        ShopOrderExtra orderExtra=mData.get(position);
        // Glide shows img_default while loading and if loading fails, and caches both the fetched
        // data and the decoded image on disk, so scrolling back to a row does not download again.
        Glide.with(context)
                .load(orderExtra.extraInfo)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.headImage);

        // Every row is given a full five-star rating, whatever its entry holds.
        binding.ratingBar.setStar(5.0F);

    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so no row is bound and mData.get is never reached.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ShopProductCommentBinding binding = null;
        public ViewHolder(ShopProductCommentBinding v)
        {
            super(v.getRoot());
            binding = v;
        }
    }

}
