/*
 * Binds the view_offnetword_background_eeeeee layout: a RelativeLayout root with a single tip
 * TextView. bind checks the layout tag on the root and builds the binding. The constructor takes
 * tipTxt from the slot that R.id.tip_txt maps to and clears the root's tag. It then attaches the
 * binding to the root and calls invalidateAll so that one pass is pending. invalidateAll,
 * hasPendingBindings and executeBindings coordinate through mDirtyFlags under this object's lock.
 * The layout declares no variables, so the pass only clears that flag.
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

public class ViewOffnetwordBackgroundEeeeeeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized(this). In this class it only ever holds -1 until the end of the
     * constructor, then 1 or 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tipTxt;

    @NonNull
    public static ViewOffnetwordBackgroundEeeeeeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/view_offnetword_background_eeeeee_0".equals(view.getTag())) {
            // A binding is only built for a root carrying this exact layout tag. A root inflated
            // from the similar empty-state layout is rejected here.
            return new ViewOffnetwordBackgroundEeeeeeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ViewOffnetwordBackgroundEeeeeeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 is the root and slot 1 is tipTxt, which is filled through the R.id.tip_txt entry
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipTxt = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules the pass instead of running it, so this is safe to call from the constructor
        // before the view is attached.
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
        // The reset under the lock is what ends the pending state reported by hasPendingBindings.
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
