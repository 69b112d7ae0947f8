/*
 * Item decoration that leaves spacing pixels (16 by default) below every cell of a RecyclerView
 * and no space on the other sides.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CalendarGridDivider extends RecyclerView.ItemDecoration {

    private int spacing = 16;

    public CalendarGridDivider() {

    }

    public CalendarGridDivider(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, spacing);
    }
}
