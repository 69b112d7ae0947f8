/*
 * Wraps an inflated tab_my_ticket view tree and gives typed access to its root LinearLayout and
 * its name TextView. bind checks the root's layout tag and then calls the constructor. The
 * constructor finds the views with mapBindings, clears the root tag it used, registers itself on
 * the root and calls invalidateAll. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under this object's lock. Because the layout has no variables or observed fields, a
 * binding pass changes no view.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class TabMyTicketBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvName;
    /**
     * Holds the pending-rebind bits and is only touched inside synchronized(this). A value of 1
     * means a full pass is queued and 0 means none.
     */
    private long mDirtyFlags;

    @NonNull
    public static TabMyTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag fails, including null, because equals on a null argument returns false.
        // With a null tag the message ends in "null".
        if ("layout/tab_my_ticket_0".equals(view.getTag())) {
            return new TabMyTicketBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public TabMyTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // mapBindings puts the root in slot 0 and the view with R.id.tv_name in slot 1, as
        // sViewsWithIds says. The size 2 must be the highest slot plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, once mapBindings has finished reading the tags.
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[1];
        setRootTag(root);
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is what makes hasPendingBindings return false after a pass. There is
            // nothing to write to the views.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
    }
}
