/*
 * Binds one shopping-cart item row and reports user actions to an OnShoppingCarListener. bindItem
 * picks one of three looks: stockNum 0 shows the quantity but disables selection and the steppers,
 * status 3 hides the quantity and shows the lose image, and any other item shows prices and
 * working quantity controls. The select and quantity handlers change the ListBean in place before
 * calling the listener, so the caller sees the new isSelect or num on the item it receives.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ShoppingCarBinding2;
import com.alnevex.zjy.alliance.adaptedelegate.TypedItemDelegate;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingCarListResponse;
import com.alnevex.zjy.alliance.view.shopping.ProductDetailActivity;

import java.util.List;

public class ShoppingCarDelegate extends TypedItemDelegate<ShoppingCarListResponse.ListBean, ShoppingCarDelegate.ShoppingCarViewHolder>
{
    private Context mContext;

    public ShoppingCarDelegate(Context context, int offset)
    {
        super(context, offset);
        mContext=context;
    }

    @Override
    @NonNull
    protected Class<ShoppingCarListResponse.ListBean> getItemClass()
    {
        return ShoppingCarListResponse.ListBean.class;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        ShoppingCarBinding2 binding= DataBindingUtil.inflate(mLayoutInflater, R.layout.item_shopping_car,parent,false);
        return new  ShoppingCarViewHolder(binding);
    }

    @Override
    public void bindItem(ShoppingCarListResponse.ListBean item, int position, @NonNull ShoppingCarViewHolder holder)
    {
        holder.binding.titleText.setText(item.productName);
        Glide.with(mContext)
                .load(item.headPath)
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .into(holder.binding.image);

        holder.binding.specificationText.setText("规格:"+item.specJson);

        // The stock check comes first, so an item with stockNum 0 and status 3 takes this branch
        // and its lose image stays hidden.
        if(item.stockNum==0)
        {
            holder.binding.costText.setText("商品库存不足");
            holder.binding.numberLayout.setVisibility(View.VISIBLE);
            holder.binding.countText.setText(item.num+"");
            // Handlers are cleared because holders are recycled; a view last bound to an in-stock
            // item would otherwise keep its add and minus actions.
            holder.binding.addImage.setOnClickListener(null);
            holder.binding.minusImage.setOnClickListener(null);
            holder.binding.selectCheckBox.setEnabled(false);
            // Only the checkbox view is unchecked; item.isSelect keeps whatever value it had.
            holder.binding.selectCheckBox.setChecked(false);

            holder.binding.loseImage.setVisibility(View.GONE);
            holder.binding.originalCostText.setVisibility(View.GONE);

        }
        else if(item.status==3)
        {
            holder.binding.originalCostText.setVisibility(View.GONE);
            holder.binding.costText.setText("商品库存不足");
            holder.binding.numberLayout.setVisibility(View.GONE);
            holder.binding.selectCheckBox.setEnabled(false);
            holder.binding.selectCheckBox.setChecked(false);
            holder.binding.loseImage.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.binding.originalCostText.setVisibility(View.VISIBLE);
            holder.binding.numberLayout.setVisibility(View.VISIBLE);
            holder.binding.loseImage.setVisibility(View.GONE);
            holder.binding.selectCheckBox.setEnabled(true);

            // Strike-through is set only in this branch; the other branches hide this view, so a
            // recycled row never shows the original price without it.
            holder.binding.originalCostText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.binding.originalCostText.setText("¥"+item.costPrice);

            SpannableString spannableString = new SpannableString("¥"+item.salesPrice);
            // Only the first character, the currency sign, is sized to 12 dip, since the second
            // argument true means dip; the digits keep the view's own size. For salesPrice 39.9
            // the text is ¥39.9 and the span [0,1) covers just ¥.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12 ,true);
            spannableString.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.costText.setText(spannableString);

            holder.binding.countText.setText(item.num+"");

            holder.binding.selectCheckBox.setChecked(item.isSelect);
            // At a quantity of 1 the minus button is disabled, and the minus handler also checks
            // num > 1, so the count cannot drop below one.
            if(item.num<2)
            {
                holder.binding.minusImage.setEnabled(false);
            }
            else
            {
                holder.binding.minusImage.setEnabled(true);
            }

            holder.binding.selectCheckBox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The flip happens before the listener call, so the item passed on already
                    // holds the new state, equal to the isSelect argument.
                    item.isSelect=!item.isSelect;
                    if (listener != null)
                    {
                        listener.onSelectChanged(item.isSelect,item,position);
                    }
                }
            });

            holder.binding.addImage.setOnClickListener(v->{
                // Adding stops with a toast once num reaches stockNum.
                if(item.num>=item.stockNum)
                {
                    Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                // num is raised in place before notifying, e.g. 2 becomes 3; countText is not
                // touched here and shows the new count only after the row is rebound.
                item.num+=1;
                if (listener != null)
                {
                    listener.onQuantityChanged(true,item.isSelect,item,position);
                }
            });
            holder.binding.minusImage.setOnClickListener(v->{
                // A tap at num 1 changes nothing and does not call the listener.
                if (item.num > 1)
                {
                    item.num -= 1;
                    if (listener != null)
                    {
                        listener.onQuantityChanged(false,item.isSelect,item,position);
                    }
                }
            });
        }


        // The image and long-press handlers are set after all three branches, so even unavailable
        // items can be opened or long-pressed.
        holder.binding.image.setOnClickListener(v->{
            ProductDetailActivity.launch(mContext,item.priceId,item.productId);
        });
        holder.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                {
                    listener.onItemLongClick(item,position);
                }
                // Returning true consumes the long press, so no click is also delivered to the
                // row.
                return true;
            }
        });

    }

    @Override
    public void bindItems(List<ShoppingCarListResponse.ListBean> items, int position, @NonNull ShoppingCarViewHolder holder)
    {

    }

    protected static final class ShoppingCarViewHolder extends RecyclerView.ViewHolder
    {
        private ShoppingCarBinding2 binding;

        public ShoppingCarViewHolder(ShoppingCarBinding2 binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    public interface OnShoppingCarListener
    {
        void onSelectChanged(boolean isSelect, ShoppingCarListResponse.ListBean item, int position);
        void onQuantityChanged(boolean isAdd, boolean isSelected, ShoppingCarListResponse.ListBean item, int position);
        void onItemLongClick(ShoppingCarListResponse.ListBean item, int position);
    }

    /**
     * Stays null until setListener is called; every handler checks it before use.
     */
    private OnShoppingCarListener listener;

    public void setListener(OnShoppingCarListener listener)
    {
        this.listener = listener;
    }



}
