/*
 * Year, month and day wheels whose lists start at a minimum date. Each wheel index is an offset:
 * year is minYear plus the year index, month is firstMonth plus its index, and day is firstDay
 * plus its index. The first month and first day equal the minimum only while the earlier wheels
 * sit at the minimum year or month. Changing the year rebuilds months and then days, and changing
 * the month rebuilds days, keeping the old number where it is still in range.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 底部年、月、日三列滚轮；不早于最小日期（年份可选到最小年份后第YEAR_COUNT-1年）
 */
public class DatePickerDialog extends WheelPickerDialog {

    private static final int YEAR_COUNT = 10;

    private final LoopView yearView;
    private final LoopView monthView;
    private final LoopView dayView;
    private int minYear;
    private int minMonth;
    private int minDay;
    private OnDateSelectedListener listener;

    private DatePickerDialog(Context context) {
        super(context);
        // The year wheel is 1.2 times as wide as each other wheel.
        yearView = addWheel(1.2f);
        monthView = addWheel(1);
        dayView = addWheel(1);
        yearView.setNotLoop();
        monthView.setNotLoop();
        dayView.setNotLoop();
        // LoopView calls these only when a settle changes the index, so setCurrentItem from code
        // does not cascade.
        yearView.setListener(item -> updateMonths());
        monthView.setListener(item -> updateDays());
    }

    private int selectedYear() {
        return minYear + yearView.getCurrentItem();
    }

    private int firstMonth() {
        // e.g. with a minimum month of 5, the month wheel starts at 5 in the minimum year and at 1
        // in later years.
        return selectedYear() == minYear ? minMonth : 1;
    }

    private int selectedMonth() {
        return firstMonth() + monthView.getCurrentItem();
    }

    private int firstDay() {
        return selectedYear() == minYear && selectedMonth() == minMonth ? minDay : 1;
    }

    private void updateMonths() {
        // Reads the displayed month before the list is replaced, since setArrayList resets the
        // index to 0.
        int oldMonth = Integer.parseInt(monthView.getCurrentItemValue());
        monthView.setArrayList(range(firstMonth(), 12));
        // Keeps the same month number: moving from the minimum year (months 5-12) to a later year,
        // month 7 goes from index 2 to index 6. A month below the new first month maps to index 0.
        monthView.setCurrentItem(Math.max(0, oldMonth - firstMonth()));
        // Days depend on year and month, so they are rebuilt after the months.
        updateDays();
    }

    private void updateDays() {
        int oldDay = Integer.parseInt(dayView.getCurrentItemValue());
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, hence the -1; clear() drops the time fields so only year
        // and month matter.
        calendar.set(selectedYear(), selectedMonth() - 1, 1);
        // Between 28 and 31, e.g. 29 for February of a leap year.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayView.setArrayList(range(firstDay(), lastDay));
        // Same mapping as months: day 31 moving into a 30-day month gives index 30, which
        // setCurrentItem clamps to 29 (day 30).
        dayView.setCurrentItem(Math.max(0, oldDay - firstDay()));
    }

    private static List<String> range(int from, int to) {
        // Inclusive at both ends; a start above the end gives an empty list.
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    @Override
    void onConfirm() {
        // The day is rebuilt from firstDay plus the index, matching how the day list was filled.
        listener.onDateSelected(new int[]{selectedYear(), selectedMonth(), firstDay() + dayView.getCurrentItem()});
    }

    @Override
    void onCancelled() {
        listener.onCancel();
    }

    public interface OnDateSelectedListener {
        /**
         * @param date {年, 月(1-12), 日}
         */
        void onDateSelected(int[] date);

        void onCancel();
    }

    /**
     * 最小日期默认今天
     */
    public static class Builder {
        private final Context context;
        private int minYear;
        private int minMonth;
        private int minDay;
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
            // Defaults to today's date from the device clock; Calendar.MONTH is 0-based, so 1 is
            // added.
            Calendar today = Calendar.getInstance();
            minYear = today.get(Calendar.YEAR);
            minMonth = today.get(Calendar.MONTH) + 1;
            minDay = today.get(Calendar.DAY_OF_MONTH);
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        /**
         * @param minMonth 1-12
         */
        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMinDay(int minDay) {
            this.minDay = minDay;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 滚轮从最小日期开始
         */
        public DatePickerDialog create() {
            // The wheels stay at index 0 of each list, so the picker opens on the minimum date.
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.minYear = minYear;
            dialog.minMonth = minMonth;
            dialog.minDay = minDay;
            // YEAR_COUNT years, e.g. minimum year Y gives Y through Y+9.
            dialog.yearView.setArrayList(range(minYear, minYear + YEAR_COUNT - 1));
            dialog.monthView.setArrayList(range(minMonth, 12));
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(minYear, minMonth - 1, 1);
            // The first day list ends at the last day of the minimum month.
            dialog.dayView.setArrayList(range(minDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            dialog.listener = listener;
            return dialog;
        }
    }
}
