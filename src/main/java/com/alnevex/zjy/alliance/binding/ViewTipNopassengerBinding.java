/*
 * Binds a layout of one TextView, public as tipTv, inside a RelativeLayout root that stays private
 * and is reached through getRoot. The constructor maps the tree once with mapBindings, stores the
 * view registered under R.id.tip_txt at index 1, attaches the binding to the root and marks it
 * dirty. Since nothing is bound, the dirty-flag cycle only sets and clears one flag that
 * hasPendingBindings reads.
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

public class ViewTipNopassengerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tipTv;
    private long mDirtyFlags;

    static {
        ViewTipNopassengerBinding.sViewsWithIds.put(R.id.tip_txt, 1);
    }

    public ViewTipNopassengerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots: index 0 for the tagged root, index 1 for the text view found by its ID.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ViewTipNopassengerBinding.sIncludes, ViewTipNopassengerBinding.sViewsWithIds);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.tipTv = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks the base class for a rebind; until executeBindings zeroes the flag,
        // hasPendingBindings keeps returning true.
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
    public static ViewTipNopassengerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only this exact layout tag passes; null or any other tag throws a RuntimeException
        // naming the tag found.
        if ("layout/view_tip_nopassenger_0".equals(view.getTag())) {
            return new ViewTipNopassengerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
