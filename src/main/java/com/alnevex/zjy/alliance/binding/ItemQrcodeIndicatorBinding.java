/*
 * Binds one page indicator dot, mapping the root to slot 0 and indicator_view to slot 1 of a
 * two-slot array. bind checks the root's layout tag before constructing. The constructor stores
 * indicatorView, clears the tag on the root, links the binding to it and calls invalidateAll. The
 * dirty flags are read and written only under the instance lock; invalidateAll sets them and
 * executeBindings clears them, changing no view.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for one dot of the QR code page indicator.
 */
public class ItemQrcodeIndicatorBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 2 slots in total: slot 0 is the root and the id-mapped view takes slot 1.
        sViewsWithIds = new SparseIntArray();
        // The index 1 must stay below the count 2 given to mapBindings, or it would fall outside
        // the bindings array.
        sViewsWithIds.put(R.id.indicator_view, 1);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final View indicatorView;
    private long mDirtyFlags = -1L;

    public ItemQrcodeIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.indicatorView = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since this layout has one dirty bit and 1 sets it.
            mDirtyFlags = 0x1L;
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
        // Every id is refused with false.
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
            // Clearing to 0 is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemQrcodeIndicatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_qrcode_indicator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQrcodeIndicatorBinding(bindingComponent, view);
    }
}
