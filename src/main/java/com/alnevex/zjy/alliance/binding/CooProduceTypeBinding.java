/*
 * Holds typed references to a layout made of a RelativeLayout root and a single ConditionListView.
 * bind checks the root's layout tag, and mapBindings fills a two-slot array. Because the layout
 * declares no variables, the flag methods track only an invalidate-all bit.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.ConditionListView;

public class CooProduceTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // One id maps to slot 1. Slot 0 is the root, which is why the constructor sizes the array
        // at 2.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.con_list, 1);
    }

    @NonNull
    public final ConditionListView conditionList;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits are set at the start, so the binding counts as pending until a binding pass clears
     * it.
     */
    private long pendingFlags = -1L;

    public CooProduceTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.conditionList = (ConditionListView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the field under the same lock that guards its writes. Without the lock, a
        // non-volatile long is not guaranteed to be read atomically.
        synchronized (this) {
            if (pendingFlags != 0) {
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
        // Always false: the layout observes no fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a concurrent invalidateAll is
            // either consumed by this pass or left set for the next one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

    @NonNull
    public static CooProduceTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/layout_coo_produce_type_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CooProduceTypeBinding(bindingComponent, view);
    }
}
