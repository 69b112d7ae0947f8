/*
 * Binds the view_button_green layout, whose root view is itself the Button, so the binding exposes
 * just that one view. Data flows in one direction: bind checks the tag, the constructor maps and
 * untags the button and schedules a pass, and executeBindings only clears the pending flag. No
 * variables or observed fields are accepted, so the only request for a pass is invalidateAll.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

public class ViewButtonGreenBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is looked up by id; the only binding slot is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button buttonGreen;
    private long mDirtyFlags;

    @NonNull
    public static ViewButtonGreenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag sits on the Button, because the Button is the layout's root.
        if ("layout/view_button_green_0".equals(view.getTag())) {
            return new ViewButtonGreenBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ViewButtonGreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 1: slot 0 is the root, which here is the Button itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.buttonGreen = (Button) bindings[0];
        // Clears the layout tag on the button that bind compared against.
        this.buttonGreen.setTag(null);
        setRootTag(root);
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
        // Clearing the flag marks the pass as done; with no variables, there is no view to update.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
