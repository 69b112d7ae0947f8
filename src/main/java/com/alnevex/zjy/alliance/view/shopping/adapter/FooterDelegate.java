/*
 * Renders the list footer: getItemClass names OrderListChangeListener as the item type this
 * delegate takes, and each such item gets an inflated item_footer view with nothing bound to it.
 * The offset passed to the constructor goes to TypedItemDelegate unchanged.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.adaptedelegate.TypedItemDelegate;

import java.util.List;

/**
 * 列表底部
 */
public class FooterDelegate extends TypedItemDelegate<OrderListChangeListener, FooterDelegate.FooterViewHolder>
{

    public FooterDelegate(Activity activity, int offset)
    {
        super(activity, offset);
        this.activity = activity;
    }

    @Override
    @NonNull
    protected Class<OrderListChangeListener> getItemClass()
    {
        return OrderListChangeListener.class;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        // mLayoutInflater is inherited from TypedItemDelegate; passing false for attachToRoot
        // leaves it to RecyclerView to add the row to the parent.
        View v = mLayoutInflater.inflate(R.layout.item_footer,
                parent,
                false);
        return new FooterDelegate.FooterViewHolder(v);
    }

    @Override
    public void bindItem(OrderListChangeListener item, int position, @NonNull FooterViewHolder holder)
    {

    }

    @Override
    public void bindItems(List<OrderListChangeListener> items, int position, @NonNull FooterViewHolder holder)
    {

    }

    /**
     * Holds only the inflated footer view, since nothing in it is looked up or changed.
     */
    protected static final  class FooterViewHolder extends RecyclerView.ViewHolder
    {

        public FooterViewHolder(View itemView)
        {
            super(itemView);
        }
    }
    private Activity activity;
}
