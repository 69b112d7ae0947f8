/*
 * Draws a vertical timeline with one row per string, each row having a dot with dashed segments
 * above and below it. The first row hides its upper dash and gets a green dot, the last row hides
 * its lower dash, and a single-item list hides both. Rows are recycled, so each branch in bindItem
 * sets both states explicitly.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemExpressBinding;

import java.util.List;

public class ExpressAdapter extends RecyclerView.Adapter
{

    private List<String> mData;

    private Context context;

    public ExpressAdapter(Context context, List<String> data)
    {
        this.context = context;
        this.mData = data;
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
        ItemExpressBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_express, parent, false);
        return new ViewHolder(binding);
    }

    public void bindItem(ViewHolder vh, final int position)
    {
        ItemExpressBinding binding = vh.binding;
        if (position == 0)
        {
            binding.viewDashUp.setVisibility(View.GONE);
            binding.viewDot.setBackgroundResource(R.drawable.shap_dot_oval_gerrn);
        }
        else
        {
            binding.viewDashUp.setVisibility(View.VISIBLE);
            binding.viewDot.setBackgroundDrawable(vh.dotBackground);
        }
        // With three items, position 2 hides the lower dash; with one item, position 0 matches
        // here as well as above.
        if (position == mData.size() - 1)
        {
            binding.viewDashDown.setVisibility(View.GONE);
        }
        else
        {
            binding.viewDashDown.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ItemExpressBinding binding = null;
        Drawable dotBackground = null;
        public ViewHolder(ItemExpressBinding v)
        {
            super(v.getRoot());
            binding = v;
            // The dot background from the layout is kept once per holder, so a holder that showed
            // the green first-row dot can be reset when it is rebound to a later position.
            dotBackground = v.viewDot.getBackground();
        }
    }

}
