/*
 * Wraps the last row of the passenger list, which holds only an included green button layout, and
 * keeps that layout's child binding. The constructor fills two slots, root and include, and
 * registers this binding as the child's container. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own flags first and then the child's. With no
 * variables or observed fields, the only real work done on execution is the child's.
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
 * Binding for the last row of the passenger list, which holds an included view_button_green whose
 * binding is held here and driven from here.
 */
public class ItemCustomerEndBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // 2 slots in total: slot 0 is the root and the include takes slot 1.
        sIncludes = new IncludedLayouts(2);
        // Include group 0 places view_button_green in slot 1, where the constructor reads it as
        // viewButtonGreen.
        sIncludes.setIncludes(0, new String[]{"view_button_green"},
                new int[]{1},
                new int[]{R.layout.view_button_green});
    }

    @NonNull
    private final View rootLayout;
    @Nullable
    public final ViewButtonGreenBinding viewButtonGreen;
    /**
     * Every bit is set at creation; the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemCustomerEndBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Each include is one tracked field, so the full-rebind bit is 0x2.
        super(bindingComponent, root, 1);
        // Returns a two-element array: the root at 0 and the included binding at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        // Clears the string tag that bind() checks, so binding this root again throws.
        this.rootLayout.setTag(null);
        this.viewButtonGreen = (ViewButtonGreenBinding) bindings[1];
        // Makes this binding the container of the child, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.viewButtonGreen);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Marks the child fully dirty before this binding's own rebind is requested, so the coming
        // pass also refreshes the child.
        viewButtonGreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's flags at 0, a dirty child still makes this return true.
        if (viewButtonGreen.hasPendingBindings()) {
            return true;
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
            dirtyFlags = mDirtyFlags;
            // The local copy and the reset share the lock with invalidateAll, so a flag set
            // mid-pass is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the child's own pending bindings as part of this pass.
        executeBindingsOn(viewButtonGreen);
    }

    @NonNull
    public static ItemCustomerEndBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag leads to a RuntimeException that names the tag.
        if (!"layout/item_customer_end_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCustomerEndBinding(bindingComponent, view);
    }
}
