/*
 * Binds the tab_ticket_info layout and, unlike a plain view holder, does real work in its binding
 * pass. Whenever invalidateAll has run, executeBindings hands tvTicketTitle to
 * IconFontHelper.applyIconFont. The constructor ends with invalidateAll, so the first pass after
 * construction always makes that call. tvTicketInfoName is found by id and tvTicketTitle by its
 * binding tag, and both come out of one mapBindings call. mDirtyFlags, guarded by this object's
 * lock, decides whether a pass has anything to do.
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
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class TabTicketInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTicketInfoName;
    @NonNull
    public final TextView tvTicketTitle;
    private long mDirtyFlags;

    @NonNull
    public static TabTicketInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/tab_ticket_info_0".equals(view.getTag())) {
            return new TabTicketInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public TabTicketInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 2 comes from the R.id.tv_ticket_info_name entry. tvTicketTitle in slot 1 has no
        // entry in sViewsWithIds, so mapBindings locates it by its binding tag.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTicketTitle = (TextView) bindings[1];
        // Drops the binding tag from tvTicketTitle now that it has been read, so the view's tag is
        // free for other uses.
        this.tvTicketTitle.setTag(null);
        this.tvTicketInfoName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 1 rather than OR-ing replaces any earlier value, including the -1
            // written at the start of the constructor.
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
        long dirtyFlags;
        // The flags are copied and cleared under the lock, and the view is updated after the lock
        // is released. An invalidateAll that arrives during the update therefore sets the flag
        // again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // bit 1 is set by invalidateAll()
        if ((dirtyFlags & 1) != 0) {
            // Example: after invalidateAll, dirtyFlags is 1, so 1 & 1 is non-zero and this call
            // runs. A second pass with no new invalidateAll sees 0 and skips it.
            IconFontHelper.applyIconFont(this.tvTicketTitle, true);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ticket_info_name, 2);
    }
}
