/*
 * Holds the views of a passenger entry on a ticket detail screen: name, refund status, child, card
 * type, card number and seat texts, plus three layouts grouping the name, id card and order number
 * parts. mapBindings fills ten slots using the id table, and the constructor casts each into a
 * public field, the root included, after which the root's tag is cleared and the binding is
 * attached to it. A rebind is queued at the end, but with no bound expressions it only resets the
 * dirty flag, so callers fill and show or hide the views through these fields.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class TicketDetailPassengerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three layout ids get slots 1, 5 and 8, with their text views in the slots after
        // each; a change here must match the casts in the constructor.
        sViewsWithIds.put(R.id.lny_name, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_refund_status, 3);
        sViewsWithIds.put(R.id.tv_has_child, 4);
        sViewsWithIds.put(R.id.lny_id_card, 5);
        sViewsWithIds.put(R.id.tv_card_type, 6);
        sViewsWithIds.put(R.id.tv_card_no, 7);
        sViewsWithIds.put(R.id.lny_order_no, 8);
        sViewsWithIds.put(R.id.tv_seat, 9);
    }
    // views
    @NonNull
    public final LinearLayout idCardLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final LinearLayout orderNoLayout;
    @NonNull
    public final TextView cardNoText;
    @NonNull
    public final TextView cardTypeText;
    @NonNull
    public final TextView hasChildText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView refundStatusText;
    @NonNull
    public final TextView seatText;

    public TicketDetailPassengerBinding(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and nine ids at 1 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes
        , sViewsWithIds);this.idCardLayout = (LinearLayout) bindings[5];

        this.rootLayout = (LinearLayout) bindings[0];
        // The root stays public but loses its marker tag here, so the same view cannot be passed
        // to bind a second time.
        this.rootLayout.setTag(null);


        this.nameLayout = (LinearLayout) bindings[1];

        this.orderNoLayout = (LinearLayout) bindings[8];

        this.cardNoText = (TextView) bindings[7];

        this.cardTypeText = (TextView) bindings[6];

        this.hasChildText = (TextView) bindings[4];

        this.nameText = (TextView) bindings[2];

        this.refundStatusText = (TextView) bindings[3];

        this.seatText = (TextView) bindings[9];


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until the next bind pass resets it.
            return mDirtyFlags != 0;
        }
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every id is refused, because the layout declares nothing to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }


    @NonNull
    public static TicketDetailPassengerBinding bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // Only a view still tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/item_ticket_detail_passenger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketDetailPassengerBinding(bindingComponent, view);
    }

}
