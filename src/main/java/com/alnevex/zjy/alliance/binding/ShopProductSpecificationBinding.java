/*
 * Wraps a row whose only named view is one specification text view, giving callers a typed field
 * for it after a single tree walk in the constructor. The id table sends that view to slot 1 and
 * the root goes to slot 0; the constructor then clears the root's tag, attaches the binding to the
 * root and requests a rebind, which has nothing to apply.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ShopProductSpecificationBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_specification, 1);
    }
    // views
    @NonNull
    public final TextView specificationText;
    @NonNull
    private final LinearLayout rootLayout;

    public ShopProductSpecificationBinding(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root and 1 for the text view; the cast throws ClassCastException if
        // the layout puts a view that is not a TextView under that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes
        , sViewsWithIds);this.specificationText = (TextView) bindings[1];

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, so hasPendingBindings reports true until the next bind
            // pass resets it to 0.
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public static ShopProductSpecificationBinding bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // A view that was already bound has had its tag cleared by the constructor, so it fails
        // this check.
        if (!"layout/item_shop_product_specification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopProductSpecificationBinding(bindingComponent, view);
    }

}
