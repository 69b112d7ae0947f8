/*
 * Holds the views of the item_address_head layout: an add-address container and its text, under a
 * LinearLayout root. One mapBindings pass fills a three-slot array, with the root at 0,
 * bt_add_address at 1 and tv_add_address at 2. The constructor casts each slot into its field. No
 * variables are bound, so the remaining methods only manage a dirty flag.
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

public class ItemAddressHeadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with the bt_add_address id is cast to LinearLayout at slot 1, so the view in
        // the layout must have that type.
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.bt_add_address, 1);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_add_address, 2);
    }

    @NonNull
    public final LinearLayout addAddressButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView addAddressText;
    private long mDirtyFlags = -1L;

    public ItemAddressHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root and the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addAddressButton = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding on it.
        this.rootLayout.setTag(null);
        this.addAddressText = (TextView) bindings[2];
        this.setRootTag(root);
        // Leaves the flag at 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
        this.invalidateAll();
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
        // A non-zero flag means an invalidateAll has not yet been followed by executeBindings.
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

    /**
     * Returns false for every field id, since no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; nothing is evaluated from them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAddressHeadBinding bindItemAddressHead(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged exactly layout/item_address_head_0 is accepted; any other tag,
        // including null, throws.
        if (!"layout/item_address_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressHeadBinding(bindingComponent, view);
    }
}
