/*
 * Shows a list of CalendarDate cells in a seven-column grid and passes taps upward. setDates
 * builds the adapter, layout manager and divider, and wires the adapter's day clicks to whatever
 * OnMonthSelectedListener is set when a click happens.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

public class MonthRecyclerView extends RecyclerView {

    private Context context;

    private MonthAdapter adapter;

    private OnMonthSelectedListener monthListener;

    public MonthRecyclerView(Context context) {
        this(context, null);
    }

    public MonthRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context =  context;
    }

    public void setDates(List<CalendarDate> list) {
        adapter = new MonthAdapter(context,list);
        // Seven spans give one column per weekday, and disabling vertical scrolling keeps the grid
        // from scrolling on its own.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(context,7);
        manager.setScrollEnabled(false);
        this.addItemDecoration(new CalendarGridDivider(1));
        this.setLayoutManager(manager);
        this.setAdapter(adapter);

        adapter.setDayClickListener(new MonthAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(CalendarDate day) {
                // The listener is read at click time, so it may be set before or after setDates.
                // When none is set, clicks are ignored.
                if(monthListener != null) {
                    monthListener.onDateSelected(day);
                }
            }
        });
    }

    public void setMonthListener(OnMonthSelectedListener monthListener) {
        this.monthListener = monthListener;
    }

    public interface OnMonthSelectedListener {
        void onDateSelected(CalendarDate date);
    }
}
