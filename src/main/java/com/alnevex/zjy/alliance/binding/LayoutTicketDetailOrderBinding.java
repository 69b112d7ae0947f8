/*
 * Holds typed references to the fourteen views of an inflated order layout, from the order id and
 * status hint through the detail block to the fare and total price. bind checks the layout tag.
 * The constructor maps the tree into fifteen slots, stores each one, clears the root's plain tag
 * and marks the binding dirty. The layout declares no variables, so onFieldChange never reports a
 * change and a rebind only clears the dirty flags.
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
 * Binding for the order part of the ticket detail screen: the order facts and the expandable
 * detail block.
 */
public class LayoutTicketDetailOrderBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 15 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_id, 1);
        sViewsWithIds.put(R.id.tv_ticket_status_hint, 2);
        // Slots 2, 3 and 12 are stored as plain View, so no cast can fail for them. Every other
        // slot is cast to TextView and throws ClassCastException if its view is of another class.
        sViewsWithIds.put(R.id.detail_container, 3);
        sViewsWithIds.put(R.id.tv_boat_class_time, 4);
        sViewsWithIds.put(R.id.tv_wharf_name, 5);
        sViewsWithIds.put(R.id.tv_duration, 6);
        sViewsWithIds.put(R.id.tv_seat_position, 7);
        sViewsWithIds.put(R.id.tv_ticket_count, 8);
        sViewsWithIds.put(R.id.tv_user_names, 9);
        sViewsWithIds.put(R.id.tv_tel, 10);
        sViewsWithIds.put(R.id.tv_refund_rule, 11);
        sViewsWithIds.put(R.id.pay_fare_layout, 12);
        sViewsWithIds.put(R.id.tv_price, 13);
        sViewsWithIds.put(R.id.tv_total_price, 14);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final View tvTicketStatusHint;
    @NonNull
    public final View detailContainer;
    @NonNull
    public final TextView tvBoatClassTime;
    @NonNull
    public final TextView tvWharfName;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvSeatPosition;
    @NonNull
    public final TextView tvTicketCount;
    @NonNull
    public final TextView tvUserNames;
    @NonNull
    public final TextView tvTel;
    @NonNull
    public final TextView tvRefundRule;
    @NonNull
    public final View payFareLayout;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTotalPrice;
    private long mDirtyFlags = -1L;

    public LayoutTicketDetailOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen is one more than the highest slot, 14. Dropping it below that leaves the last
        // ids without an index.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        // Clears the plain tag that bind compared, so binding this same root a second time fails
        // the tag check.
        this.rootLayout.setTag(null);
        this.tvOrderId = (TextView) bindings[1];
        // Typed as View rather than TextView, so this slot accepts any view class. Text access
        // needs a cast by the caller.
        this.tvTicketStatusHint = (View) bindings[2];
        this.detailContainer = (View) bindings[3];
        this.tvBoatClassTime = (TextView) bindings[4];
        this.tvWharfName = (TextView) bindings[5];
        this.tvDuration = (TextView) bindings[6];
        this.tvSeatPosition = (TextView) bindings[7];
        this.tvTicketCount = (TextView) bindings[8];
        this.tvUserNames = (TextView) bindings[9];
        this.tvTel = (TextView) bindings[10];
        this.tvRefundRule = (TextView) bindings[11];
        this.payFareLayout = (View) bindings[12];
        this.tvPrice = (TextView) bindings[13];
        this.tvTotalPrice = (TextView) bindings[14];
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
            // Non-zero means invalidateAll ran since the last executeBindings. After construction,
            // 0x1 is the only non-zero value this field takes.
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
        // Returns false because the binding observes no fields, so no change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting under one lock means a racing invalidateAll either lands
            // before the read or leaves the flag set for the next pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutTicketDetailOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag from another layout, or a null tag, throws here before any slot is mapped or cast.
        if (!"layout/layout_ticket_detail_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTicketDetailOrderBinding(bindingComponent, view);
    }
}
