/*
 * Builds the shopping-cart list from two delegates, added in this order: cart items drawn by
 * ShoppingCarDelegate, which receives the caller's listener, and a footer drawn by FooterDelegate;
 * stable ids are turned on.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

import android.app.Activity;

import com.alnevex.zjy.alliance.adaptedelegate.BaseRecyclerViewAdapter;

public class ShoppingCarAdapter extends BaseRecyclerViewAdapter
{
    public ShoppingCarAdapter(Activity activity, ShoppingCarDelegate.OnShoppingCarListener listener)
    {
        super(activity);
        ShoppingCarDelegate itemDelegate=new ShoppingCarDelegate(activity, 1);
        itemDelegate.setListener(listener);
        FooterDelegate footDelegate=new FooterDelegate(activity,2);
        addDelegate(itemDelegate);
        addDelegate(footDelegate);
        setHasStableIds(true);
    }

}
