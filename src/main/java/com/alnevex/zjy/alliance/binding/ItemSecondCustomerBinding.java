/*
 * Binds a selectable passenger row, exposing the root, the name and credentials text and the
 * change image. bind requires the root to carry this layout's tag. The constructor then maps the
 * four slots through sViewsWithIds, casts each to its field type, clears the root tag, ties the
 * binding to the root and calls invalidateAll. That marks mDirtyFlags and schedules a rebind, and
 * executeBindings clears the flags under the same lock that hasPendingBindings uses.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for one selectable passenger row. The root is public for clicks.
 */
public class ItemSecondCustomerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        // change_image maps to 3, so bindings[3] is cast to ImageView for changeImage. The count 4
        // passed to mapBindings must exceed the highest index.
        sViewsWithIds.put(R.id.customer_name_text, 1);
        sViewsWithIds.put(R.id.credentials_text, 2);
        sViewsWithIds.put(R.id.change_image, 3);
    }

    @NonNull
    public final View rootLayout;
    @NonNull
    public final TextView customerNameText;
    @NonNull
    public final TextView credentialsText;
    @NonNull
    public final ImageView changeImage;
    private long mDirtyFlags = -1L;

    public ItemSecondCustomerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.customerNameText = (TextView) bindings[1];
        this.credentialsText = (TextView) bindings[2];
        // Throws ClassCastException if the view with id change_image is not an ImageView.
        this.changeImage = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the flag is set and outside the lock, so the rebind it schedules sees the
        // dirty bit.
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
            dirtyFlags = mDirtyFlags;
            // Taking the flags and zeroing them in one locked step keeps an invalidateAll from
            // another thread from being lost.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSecondCustomerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_second_customer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSecondCustomerBinding(bindingComponent, view);
    }
}
