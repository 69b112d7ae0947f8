/*
 * Static date arithmetic on CalendarDate, with java.util.Calendar supplying month lengths. Months
 * are 1-based in CalendarDate and are shifted to Calendar's 0-based MONTH on every set.
 * getMonthDates builds a fixed 42-cell month grid. getPreviousDay and getNextDay step one day
 * across month and year ends, and addMonths jumps to the first day of another month.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtils {

    /**
     * Computed once when the class loads and never refreshed, unlike getToday, which reads the
     * clock on each call.
     */
    public static CalendarDate today = getToday();

    // 获得今天的日期 yyyy/mm/dd
    public static CalendarDate getToday() {
        Calendar calendar = Calendar.getInstance();
        CalendarDate date = new CalendarDate();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 month that CalendarDate uses.
        int month = calendar.get(Calendar.MONTH) + 1;
        date.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        date.setMonth(month);
        date.setYear(year);

        return date;
    }

    // 获得日历的日期 yyyy/mm/dd
    public static List<CalendarDate> getMonthDates(CalendarDate date) {
        CalendarDate tempDate;

        Calendar calendar = Calendar.getInstance();
        // Six rows of seven days. The result always has exactly 42 entries, because at most 31
        // month days plus 6 leading days exist before the padding step.
        List<CalendarDate> daysList = new ArrayList<>(42);

        calendar.set(Calendar.YEAR, date.getYear());
        calendar.set(Calendar.MONTH, date.getMonth() - 1);
        // Moving to the 1st lets DAY_OF_WEEK give the weekday the month starts on and
        // getActualMaximum give its length, leap-year February included.
        calendar.set(Calendar.DAY_OF_MONTH,1);

        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        int month_days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for(int i = 1; i <= month_days; i++) {
            tempDate = new CalendarDate();
            tempDate.setYear(date.getYear());
            tempDate.setMonth(date.getMonth());
            tempDate.setDay(i);
            daysList.add(tempDate);
        }

        // DAY_OF_WEEK is 1 for Sunday, so weekday-1 leading cells come from the previous month.
        // For example, a month starting on a Tuesday (3) gets the previous month's last two days.
        if(weekday != 1) {
            int tempYear = date.getMonth() == 1 ? date.getYear() - 1 : date.getYear();
            int tempMonth = date.getMonth() == 1 ? 12 : date.getMonth() - 1;
            calendar.set(Calendar.YEAR,tempYear);
            calendar.set(Calendar.MONTH,tempMonth-1);
            calendar.set(Calendar.DAY_OF_MONTH,1);
            month_days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            for(int i = 1, j = month_days; i < weekday; i++, j--) {
                tempDate = new CalendarDate();
                tempDate.setYear(tempYear);
                tempDate.setMonth(tempMonth);
                tempDate.setDay(j);
                // Inserting at index 0 while j counts down leaves the leading days in ascending
                // order.
                daysList.add(0, tempDate);
            }
        }

        int length = daysList.size();
        // Trailing cells come from the next month, with month 12 wrapping to month 1 of the
        // following year. They are numbered from 1 until the grid reaches 42.
        int currYear = date.getMonth() == 12 ? date.getYear() + 1 : date.getYear();
        int currMonth = date.getMonth() == 12 ? 1 : date.getMonth() + 1;

        if(length < 42) {
            for(int i = length, j = 1; i < 42; i++) {
                tempDate = new CalendarDate();
                tempDate.setYear(currYear);
                tempDate.setMonth(currMonth);
                tempDate.setDay(j++);
                daysList.add(tempDate);
            }
        }

        return daysList;
    }

    // 获得上一天的日期 yyyy/mm/dd
    public static CalendarDate getPreviousDay(CalendarDate date) {
        CalendarDate previousDay = new CalendarDate();
        Calendar calendar = Calendar.getInstance();

        // On day 1 the result is the last day of the previous month, with its length read from
        // Calendar; month 1 steps back to month 12 of the prior year. On any other day only the
        // day is decremented.
        if(date.getDay() == 1) {
            int days;
            if(date.getMonth() == 1) {
                calendar.set(Calendar.YEAR,date.getYear() - 1);
                calendar.set(Calendar.MONTH,12-1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                previousDay.setYear(date.getYear() - 1);
                previousDay.setMonth(12);
                previousDay.setDay(days);
            } else {
                calendar.set(Calendar.YEAR,date.getYear());
                // getMonth()-2 is the previous month in Calendar's 0-based numbering, so month 3
                // sets MONTH to 1, which is month 2.
                calendar.set(Calendar.MONTH,date.getMonth()-2);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                previousDay.setYear(date.getYear());
                previousDay.setMonth(date.getMonth() - 1);
                previousDay.setDay(days);
            }
        } else {
            previousDay.setYear(date.getYear());
            previousDay.setMonth(date.getMonth());
            previousDay.setDay(date.getDay() - 1);
        }
        return previousDay;
    }

    // 获得下一天的日期 yyyy/mm/dd
    public static CalendarDate getNextDay(CalendarDate date) {
        CalendarDate nextDay = new CalendarDate();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,date.getYear());
        calendar.set(Calendar.MONTH,date.getMonth()-1);
        calendar.set(Calendar.DAY_OF_MONTH,date.getDay());
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Only the last day of the input's own month rolls over, to day 1 of the next month or,
        // after month 12, to month 1 of the next year.
        if(date.getDay() == days) {
            if(date.getMonth() == 12) {
                nextDay.setYear(date.getYear() + 1);
                nextDay.setMonth(1);
                nextDay.setDay(1);
            } else {
                nextDay.setYear(date.getYear());
                nextDay.setMonth(date.getMonth() + 1);
                nextDay.setDay(1);
            }
        } else {
            nextDay.setYear(date.getYear());
            nextDay.setMonth(date.getMonth());
            nextDay.setDay(date.getDay() + 1);
        }
        return nextDay;
    }

    /**
     * 增加月份 yyyy/mm/dd
     * @param n 可为负数
     * @param srcDate 要加减月份的日期
     * @return 日期
     */
    public static CalendarDate addMonths(int n, CalendarDate srcDate) {
        CalendarDate calendarDate = new CalendarDate();
        int year = srcDate.getYear();
        // The raw month count can fall outside 1–12 in either direction. Java's / and % truncate
        // toward zero, so the branches below correct the year when the remainder is not positive.
        int month = srcDate.getMonth() + n;

        int years = month / 12;
        int months = month % 12;
        int rs;

        // Worked cases from month 3. n=1 gives 4 in the same year. n=-3 gives 0, which becomes
        // month 12 of the prior year. n=-5 gives -2, which becomes month 10 of the prior year.
        // n=-15 gives -12, which becomes month 12 two years back.
        if(months > 0) {
            rs = year + years;
        } else if(months < 0) {
            months += 12;
            rs = year + (years - 1);
        } else {
            months = 12;
            rs = year + years - 1;
        }

        calendarDate.setYear(rs);
        calendarDate.setMonth(months);
        // The day is always reset to 1, whatever the source day was.
        calendarDate.setDay(1);

        return calendarDate;
    }
}
