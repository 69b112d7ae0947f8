/*
 * Holds the views of one item_address layout under a public LinearLayout root. These are name,
 * phone and address text, a default-address container with a tick image, and change and delete
 * containers. The constructor fills an eight-slot array through mapBindings and casts each slot to
 * its field. The binding declares no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear a dirty flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 7 follow the order of the ids below; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_name, 1);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_phone, 2);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_address, 3);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.ll_address_default, 4);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.ic_tick, 5);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.ll_change, 6);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.ll_del, 7);
    }

    @NonNull
    public final ImageView tickIcon;
    @NonNull
    public final LinearLayout defaultAddressLayout;
    @NonNull
    public final LinearLayout changeLayout;
    @NonNull
    public final LinearLayout deleteLayout;
    /**
     * Public here, so callers can reach the root directly; its tag is still cleared in the
     * constructor.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView addressText;
    /**
     * Declared among the view fields, but it is initialized to -1 before the constructor body
     * runs; the constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;

    public ItemAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover indices 0 to 7; a smaller count would leave no room for ll_del at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.tickIcon = (ImageView) bindings[5];
        this.defaultAddressLayout = (LinearLayout) bindings[4];
        this.changeLayout = (LinearLayout) bindings[6];
        this.deleteLayout = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.nameText = (TextView) bindings[1];
        this.phoneText = (TextView) bindings[2];
        this.setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock shared with hasPendingBindings and executeBindings.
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

    /**
     * No observable fields are tracked, so this is false for every field id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; no expressions depend on the snapshot.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAddressBinding bindItemAddress(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/item_address_0; a null or different tag throws, with the
        // found tag in the message.
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressBinding(bindingComponent, view);
    }
}
