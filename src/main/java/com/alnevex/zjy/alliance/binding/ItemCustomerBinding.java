/*
 * Exposes the views of one passenger row by id: the name and credential texts, plus the delete and
 * edit areas. The delete and edit areas are held only as View, so only View methods such as click
 * listeners are available without a cast. Construction maps five slots, clears the root's string
 * tag and marks the binding dirty. Because no variables or observed fields exist, executeBindings
 * only resets that mark.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for one passenger row: name, credentials and the delete and edit areas.
 */
public class ItemCustomerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 5 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 4 in this order. For example, R.id.ll_del goes to bindings[3],
        // which is read into llDel.
        sViewsWithIds.put(R.id.tv_customer_name, 1);
        sViewsWithIds.put(R.id.tv_credentials, 2);
        sViewsWithIds.put(R.id.ll_del, 3);
        sViewsWithIds.put(R.id.ll_change, 4);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final TextView tvCustomerName;
    @NonNull
    public final TextView tvCredentials;
    @NonNull
    public final View llDel;
    @NonNull
    public final View llChange;
    /**
     * Starts at -1L so that the binding reads as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemCustomerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero passed here means no fields are observed, so the full-rebind bit is 1 << 0 =
        // 0x1.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        // Removing the string tag means a second bind() on this root fails the tag check and
        // throws.
        this.rootLayout.setTag(null);
        this.tvCustomerName = (TextView) bindings[1];
        this.tvCredentials = (TextView) bindings[2];
        // Cast only to View, so whatever view class the layout uses for this area is accepted.
        this.llDel = (View) bindings[3];
        this.llChange = (View) bindings[4];
        setRootTag(root);
        // Comes after every assignment, because it requests the first rebind.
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
            // True while any flag bit is set; it becomes false only after executeBindings resets
            // the flags.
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
            // Reads and clears the flags in one locked step, so a concurrent invalidateAll is not
            // lost. No view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCustomerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is null or names another layout, with a RuntimeException
        // showing that tag.
        if (!"layout/item_customer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCustomerBinding(bindingComponent, view);
    }
}
