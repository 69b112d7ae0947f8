/*
 * Gives the shopping-cart screen typed access to its seven views, including a
 * ConditionRecyclerView from the app's widget package. mapBindings fills slot 0 from the root's
 * binding tag and slots 1 to 6 from the ids in the static block, and the constructor casts each
 * slot into a public field. With no variables, invalidateAll only marks bit 0x1 and schedules a
 * rebind, and executeBindings only clears it. bind checks the root's tag first.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.ConditionRecyclerView;

public class ShoppingCarBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConditionRecyclerView recyclerList;
    @NonNull
    public final RelativeLayout rlOrder;
    @NonNull
    public final CheckBox cbSelectAll;
    @NonNull
    public final TextView tvTotalPrice;
    // status bit
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        // The id list fills slot 2 and is cast to ConditionRecyclerView, so the view with that id
        // must be of that class.
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.order_layout, 3);
        // select_all_cb, commit_tv and total_price fill slots 4, 5 and 6, read into cbSelectAll,
        // tvCommit and tvTotalPrice.
        sViewsWithIds.put(R.id.select_all_cb, 4);
        sViewsWithIds.put(R.id.commit_tv, 5);
        sViewsWithIds.put(R.id.total_price, 6);
    }

    public ShoppingCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 sizes the array, one past slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.tvCommit = (TextView) bindings[5];
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // Only the root has a binding tag here, so only its tag is cleared.
        this.coordinatorRoot.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.recyclerList = (ConditionRecyclerView) bindings[2];
        this.rlOrder = (RelativeLayout) bindings[3];
        this.cbSelectAll = (CheckBox) bindings[4];
        this.tvTotalPrice = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 so hasPendingBindings stays true until the next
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
            // Read and clear under one lock so an invalidateAll arriving later keeps its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShoppingCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a string representing the type of view
        if (!"layout/activity_shopping_car_0".equals(view.getTag())) {
            // Reached for any tag but this layout's, a null tag included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShoppingCarBinding(bindingComponent, view);
    }

}
