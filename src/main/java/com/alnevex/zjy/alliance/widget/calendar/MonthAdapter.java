/*
 * Binds the day cells of one month grid. onBindViewHolder sets each cell's look: today gets its
 * own background, and the selected or pending day is marked selected. Days outside the shown
 * month, before today or outside the optional DateRange are disabled and greyed. Selection is kept
 * in static fields that every MonthAdapter instance shares. A tap unmarks the previous holder,
 * marks the new one and calls the OnDayClickListener, so one day across all month pages is marked
 * at a time.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set when the class loads, and refreshed only by reset.
     */
    private static CalendarDate today = CalendarUtils.getToday();
    /**
     * The holder last marked selected on any month page. It is kept so its flags can be cleared
     * when another day is marked.
     */
    private static DayViewHolder lastSelectedHolder;
    @Nullable
    private static CalendarDate selectedDate;
    /**
     * Set through setPendingDate. reset leaves it in place, so it is applied again on every bind
     * until it is replaced.
     */
    @Nullable
    private static CalendarDate pendingDate;
    @Nullable
    private static DateRange dateRange;

    private List<CalendarDate> days;
    private OnDayClickListener dayClickListener;
    private Context context;

    public MonthAdapter(Context context, List<CalendarDate> dataList) {
        this.context = context;
        this.days = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DayViewHolder dayHolder = (DayViewHolder) holder;
        final CalendarDate date = days.get(position);
        dayHolder.dayText.setText(date.getDay() + "");

        // Holders are recycled, so the selected flags, enabled state, text colour and background
        // are reset before being reapplied.
        dayHolder.dayText.setSelected(false);
        dayHolder.itemLayout.setSelected(false);
        dayHolder.itemLayout.setEnabled(true);
        dayHolder.dayText.setTextColor(dayHolder.defaultTextColors);
        dayHolder.dayContainer.setBackgroundDrawable(dayHolder.defaultBackground);

        // init selected state
        if (isToday(date)) {
            dayHolder.dayContainer.setBackgroundResource(R.drawable.selector_bg_today);
            dayHolder.dayText.setTextColor(Color.rgb(255, 255, 255));
        }
        // Restores the mark when the selected date's holder is bound again. It must be in the
        // shown month, so the same date appearing in a neighbouring month's grid stays unmarked.
        if (isSelected(date) && isCurrentMonth(date)) {
            if (lastSelectedHolder != null) {
                lastSelectedHolder.dayText.setSelected(false);
                lastSelectedHolder.itemLayout.setSelected(false);
            }
            dayHolder.itemLayout.setSelected(true);
            dayHolder.dayText.setSelected(true);
            selectedDate = date;
            lastSelectedHolder = dayHolder;
        }

        // init enable state
        if (!isCurrentMonth(date)) {
            dayHolder.itemLayout.setEnabled(false);
            dayHolder.dayText.setTextColor(Color.rgb(204, 204, 204));
        }
        // Any one of these three checks disables the cell, and they can overlap. For example, a
        // day from the previous month is both outside the shown month and before today.
        if (isBeforeToday(date)) {
            dayHolder.itemLayout.setEnabled(false);
            dayHolder.dayText.setTextColor(Color.rgb(204, 204, 204));
        }
        if (!isInRange(date)) {
            dayHolder.itemLayout.setEnabled(false);
            dayHolder.dayText.setTextColor(Color.rgb(204, 204, 204));
        }
        // set pending date
        if (date.equals(pendingDate) && isCurrentMonth(date)) {
            if (lastSelectedHolder != null) {
                lastSelectedHolder.dayText.setSelected(false);
                lastSelectedHolder.itemLayout.setSelected(false);
            }
            dayHolder.itemLayout.setSelected(true);
            dayHolder.dayText.setSelected(true);
            selectedDate = date;
            lastSelectedHolder = dayHolder;
        }

        // set click listener
        dayHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells disabled above get no click callback, because a disabled View does not
                // perform clicks.
                if (lastSelectedHolder != null) {
                    lastSelectedHolder.dayText.setSelected(false);
                    lastSelectedHolder.itemLayout.setSelected(false);
                }
                dayHolder.itemLayout.setSelected(true);
                dayHolder.dayText.setSelected(true);
                selectedDate = date;
                lastSelectedHolder = dayHolder;
                dayClickListener.onDayClick(date);
            }
        });
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    public void setDayClickListener(OnDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    private boolean isInRange(CalendarDate date) {
        // A null range allows every date. Otherwise both ends are inclusive.
        return dateRange == null
                || date.compareTo(dateRange.getStartDate()) >= 0 && date.compareTo(dateRange.getEndDate()) <= 0;
    }

    private boolean isToday(CalendarDate date) {
        return date.compareTo(today) == 0;
    }

    private boolean isSelected(CalendarDate date) {
        return selectedDate != null && date.compareTo(selectedDate) == 0;
    }

    private boolean isCurrentMonth(CalendarDate date) {
        // The month of cell 20 stands for the month this grid shows, so days must hold at least 21
        // entries.
        return date.getMonth() == days.get(20).getMonth();
    }

    /**
     * Clears the selection and refreshes today but keeps pendingDate and dateRange.
     * CalendarPagerAdapter.notifyDataSetChanged calls it.
     */
    public static void reset() {
        today = CalendarUtils.getToday();
        lastSelectedHolder = null;
        selectedDate = null;
    }

    private boolean isBeforeToday(CalendarDate date) {
        return date.compareTo(today) < 0;
    }

    public static void setPendingDate(@Nullable CalendarDate pendingDate) {
        MonthAdapter.pendingDate = pendingDate;
    }

    public static void setDateRange(@Nullable DateRange dateRange) {
        MonthAdapter.dateRange = dateRange;
    }

    public static interface OnDayClickListener {
        void onDayClick(CalendarDate date);
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView otherText;
        public LinearLayout dayContainer;
        public LinearLayout itemLayout;
        private final ColorStateList defaultTextColors;
        private final Drawable defaultBackground;

        public DayViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lny_item_day);
            dayText = (TextView) itemView.findViewById(R.id.tv_day);
            otherText = (TextView) itemView.findViewById(R.id.tv_other);
            dayContainer = (LinearLayout) itemView.findViewById(R.id.lny_container);
            // The inflated text colours and background are kept so onBindViewHolder can restore
            // them on a recycled holder.
            defaultTextColors = dayText.getTextColors();
            defaultBackground = dayContainer.getBackground();
        }
    }
}
