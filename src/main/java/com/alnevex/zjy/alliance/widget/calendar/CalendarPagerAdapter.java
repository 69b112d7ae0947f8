/*
 * Provides three month pages at month offsets 0, 1 and 2 from today. Each page inflates a layout
 * whose MonthRecyclerView gets that month's dates from CalendarUtils.getMonthDates and the day
 * listener. Selection state lives in MonthAdapter's static fields. updateDates writes the pending
 * date and range there before refreshing, while the overridden notifyDataSetChanged clears
 * MonthAdapter's selection first.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.MonthHorizontalBinding;

import java.util.List;

public class CalendarPagerAdapter extends PagerAdapter {

    private CalendarDate today = CalendarUtils.getToday();

    private Context context;
    private MonthRecyclerView.OnMonthSelectedListener monthListener;

    public CalendarPagerAdapter(Context context, MonthRecyclerView.OnMonthSelectedListener monthListener) {
        this.context = context;
        this.monthListener = monthListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        List<CalendarDate> dateList = CalendarUtils.getMonthDates(CalendarUtils.addMonths(position, today));
        MonthHorizontalBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_month_horizontal, container, false);
        binding.monthRecyclerView.setDates(dateList);
        binding.monthRecyclerView.setMonthListener(monthListener);


        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return 3;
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
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be rebuilt on a data change, so new static selection
        // state is drawn on all three months.
        return POSITION_NONE;
    }


    /**
     * @param selectedDate 选中日期
     * @param dateRange    可选日期范围
     */
    public void updateDates(CalendarDate selectedDate, DateRange dateRange) {
        MonthAdapter.setPendingDate(selectedDate);
        MonthAdapter.setDateRange(dateRange);
        // Calling super here skips this class's override, so MonthAdapter.reset does not clear the
        // selection just prepared.
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        MonthAdapter.reset();
        super.notifyDataSetChanged();
    }
}
