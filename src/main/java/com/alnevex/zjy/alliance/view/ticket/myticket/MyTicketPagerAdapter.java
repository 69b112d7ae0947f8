/*
 * Supplies the ticket list pages to the ViewPager from the list the activity builds, one fragment
 * per position. getCount counts a null list as zero pages.
 */
package com.alnevex.zjy.alliance.view.ticket.myticket;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyTicketPagerAdapter extends FragmentStatePagerAdapter {

    private List<MyTicketListFragment> fragments;

    public MyTicketPagerAdapter(FragmentManager detail, List<MyTicketListFragment> myTicketListFragments) {
        super(detail);
        this.fragments = myTicketListFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
