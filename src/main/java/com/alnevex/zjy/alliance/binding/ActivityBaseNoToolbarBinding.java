/*
 * Binds a layout made of a CoordinatorLayout root and one FrameLayout, exposing both as public
 * fields and declaring no variables. The constructor walks the view tree once through mapBindings,
 * assigns the results, attaches the binding to the root and marks it dirty. Since no binding
 * expressions exist, the invalidateAll, hasPendingBindings and executeBindings cycle only sets and
 * clears one flag and never writes to a view.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alnevex.zjy.alliance.R;

public class ActivityBaseNoToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view ID to its index in the array mapBindings returns; index 0 goes to the tagged
     * root, so the frame layout is put at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CoordinatorLayout rootLayout;
    private long mDirtyFlags;

    static {
        ActivityBaseNoToolbarBinding.sViewsWithIds.put(R.id.frame_layout, 1);
    }

    public ActivityBaseNoToolbarBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Length 2 is one slot for the root plus one for the frame layout; another ID entry would
        // need a larger count.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ActivityBaseNoToolbarBinding.sIncludes, ActivityBaseNoToolbarBinding.sViewsWithIds);
        (this.rootLayout = (CoordinatorLayout) bindings[0]).setTag((Object) null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityBaseNoToolbarBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and ends in the RuntimeException, whose message
        // then shows the tag found, such as null.
        if ("layout/activity_base_no_toolbar_0".equals(view.getTag())) {
            return new ActivityBaseNoToolbarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
