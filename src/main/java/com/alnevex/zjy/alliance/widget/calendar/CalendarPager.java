/*
 * ViewPager subclass for the month pages. Its onMeasure only calls ViewPager's own, and the dialog
 * sets its real height through its layout params.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CalendarPager extends ViewPager {

    public CalendarPager(Context context) {
        this(context, null);
    }

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }
}
