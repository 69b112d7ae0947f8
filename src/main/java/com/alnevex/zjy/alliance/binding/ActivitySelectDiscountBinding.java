package com.alnevex.zjy.alliance.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

/**
 * Maps the discount-selection layout's six views into typed fields. The constructor fills a 6-slot
 * array, clears the root's tag and calls invalidateAll. The layout has no variables or
 * expressions, so executeBindings only clears the dirty flag. bind accepts only a view carrying
 * this layout's tag.
 */
public class ActivitySelectDiscountBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids take slots 1 to 5, and slot 0 is the root, which the constructor reads without
        // an id entry.
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.tv_use_discount, 2);
        sViewsWithIds.put(R.id.checkbox_didnot_use_discount, 3);
        sViewsWithIds.put(R.id.tv_discount_coupon_count, 4);
        sViewsWithIds.put(R.id.mRecyclerView, 5);
    }

    @NonNull
    public final CheckBox cbDidnotUseDiscount;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView tvDiscountCouponCount;
    @NonNull
    public final TextView tvUseDiscount;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 0.
     */
    private long mDirtyFlags = -1;

    public ActivitySelectDiscountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 covers slots 0 through 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cbDidnotUseDiscount = (CheckBox) bindings[3];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Only the root has its tag cleared, because the other five views were found by id.
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.mRecyclerView = (RecyclerView) bindings[5];
        this.tvDiscountCouponCount = (TextView) bindings[4];
        this.tvUseDiscount = (TextView) bindings[2];
        setRootTag(root);
        // Sets bit 0, so hasPendingBindings reports true until executeBindings runs.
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
            return mDirtyFlags != 0;
        }
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Refuses every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass. No view is updated, but hasPendingBindings returns
        // false afterwards.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySelectDiscountBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker gets a RuntimeException naming the tag
        // found.
        if (!"layout/activity_select_discount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectDiscountBinding(bindingComponent, view);
    }
}
