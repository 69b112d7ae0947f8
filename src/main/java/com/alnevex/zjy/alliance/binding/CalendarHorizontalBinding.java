/*
 * Holds typed references to the views of a horizontal calendar layout: a title bar, a date bar, a
 * row of seven weekday labels and a CalendarPager. The static bind method checks the root view's
 * tag. The constructor then walks the hierarchy once through mapBindings, which fills a 14-slot
 * array whose indexes come from the viewsWithIds table. The layout declares no variables, so the
 * flag methods only track an invalidate-all bit, and executeBindings clears that bit without
 * writing to any view.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.calendar.CalendarPager;

public class CalendarHorizontalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so ids start at 1. For example, R.id.tv_friday goes to 11, which the
        // constructor reads back as fridayText.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rly_calendar_title, 1);
        viewsWithIds.put(R.id.tv_calendar_title, 2);
        viewsWithIds.put(R.id.rly_calendar_date, 3);
        viewsWithIds.put(R.id.tv_date, 4);
        viewsWithIds.put(R.id.lny_week, 5);
        viewsWithIds.put(R.id.tv_sunday, 6);
        viewsWithIds.put(R.id.tv_monday, 7);
        viewsWithIds.put(R.id.tv_Tuesday, 8);
        viewsWithIds.put(R.id.tv_wednesday, 9);
        viewsWithIds.put(R.id.tv_thursday, 10);
        viewsWithIds.put(R.id.tv_friday, 11);
        viewsWithIds.put(R.id.tv_saturday, 12);
        viewsWithIds.put(R.id.pager_calendar, 13);
    }

    @NonNull
    public final CalendarPager calendarPager;
    @NonNull
    public final RelativeLayout calendarDateLayout;
    @NonNull
    public final RelativeLayout calendarTitleLayout;
    @NonNull
    public final TextView calendarTitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView fridayText;
    @NonNull
    public final TextView mondayText;
    @NonNull
    public final TextView saturdayText;
    @NonNull
    public final TextView sundayText;
    @NonNull
    public final TextView thursdayText;
    @NonNull
    public final TextView tuesdayText;
    @NonNull
    public final TextView wednesdayText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout weekLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll call narrows the value to 0x1.
     */
    private long pendingFlags = -1L;

    public CalendarHorizontalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 14 covers the root at index 0 plus the 13 mapped ids. Each cast below must match
        // the type of the view at that index in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Index 0 is the root view itself, which arrives carrying the layout tag that bind
        // checked. Clearing that tag means a second call to bind on the same view fails the check.
        this.rootLayout.setTag(null);
        this.weekLayout = (LinearLayout) bindings[5];
        this.calendarPager = (CalendarPager) bindings[13];
        this.calendarDateLayout = (RelativeLayout) bindings[3];
        this.calendarTitleLayout = (RelativeLayout) bindings[1];
        this.calendarTitleText = (TextView) bindings[2];
        this.dateText = (TextView) bindings[4];
        this.fridayText = (TextView) bindings[11];
        this.mondayText = (TextView) bindings[7];
        this.saturdayText = (TextView) bindings[12];
        this.sundayText = (TextView) bindings[6];
        this.thursdayText = (TextView) bindings[10];
        this.tuesdayText = (TextView) bindings[8];
        this.wednesdayText = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step. An invalidateAll that runs
            // concurrently is either consumed by this pass or left pending for the next one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

    @NonNull
    public static CalendarHorizontalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/layout_calendar_horizontal_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CalendarHorizontalBinding(bindingComponent, view);
    }
}
