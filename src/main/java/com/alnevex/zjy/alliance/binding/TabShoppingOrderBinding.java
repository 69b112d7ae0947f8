/*
 * Binds the inflated tab_shopping_order layout and exposes its root LinearLayout and one icon
 * TextView to callers. The view lookup runs once, in the constructor, using the id-to-slot table
 * built in the static block. The constructor then schedules a first pass through invalidateAll.
 * mDirtyFlags is the only mutable state, and every access to it goes through this object's
 * monitor. Because setVariable and onFieldChange accept nothing, the only way a pass is requested
 * is through invalidateAll.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class TabShoppingOrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tabIcoTv;
    /**
     * Set to 1 by invalidateAll and reset to 0 by executeBindings. hasPendingBindings reports any
     * non-zero value.
     */
    private long mDirtyFlags;

    @NonNull
    public static TabShoppingOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/tab_shopping_order_0".equals(view.getTag())) {
            return new TabShoppingOrderBinding(bindingComponent, view);
        }
        // The exception is thrown when this binding class is used on a view inflated from a
        // different layout, or on a view whose tag was already cleared.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public TabShoppingOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the base class that no local fields are observed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 1 is filled through the R.id.tab_ico_tv entry in sViewsWithIds, and slot 0 is the
        // root.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabIcoTv = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind makes the base class run executeBindings later instead of immediately, so
        // several invalidations before that pass collapse into one.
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_ico_tv, 1);
    }
}
