/*
 * Turns a finite list of pages into an endless ViewPager. With two or more real items, getCount
 * reports Integer.MAX_VALUE, and every adapter position is taken modulo getRealCount before it
 * reaches the subclass. Built views are cached by real index and reused while detached. The
 * constructor also gives the RollPagerView a hint delegate that forwards page events to an
 * AdRollListener.
 */
package com.alnevex.zjy.alliance.widget.adrollpager.adapter;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.widget.adrollpager.AdRollListener;
import com.alnevex.zjy.alliance.widget.adrollpager.RollPagerView;

import java.util.ArrayList;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private RollPagerView pager;
    private int currentIndex = 0;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.pager = viewPager;
        this.pager.setHintViewDelegate(new LoopHintDelegate());
    }


    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // Runs when the ViewPager registers its observer. With 3 items, the start page is 300,
        // which is 0 modulo 3, so the first item shows with hundreds of pages to swipe back
        // through. A single item stays at page 0.
        if (getCount()!=0){
            if (getCount()==1){
                pager.getViewPager().setCurrentItem(0,false);
            }else {
                pager.getViewPager().setCurrentItem(getRealCount()*100,false);

            }
        }
    }

    @Override
    @Deprecated
    public int getCount() {
        return getRealCount() <= 0 ? 0 : getRealCount() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return getItemTitle(position % getRealCount());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = obtainView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    private ArrayList<View> viewCache = new ArrayList<>();
    private View obtainView(ViewGroup container, int position) {
        View obtainView = null;
        for (View view : viewCache) {
            // Reuse needs the same real index and no parent, because a View can sit in only one
            // container. With few items, one index can be on screen twice, and then a second view
            // is built.
            if ((Integer) view.getTag() == position && view.getParent() == null) {
                obtainView = view;
                break;
            }
        }

        if (obtainView == null) {
            obtainView = createItemView(container, position);
            obtainView.setTag(position);
            viewCache.add(obtainView);
        }

        return obtainView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is cleared first so views built from the old data cannot be handed out again.
        viewCache.clear();
        super.notifyDataSetChanged();
    }


    public abstract View createItemView(ViewGroup container, int position);

    protected abstract String getItemTitle(int position);

    protected abstract int getRealCount();

    private class LoopHintDelegate implements RollPagerView.HintViewDelegate {


        @Override
        public void onHintSelected(int length, AdRollListener adRollListener, String des) {
            if (adRollListener != null) {
                // length may be a virtual page number; modulo the real count turns it into the dot
                // index.
                adRollListener.onItemTitle(length % getRealCount(), des);
            }
        }

        @Override
        public void onHintScrolled(int position, int currentPoint, int align, AdRollListener adRollListener, String des) {
            if (adRollListener != null) {
                adRollListener.onItemSelected(getRealCount(),currentPoint, align,des);
            }
        }
    }


}
