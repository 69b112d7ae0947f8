/*
 * Gives typed access to an order row's order id and status texts, an inner item layout and a cost
 * text. mapBindings fills five slots using the id table, the constructor casts them and clears the
 * root's tag before attaching the binding to the root, and invalidateAll then schedules a bind
 * pass that only resets the dirty flag.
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

public class ShoppingOrderBinding2 extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 go to the four named views; slot 0 belongs to the root, which needs no
        // entry.
        sViewsWithIds.put(R.id.order_id, 1);
        sViewsWithIds.put(R.id.order_status, 2);
        sViewsWithIds.put(R.id.item_layout, 3);
        sViewsWithIds.put(R.id.cost, 4);
    }
    // views
    @NonNull
    public final TextView costText;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView orderStatusText;

    public ShoppingOrderBinding2(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four ids at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes
        , sViewsWithIds);this.costText = (TextView) bindings[4];

        this.itemLayout = (LinearLayout) bindings[3];

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        this.orderIdText = (TextView) bindings[1];

        this.orderStatusText = (TextView) bindings[2];


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        // Asks the base class to run the pending bindings later; with no expressions in this
        // layout, that run only resets mDirtyFlags.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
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
    public static ShoppingOrderBinding2 bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_shopping_order_0".equals(view.getTag())) {
            // The root must still carry its layout marker; since the constructor clears it, each
            // view can be bound only once.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShoppingOrderBinding2(bindingComponent, view);
    }

}
