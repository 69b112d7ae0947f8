/*
 * Gives the payment-result screen typed access to its seven views. mapBindings fills slot 0 from
 * the root's binding tag and slots 1 to 6 from the ids in the static block, and the constructor
 * casts each slot into a public field. No variables or observed fields feed the layout, so
 * invalidateAll only sets bit 0x1 and schedules a rebind, and executeBindings only clears it
 * without setting any view content. bind checks the root's tag before building the binding.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ShopPayResultBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final Button btnLookOrder;
    @NonNull
    public final ConstraintLayout clConstraint;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView ivPacg;
    @NonNull
    public final TextView tvPayResult;
    @NonNull
    public final TextView tvStatus;
    // status bit
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 6 follow the tagged root in slot 0, and the 7 passed to mapBindings is one
        // past slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        // constraintLayout2 fills slot 2, which the constructor reads into clConstraint.
        sViewsWithIds.put(R.id.constraintLayout2, 2);
        sViewsWithIds.put(R.id.iv_pacg, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.tv_pay_result, 5);
        sViewsWithIds.put(R.id.btn_look_order, 6);
    }

    public ShopPayResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLookOrder = (Button) bindings[6];
        this.clConstraint = (ConstraintLayout) bindings[2];
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // Only the root carries a binding tag in this layout, so it is the only view whose tag is
        // cleared.
        this.coordinatorRoot.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.ivPacg = (ImageView) bindings[3];
        this.tvPayResult = (TextView) bindings[5];
        this.tvStatus = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1 so hasPendingBindings returns true until the next
            // executeBindings.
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
            // Copy and clear under one lock so a concurrent invalidateAll is not lost; no bit is
            // tested afterwards since nothing here is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShopPayResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a string representing the type of view
        if (!"layout/activity_shop_pay_result_0".equals(view.getTag())) {
            // Reached for any tag other than this layout's, a null tag included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopPayResultBinding(bindingComponent, view);
    }

}
