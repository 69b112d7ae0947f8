/*
 * Feeds a list of AdItem objects into the endless pager for a second banner. LoopPagerAdapter
 * reduces each virtual page to a list index, and calls getRealCount and createItemView. Each page
 * is a full-size, centre-cropped ImageView, and Glide loads the item's imageUrl into it, with the
 * marke_banner drawable as both placeholder and error image. Page titles are null.
 */
package com.alnevex.zjy.alliance.widget.adrollpager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.adrollpager.RollPagerView;

import java.util.List;

public class MarkerAdLoadAdapter extends LoopPagerAdapter {
    private MarkerAdLoadListener l;
    private List<AdItem> adItems;
    private Context mContext;

    public MarkerAdLoadAdapter(RollPagerView viewPager, List<AdItem> lstItems, Context context) {
        super(viewPager);
        adItems = lstItems;
        mContext = context;
    }

    public void setListener(MarkerAdLoadListener listener) {
        this.l = listener;
    }


    @Override
    public View createItemView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // position is already reduced modulo adItems.size() by LoopPagerAdapter, so with 4 items
        // virtual page 402 arrives here as 2.
        Glide.with(mContext).load(adItems.get(position).imageUrl).placeholder(R.drawable.marke_banner).error(R.drawable.marke_banner).into(view);

        return view;
    }


    @Override
    protected int getRealCount() {
        return adItems.size();
    }

    @Override
    protected String getItemTitle(int position) {
        return null;
    }

    public interface MarkerAdLoadListener {

    }
}
