/*
 * Binds the view_order_item_layout row, giving typed access to an image, a title, a specification,
 * a price-and-number container, cost, number, status and evaluate text, all under a private root
 * LinearLayout. Every child is found by its id through the slot table in the static block, so only
 * the root's tag is cleared. After mapping, the constructor attaches the binding to the root and
 * queues a pass with invalidateAll. mDirtyFlags, accessed only under this object's lock, is the
 * state shared between invalidateAll, hasPendingBindings and executeBindings. With no variables
 * and no observed fields, a pass updates none of these views.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ViewOrderItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView cost;
    @NonNull
    public final TextView evaluate;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView number;
    /**
     * A container rather than a text view; cost and number sit at the slots right after it (5 and
     * 6).
     */
    @NonNull
    public final LinearLayout priceNumber;
    /**
     * Private, so callers reach the row's root only through the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView specification;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView titleTv;
    private long mDirtyFlags;

    @NonNull
    public static ViewOrderItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/view_order_item_layout_0".equals(view.getTag())) {
            return new ViewOrderItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ViewOrderItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 9 is the root plus eight id-mapped children in slots 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The fields are assigned in name order, not slot order. Each index must match the static
        // block: for example, cost is 5, evaluate is 8, img is 1 and titleTv is 2.
        this.cost = (TextView) bindings[5];
        this.evaluate = (TextView) bindings[8];
        this.img = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.number = (TextView) bindings[6];
        this.priceNumber = (LinearLayout) bindings[4];
        this.specification = (TextView) bindings[3];
        this.status = (TextView) bindings[7];
        this.titleTv = (TextView) bindings[2];
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the first scheduled pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        // The value is reset to 0 under the lock; no view is written, because the layout declares
        // no variables.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        // The id-to-slot table is built once per class load and shared by every binding instance,
        // so every row built from this class uses the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.specification, 3);
        sViewsWithIds.put(R.id.price_number, 4);
        sViewsWithIds.put(R.id.cost, 5);
        sViewsWithIds.put(R.id.number, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.evaluate, 8);
    }
}
