/*
 * A GridLayoutManager whose vertical scrolling can be switched off. canScrollVertically answers
 * false while scrollEnabled is false, and otherwise defers to GridLayoutManager.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
