/*
 * Holds typed references to a LinearLayout root and the MonthRecyclerView inside it. bind rejects
 * any view without this layout's tag, and the constructor reads both views out of a two-slot
 * mapBindings array. Because no variables are declared, a binding pass does nothing beyond
 * clearing the pending flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.calendar.MonthRecyclerView;

public class MonthHorizontalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // mrlv_month is the only mapped id, taking slot 1 next to the root in slot 0.
        viewsWithIds.put(R.id.mrlv_month, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MonthRecyclerView monthRecyclerView;
    private long pendingFlags = -1L;

    public MonthHorizontalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The cast throws ClassCastException if the view with id mrlv_month is not a
        // MonthRecyclerView.
        this.monthRecyclerView = (MonthRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock that executeBindings takes to read and clear the flags, so the long
        // is always written whole.
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any variable id is refused with false.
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
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

    @NonNull
    public static MonthHorizontalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/layout_month_horizontal_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MonthHorizontalBinding(bindingComponent, view);
    }
}
