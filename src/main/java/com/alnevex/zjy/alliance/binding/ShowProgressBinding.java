/*
 * Holds typed references to a progress layout: a root LinearLayout, an inner content LinearLayout
 * and an included item_address_head binding. No id table is used, so the content view and the
 * include are found by their slots alone. The included binding is a child of this one, and the
 * flag methods forward to it so both bind in one pass.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;

public class ShowProgressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The head is included under the root at slot 2, leaving slot 1 for the content layout;
        // there are 3 slots in total.
        includes.setIncludes(0, new String[]{"item_address_head"}, new int[]{2}, new int[]{R.layout.item_address_head});
        // Null because no view here is located by id.
        viewsWithIds = null;
    }

    @Nullable
    public final ItemAddressHeadBinding includedHead;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    private long pendingFlags = -1L;

    public ShowProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.includedHead = (ItemAddressHeadBinding) bindings[2];
        setContainedBinding(this.includedHead);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is reached through the view's own binding tag, so that tag is cleared here just
        // as the root's is.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 goes to the single field slot reserved in the constructor, so the
            // invalidate-all bit is 0x2. The head is invalidated too.
            pendingFlags = 0x2L;
        }
        includedHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (includedHead.hasPendingBindings()) {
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
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Runs the head's pending bindings inside this pass.
        executeBindingsOn(this.includedHead);
    }

    @NonNull
    public static ShowProgressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/layout_show_progress_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ShowProgressBinding(bindingComponent, view);
    }
}
