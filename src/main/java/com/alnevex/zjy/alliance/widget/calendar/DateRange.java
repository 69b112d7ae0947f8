/*
 * Holds a start and an end CalendarDate, readable only through the two getters.
 */
package com.alnevex.zjy.alliance.widget.calendar;

public class DateRange {

    private CalendarDate startDate;
    private CalendarDate endDate;

    public CalendarDate getStartDate() {
        return startDate;
    }

    public CalendarDate getEndDate() {
        return endDate;
    }
}
