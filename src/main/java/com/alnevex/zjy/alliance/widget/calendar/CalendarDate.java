/*
 * Holds a year, a month counted from 1 and a day as plain ints. parse, the constructors and the
 * setters fill them. Ordering, equality and hashing all use the three fields compared in that
 * order, so dates sort by calendar order. getDayLabel reads today's date from
 * CalendarUtils.getToday to choose a relative label.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import android.support.annotation.NonNull;

import com.alnevex.zjy.alliance.util.CommonUtils;

import java.io.Serializable;

public class CalendarDate implements Serializable,Comparable {

    private int year;
    private int month;
    private int day;

    /**
     * Trims the text, splits it on a regular expression and reads the first three pieces as year,
     * month and day, so "1/2/3" with "/" gives 1, 2, 3. The values are not range-checked. Fewer
     * than three pieces throw ArrayIndexOutOfBoundsException. Because the separator is a regex,
     * "." must be escaped.
     */
    public static CalendarDate parse(String date,String dateRegex) {
        if(date == null || dateRegex == null) {
            throw new NullPointerException("传入参数为空");
        }
        CalendarDate calendarDate = null;
        date = date.trim();
        String[] dateSplit = date.split(dateRegex);
        int year = Integer.valueOf(dateSplit[0]);
        int month = Integer.valueOf(dateSplit[1]);
        int day = Integer.valueOf(dateSplit[2]);
        calendarDate = new CalendarDate(year,month,day);
        return calendarDate;
    }

    public CalendarDate() {

    }

    public CalendarDate(int year, int month, int day) {

        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String toString() {
        // Pads to a four-digit year and a two-digit month and day, so 1, 2, 3 prints as
        // 0001/02/03.
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%04d", year))
                .append("/")
                .append(String.format("%02d", month))
                .append("/")
                .append(String.format("%02d", day));
        return String.valueOf(sb);
    }

    @Override
    public int compareTo(@NonNull Object o) {
        if(o == null) {
            throw new NullPointerException("比较对象为空");
        } else if(!(o instanceof CalendarDate)) {
            throw new ClassCastException("类型不匹配");
        }
        CalendarDate date = (CalendarDate) o;

        // Compares the year, then the month, then the day; returns -1 when this date is earlier, 1
        // when it is later and 0 when all three match.
        int result;
        if(date.year != this.year) {
            result = date.year > this.year ? -1 : 1;
        } else if(date.month != this.month) {
            result = date.month > this.month ? -1 : 1;
        } else if(date.day != this.day) {
            result = date.day > this.day ? -1 : 1;
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a CalendarDate, null included, is simply unequal here, whereas
        // compareTo would throw.
        return o instanceof CalendarDate && compareTo((CalendarDate)o) == 0;
    }

    @Override
    public int hashCode() {
        // Built only from the fields that equals compares, so equal dates share a hash.
        return (year * 31 + month) * 31 + day;
    }

    /**
     * Expects dateStr as yyyy-MM-dd and ignores this object's own fields. The labels for today,
     * tomorrow and the day after tomorrow are used only when the year and month equal today's and
     * the day is 0, 1 or 2 ahead, so a date in the next month never gets them. Every other date
     * goes to CommonUtils.formatDateString with pattern E.
     */
    public String getDayLabel(String dateStr) {
        //yyyy-MM-dd
        int isMonth = 0;//是否为今月
        int isYear = 0;//是否为今年
        String[] date = dateStr.split("-");
        int day = Integer.parseInt(date[2]);
        int toDay = CalendarUtils.getToday().getDay();
        isYear = Integer.parseInt(date[0])==CalendarUtils.getToday().getYear()?1:0;
        isMonth = Integer.parseInt(date[1])==CalendarUtils.getToday().getMonth()?1:0;
        if(isMonth ==1&& isYear ==1&&day-toDay ==0){
            return "今天";
        }else if(isMonth ==1&& isYear ==1&&day-toDay ==1){
            return "明天";
        }else if(isMonth ==1&& isYear ==1&&day-toDay ==2){
            return "后天";
        }else{
            return CommonUtils.formatDateString(dateStr,"yyyy-MM-dd","E");
        }
    }
}
