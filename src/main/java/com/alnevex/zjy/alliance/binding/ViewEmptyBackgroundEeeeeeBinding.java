/*
 * Binds an empty-state layout that is a RelativeLayout holding a single tip TextView, and exposes
 * that TextView to callers. bind accepts only a root tagged for this layout and then constructs
 * the binding. The constructor finds tipTxt by id, clears the root's tag, attaches itself to the
 * root and queues a pass with invalidateAll. The only state is mDirtyFlags, which is guarded by
 * this object's lock. setVariable and onFieldChange reject everything, so a pass only resets that
 * flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ViewEmptyBackgroundEeeeeeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero from construction until the first pass has run, then 0 until invalidateAll is
     * called again.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tipTxt;

    @NonNull
    public static ViewEmptyBackgroundEeeeeeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check is an exact string match on the root's tag, so a root tagged for any other
        // layout is rejected.
        if ("layout/view_empty_background_eeeee_0".equals(view.getTag())) {
            return new ViewEmptyBackgroundEeeeeeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ViewEmptyBackgroundEeeeeeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 is the RelativeLayout root and slot 1 is the R.id.tip_txt view. The size 2 covers
        // both.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipTxt = (TextView) bindings[1];
        setRootTag(root);
        // Called last, after setRootTag, so that when the pass is scheduled, every field is
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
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
        // The lock pairs with the one in invalidateAll, so a concurrent invalidation either lands
        // before the reset or survives it for the next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_txt, 1);
    }
}
