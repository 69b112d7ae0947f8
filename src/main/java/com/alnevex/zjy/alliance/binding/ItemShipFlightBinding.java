/*
 * Wraps a sailing row and exposes nine child views as fields: begin and end wharf with their
 * times, the through time, line, info, price text and the seat button. bind checks the root's
 * layout tag and then constructs. The constructor maps ten slots through sViewsWithIds, casts
 * eight of them to TextView and the button slot to View, clears the root tag and calls
 * invalidateAll. mDirtyFlags is shared under the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, writing no view.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for one sailing row: wharves, times, line, boat, price and the seat button.
 */
public class ItemShipFlightBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 10 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        // Values run 1 to 9 in this order, and each matches the bindings index cast below:
        // line_text is 6, so bindings[6] becomes lineText.
        sViewsWithIds.put(R.id.begin_site_text, 1);
        sViewsWithIds.put(R.id.begin_time_text, 2);
        sViewsWithIds.put(R.id.through_time_text, 3);
        sViewsWithIds.put(R.id.end_site_text, 4);
        sViewsWithIds.put(R.id.end_time_text, 5);
        sViewsWithIds.put(R.id.line_text, 6);
        sViewsWithIds.put(R.id.info_text, 7);
        sViewsWithIds.put(R.id.money_text, 8);
        sViewsWithIds.put(R.id.select_seat_button, 9);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final TextView beginSiteText;
    @NonNull
    public final TextView beginTimeText;
    @NonNull
    public final TextView throughTimeText;
    @NonNull
    public final TextView endSiteText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView lineText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final View selectSeatButton;
    private long mDirtyFlags = -1L;

    public ItemShipFlightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // Each TextView cast throws ClassCastException if the layout puts another view type under
        // that id.
        this.beginSiteText = (TextView) bindings[1];
        this.beginTimeText = (TextView) bindings[2];
        this.throughTimeText = (TextView) bindings[3];
        this.endSiteText = (TextView) bindings[4];
        this.endTimeText = (TextView) bindings[5];
        this.lineText = (TextView) bindings[6];
        this.infoText = (TextView) bindings[7];
        this.moneyText = (TextView) bindings[8];
        // Cast only to View, so any view type under select_seat_button is accepted.
        this.selectSeatButton = (View) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to clear, so it sees a consistent
        // value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemShipFlightBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_ship_flight_0".equals(view.getTag())) {
            // Also thrown for a null tag, as equals is called on the expected string.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShipFlightBinding(bindingComponent, view);
    }
}
