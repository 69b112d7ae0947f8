/*
 * Binds a row with a single type text: mapBindings places the root relative layout in slot 0 and
 * the text view in slot 1, and both are kept as public fields. The constructor casts the slots,
 * clears the root's tag, attaches the binding to the root and then requests a rebind; the bind
 * pass has no expressions and only resets the dirty flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class SimpleListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The only id entry; it sends the type text view to slot 1.
        sViewsWithIds.put(R.id.tv_type, 1);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView typeText;

    public SimpleListBinding(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots, so adding another named view needs a new table entry and a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes
        , sViewsWithIds);this.rootLayout = (RelativeLayout) bindings[0];
        // The root is public here, but its marker tag is still cleared, so bind accepts this view
        // only once.
        this.rootLayout.setTag(null);


        this.typeText = (TextView) bindings[1];


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings takes the flags under the same lock and sets them
            // to 0.
            return mDirtyFlags != 0;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }


    @NonNull
    public static SimpleListBinding bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this marker, null included, makes this throw instead of
        // building a binding.
        if (!"layout/item_simple_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleListBinding(bindingComponent, view);
    }

}
