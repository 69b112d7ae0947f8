/*
 * Wraps a ticket order row and exposes its root plus nine child views as typed fields: status,
 * title, ship name, time, two markers with origin and destination, and fare. bind accepts only a
 * view tagged with this layout's root tag and then constructs. The constructor fills a ten-slot
 * array through sViewsWithIds, casts each slot to its field type, clears the root tag and calls
 * invalidateAll. mDirtyFlags, guarded by the instance lock, tells hasPendingBindings whether
 * executeBindings still has to run; executeBindings only clears it.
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
 * Binding for one ticket order row. The root is public under the name root, as the adapter
 * uses it for clicks and its context.
 */
public class ItemMyTicketBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 10 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot index read below: fare_text maps to 9, so bindings[9] becomes
        // fareText. A new id needs both a new index and a count larger than 10.
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.ship_name_text, 3);
        sViewsWithIds.put(R.id.time_text, 4);
        sViewsWithIds.put(R.id.origin_marker, 5);
        sViewsWithIds.put(R.id.origin_text, 6);
        sViewsWithIds.put(R.id.dest_marker, 7);
        sViewsWithIds.put(R.id.dest_text, 8);
        sViewsWithIds.put(R.id.fare_text, 9);
    }

    @NonNull
    public final View root;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView shipNameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View originMarker;
    @NonNull
    public final TextView originText;
    @NonNull
    public final View destMarker;
    @NonNull
    public final TextView destText;
    @NonNull
    public final TextView fareText;
    private long mDirtyFlags = -1L;

    public ItemMyTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Here the field is this.root; the bare root used by setRootTag below is the constructor
        // parameter.
        this.root = (View) bindings[0];
        this.root.setTag(null);
        // These casts throw ClassCastException if the view with that id in the layout is not a
        // TextView.
        this.statusText = (TextView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.shipNameText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[4];
        this.originMarker = (View) bindings[5];
        this.originText = (TextView) bindings[6];
        this.destMarker = (View) bindings[7];
        this.destText = (TextView) bindings[8];
        this.fareText = (TextView) bindings[9];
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
        synchronized (this) {
            // Any set bit counts, so both the initial -1 and the 1 from invalidateAll report
            // pending.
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
    public static ItemMyTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this tag, null included, throws rather than being bound.
        if (!"layout/item_my_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyTicketBinding(bindingComponent, view);
    }
}
