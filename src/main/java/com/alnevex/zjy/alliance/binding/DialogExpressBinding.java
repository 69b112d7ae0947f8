/*
 * Gives typed access to the views of the express dialog: two text views and a close container,
 * mapped by id into slots 1 to 3 under a root found by tag in slot 0. There are no variables or
 * includes, so a binding pass only clears the dirty flag set by invalidateAll.
 */
package com.alnevex.zjy.alliance.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class DialogExpressBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two text views and the close container to slots 1, 2 and 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutClose;
    @NonNull
    public final TextView tvExpressCompany;
    @NonNull
    public final TextView tvExpressId;
    private long mDirtyFlags = -1L;
    /**
     * Kept private because it is only needed to clear its tag and to serve as slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_express_company, 1);
        sViewsWithIds.put(R.id.tv_express_id, 2);
        sViewsWithIds.put(R.id.layout_close, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 stays set until executeBindings clears it, which keeps hasPendingBindings
            // true in the meantime.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with invalidateAll, so a new invalidation is never lost. Nothing else is
        // bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public DialogExpressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 to the base class as its local field count.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutClose = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag by which the root was found, the only tagged view here.
        this.rootLayout.setTag(null);
        this.tvExpressCompany = (TextView) bindings[1];
        this.tvExpressId = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DialogExpressBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or mismatched tag raises a RuntimeException instead of building the binding.
        if (!"layout/dialog_express_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogExpressBinding(bindingComponent, view);
    }

}
