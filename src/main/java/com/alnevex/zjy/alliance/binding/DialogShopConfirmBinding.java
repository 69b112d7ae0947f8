/*
 * Gives typed access to the views of the shop confirm dialog and applies the icon font to its
 * title. The constructor has mapBindings fill a 16-slot array: the root and title by tag, and
 * fourteen views by id. invalidateAll sets bit 0x1 and asks for a rebind. executeBindings clears
 * the flags and, when that bit was set, applies the icon font to tvTitle. There are no variables
 * or includes.
 */
package com.alnevex.zjy.alliance.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class DialogShopConfirmBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 2 to 15. Slot 0 (the root) and slot 1 (tvTitle) are found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivProductSmall;
    @NonNull
    public final ImageView ivReduce;
    @NonNull
    public final LinearLayout layoutIvGood;
    @NonNull
    public final LinearLayout layoutMount;
    @NonNull
    public final LinearLayout layoutTouchOutside;
    @NonNull
    public final TextView tvBugMount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    public final TextView tvSpecification;
    @NonNull
    public final TextView tvStockNum;
    @NonNull
    public final TextView tvPrice;
    /**
     * Filled from the view with id layout_select_item (slot 7), cast to RecyclerView.
     */
    @NonNull
    public final RecyclerView rvSelectItem;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_touch_outside, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_selected, 4);
        sViewsWithIds.put(R.id.tv_stockNum, 5);
        sViewsWithIds.put(R.id.tv_specification, 6);
        sViewsWithIds.put(R.id.layout_select_item, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.layout_mount, 9);
        sViewsWithIds.put(R.id.iv_reduce, 10);
        sViewsWithIds.put(R.id.tv_bug_mount, 11);
        sViewsWithIds.put(R.id.iv_add, 12);
        sViewsWithIds.put(R.id.tv_confirm, 13);
        sViewsWithIds.put(R.id.layout_iv_good, 14);
        sViewsWithIds.put(R.id.iv_product_small, 15);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the bit executeBindings tests for the title icon font. Assigning it
            // overwrites earlier flags.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; there is no include.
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
        // The flags are read and cleared under the lock, so a concurrent invalidateAll forces
        // another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass sees flags 1, so 1 & 0x1 is nonzero and the title gets the font.
        // Later passes without invalidation see 0 and skip it.
        if ((dirtyFlags & 0x1L) != 0) {
            IconFontHelper.applyIconFont(this.tvTitle, true);
        }
    }

    public DialogShopConfirmBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 to the base class as its local field count.
        super(bindingComponent, root, 0);
        // Sixteen slots: 0 and 1 come from tags, and 2 to 15 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivAdd = (ImageView) bindings[12];
        this.ivProductSmall = (ImageView) bindings[15];
        this.ivReduce = (ImageView) bindings[10];
        this.layoutIvGood = (LinearLayout) bindings[14];
        this.layoutMount = (LinearLayout) bindings[9];
        this.layoutTouchOutside = (LinearLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBugMount = (TextView) bindings[11];
        this.tvTitle = (TextView) bindings[1];
        // Both tagged views, the root and tvTitle, have their tags cleared after mapping.
        this.tvTitle.setTag(null);
        this.tvConfirm = (TextView) bindings[13];
        this.tvCount = (TextView) bindings[8];
        this.tvSelected = (TextView) bindings[4];
        this.tvSpecification = (TextView) bindings[6];
        this.tvStockNum = (TextView) bindings[5];
        this.tvPrice = (TextView) bindings[3];
        this.rvSelectItem = (RecyclerView) bindings[7];
        setRootTag(root);
        // Safe to run here because no included binding must be assigned first. It marks the title
        // for the icon font on the first pass.
        invalidateAll();
    }

    @NonNull
    public static DialogShopConfirmBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag raises a RuntimeException.
        if (!"layout/dialog_shop_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShopConfirmBinding(bindingComponent, view);
    }

}
