/*
 * Wraps an inflated row layout and hands out its upper dash, dot and lower dash as fields. bind
 * checks the root's layout tag and then calls the constructor. The constructor maps the views into
 * slots through sViewsWithIds, clears the tag and calls invalidateAll. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock: a set flag
 * means a rebind is due, and executeBindings clears it without writing to any view.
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
 * Binding for one logistics row: the upper dash, the dot and the lower dash of the time line.
 */
public class ItemExpressBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        // The slot value picks the array index in mapBindings: view_dot maps to 2, so it lands in
        // bindings[2] and becomes viewDot. Every slot must stay below the count of 4 passed in the
        // constructor.
        sViewsWithIds.put(R.id.view_dash_up, 1);
        sViewsWithIds.put(R.id.view_dot, 2);
        sViewsWithIds.put(R.id.view_dash_down, 3);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final View viewDashUp;
    @NonNull
    public final View viewDot;
    @NonNull
    public final View viewDashDown;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemExpressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.viewDashUp = (View) bindings[1];
        this.viewDot = (View) bindings[2];
        this.viewDashDown = (View) bindings[3];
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
            // Reading and clearing under one lock means a flag set by invalidateAll on another
            // thread lands either before this swap or after it, and is never lost between the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemExpressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_express_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExpressBinding(bindingComponent, view);
    }
}
