/*
 * Feeds a list of AdItem objects into the endless pager. LoopPagerAdapter reduces every virtual
 * page to an index in the list, and asks this class for the real size through getRealCount and for
 * a page through createItemView. Each page is a full-size, centre-cropped ImageView, and Glide
 * loads the item's imageUrl into it, showing the main_pic drawable while loading or on error. Page
 * titles are null.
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

public class AdLoadAdapter extends LoopPagerAdapter {
    private AdLoadListener l;
    private List<AdItem> adItems;
    private Context mContext;

    public AdLoadAdapter(RollPagerView viewPager, List<AdItem> lstItems, Context context) {
        super(viewPager);
        adItems = lstItems;
        mContext = context;
    }

    public void setListener(AdLoadListener listener) {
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
        // position arrives already reduced modulo the list size by the base class, so it is a
        // valid index while the list keeps its size.
        Glide.with(mContext).load(adItems.get(position).imageUrl).placeholder(R.drawable.main_pic).error(R.drawable.main_pic).into(view);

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

    public interface AdLoadListener {

    }
}
