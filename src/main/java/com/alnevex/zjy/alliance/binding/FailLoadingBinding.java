/*
 * Holds typed references to a load-failure layout and to the item_address_head binding included at
 * its top. The constructor registers that included binding as a child. invalidateAll,
 * hasPendingBindings and executeBindings each pass the call on to it, so the head is refreshed in
 * the same pass as this layout. bind checks the root tag before any of this runs.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;

public class FailLoadingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Five slots in total. setIncludes under the root (index 0) puts the item_address_head
        // binding in slot 1, and the three id-mapped views take slots 2 to 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"item_address_head"}, new int[]{1}, new int[]{R.layout.item_address_head});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_fail_loading, 2);
        viewsWithIds.put(R.id.iv_no_address, 3);
        viewsWithIds.put(R.id.btn_retry, 4);
    }

    @Nullable
    public final ItemAddressHeadBinding includedHead;
    @NonNull
    public final ImageView noAddressImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout failLoadingLayout;
    @NonNull
    public final Button btnRetry;
    private long pendingFlags = -1L;

    public FailLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observed-field slot in the base class. onFieldChange
        // still returns false, so that slot never triggers a rebind.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.includedHead = (ItemAddressHeadBinding) bindings[1];
        // Makes the included binding a child of this one, so its rebinds are driven from this
        // binding's pass instead of being scheduled on their own.
        setContainedBinding(this.includedHead);
        this.noAddressImage = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.failLoadingLayout = (LinearLayout) bindings[2];
        this.btnRetry = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidate-all flag here because bit 0x1 goes to the one field slot.
            // The included binding is invalidated too, so both layouts rebind.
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
        // Reports pending work when only the head still needs binding, even if this layout's own
        // flags are clear.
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
        // Runs the head's pending bindings inside this pass, after this layout's own flags have
        // been cleared.
        executeBindingsOn(this.includedHead);
    }

    @NonNull
    public static FailLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/layout_fail_loading_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FailLoadingBinding(bindingComponent, view);
    }
}
