/*
 * Wraps a product row of a shop order and exposes its image, name, specification, price, reduce
 * and add controls and the quantity text as fields. bind accepts only a view tagged with this
 * layout's root tag. The constructor fills an eight-slot array through sViewsWithIds, casts the
 * slots to ImageView, TextView or View, clears the root tag and calls invalidateAll. Dirty state
 * lives in mDirtyFlags under the instance lock: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it without touching any view.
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
 * Binding for one product row of a shop order: image, name, specification, price and the quantity
 * controls.
 */
public class ItemShopOrderProductBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 8 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot index used below: buy_mount_text is 6, so bindings[6] becomes
        // buyMountText. Every index must stay under the count of 8.
        sViewsWithIds.put(R.id.good_source_image, 1);
        sViewsWithIds.put(R.id.goods_name_text, 2);
        sViewsWithIds.put(R.id.standard_text, 3);
        sViewsWithIds.put(R.id.goods_price_text, 4);
        sViewsWithIds.put(R.id.reduce_image, 5);
        sViewsWithIds.put(R.id.buy_mount_text, 6);
        sViewsWithIds.put(R.id.add_image, 7);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final ImageView goodSourceImage;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final TextView standardText;
    @NonNull
    public final TextView goodsPriceText;
    @NonNull
    public final View reduceImage;
    @NonNull
    public final TextView buyMountText;
    @NonNull
    public final View addImage;
    /**
     * Starts with every bit set, so the row counts as pending before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemShopOrderProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // Only this slot is cast to ImageView; a different view type under good_source_image
        // throws ClassCastException.
        this.goodSourceImage = (ImageView) bindings[1];
        this.goodsNameText = (TextView) bindings[2];
        this.standardText = (TextView) bindings[3];
        this.goodsPriceText = (TextView) bindings[4];
        // The reduce and add controls are typed as View, so any view type with those ids is
        // accepted.
        this.reduceImage = (View) bindings[5];
        this.buyMountText = (TextView) bindings[6];
        this.addImage = (View) bindings[7];
        setRootTag(root);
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
            // After this clear, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemShopOrderProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_shop_order_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopOrderProductBinding(bindingComponent, view);
    }
}
