/*
 * Collects the views of a ticket purchase row: floor, money, service, original price and number
 * texts, and a submit button. mapBindings places them in slots 1 to 6 using the id table, the
 * constructor casts each slot into its field, and the root is cleared of its tag, attached to the
 * binding and kept private. With no variables or expressions, a rebind only resets the dirty flag,
 * so callers set the views' content through the fields.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class TicketBuyBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order follows the table, not the field order: the number text is slot 5 and the
        // submit button slot 6.
        sViewsWithIds.put(R.id.tv_ticket_buy_floor, 1);
        sViewsWithIds.put(R.id.tv_ticket_buy_money, 2);
        sViewsWithIds.put(R.id.tv_ticket_buy_service, 3);
        sViewsWithIds.put(R.id.tv_ticket_buy_origin_price, 4);
        sViewsWithIds.put(R.id.tv_ticket_buy_number, 5);
        sViewsWithIds.put(R.id.btn_ticket_buy_submit, 6);
    }
    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView floorText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView serviceText;

    public TicketBuyBinding(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids; slot 6 is cast to Button, so the layout must use a
        // Button, or a subclass of it, for the submit id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes
        , sViewsWithIds);this.submitButton = (Button) bindings[6];

        this.rootLayout = (LinearLayout) bindings[0];
        // Without its marker tag, the root can no longer pass the check in bind.
        this.rootLayout.setTag(null);


        this.floorText = (TextView) bindings[1];

        this.moneyText = (TextView) bindings[2];

        this.numberText = (TextView) bindings[5];

        this.originalPriceText = (TextView) bindings[4];

        this.serviceText = (TextView) bindings[3];


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        // Assigning 1 under the lock keeps this consistent with the read-and-reset in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells the caller the id was not accepted; any value passed is ignored.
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
            // Reading and resetting under one lock means an invalidateAll from another thread
            // either happens before the read or leaves its bit set for the next pass.
            this.mDirtyFlags = 0;
        }
    }


    @NonNull
    public static TicketBuyBinding bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // Throws for any other tag, null included; the message carries the tag that was found.
        if (!"layout/item_ticket_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketBuyBinding(bindingComponent, view);
    }

}
