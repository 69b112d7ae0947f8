/*
 * Renders product entries as ListView rows showing name, price and image, and opens the product
 * detail screen with an item's price id and product id when onItemClick is called. Each row reuses
 * the binding of a recycled view when one is passed in. The context given at construction is kept
 * and used both for Glide image loading and for launching the detail screen, so image requests are
 * tied to that context rather than to the per-call context.
 */
package com.alnevex.zjy.alliance.view.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemCommodityBinding;
import com.alnevex.zjy.alliance.api.response.shopping.ProductInfoListResponse;
import com.alnevex.zjy.alliance.view.shopping.ProductDetailActivity;

public class ProductListAdapter extends AbsListAdapter<ProductInfoListResponse.ListBean> {
    private Context mContext;

    public ProductListAdapter(ListView listView, Context context) {
        super(listView, context);
        mContext = context;
    }

    @Override
    public boolean isItemEnabled(ProductInfoListResponse.ListBean listBean, Object o) {
        return false;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, ProductInfoListResponse.ListBean model) {
        ItemCommodityBinding binding;
        if (convertView == null)
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_commodity, parent, false);
        else
            binding = DataBindingUtil.getBinding(convertView);

        binding.tvTitle.setText(model.productName);
        // Puts a yuan sign before the price and shrinks only that first character to 12dp; e.g.
        // salesPrice 99.5 gives "¥99.5" with the span covering index 0 to 1.
        SpannableString spannableString = new SpannableString("¥"+model.salesPrice);
        spannableString.setSpan(new AbsoluteSizeSpan(12 , true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCost.setText(spannableString);
        binding.tvBaoyou.setVisibility(View.VISIBLE);

        // The default image is shown while the picture loads and again if loading fails.
        Glide.with(mContext).load(model.headPath).placeholder(R.drawable.img_default).error(R.drawable.img_default).into(binding.ivImg);


        return binding.getRoot();
    }

    @Override
    protected void onItemClick(ProductInfoListResponse.ListBean model, int position, View view) {
        ProductDetailActivity.launch(mContext,model.priceId,model.productId);

    }
}
