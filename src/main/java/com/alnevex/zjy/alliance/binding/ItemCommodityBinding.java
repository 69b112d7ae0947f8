/*
 * Gives callers typed handles on the four views of a product row: image, title, price and shipping
 * label, each found by view id. The layout declares no variables, so invalidateAll only marks a
 * flag and requests a rebind, and executeBindings only clears that flag. The row's content is set
 * by the caller through the public fields.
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
 * Binding for one product row: image, title, price and the free-shipping label.
 */
public class ItemCommodityBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 5 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        // Each id goes to the slot of the same number in the mapped array. For example,
        // R.id.tv_cost goes to bindings[3], which is read into tvCost.
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_cost, 3);
        sViewsWithIds.put(R.id.tv_baoyou, 4);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCost;
    @NonNull
    public final TextView tvBaoyou;
    /**
     * The initial -1L marks every bit dirty; invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemCommodityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are tracked, which puts the full-rebind flag at bit 0, value 0x1.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        // The string tag has already served bind()'s check. Clearing it makes a repeat bind() on
        // this root throw.
        this.rootLayout.setTag(null);
        this.ivImg = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvCost = (TextView) bindings[3];
        this.tvBaoyou = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending; only executeBindings brings the flags back to 0.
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
            // The snapshot and the reset happen under the same lock that invalidateAll takes, so
            // no flag set in between is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCommodityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/item_commodity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommodityBinding(bindingComponent, view);
    }
}
