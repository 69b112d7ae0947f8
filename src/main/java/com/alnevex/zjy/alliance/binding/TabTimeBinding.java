/*
 * Binds the tab_time layout: two public TextViews and a private root LinearLayout. On each pass
 * where the dirty bit is set, it applies IconFontHelper.applyIconFont to the indicator view. The
 * constructor resolves the views through mapBindings, clears the binding tags it used, registers
 * the binding on the root and then invalidates. This guarantees that the icon-font call happens on
 * the first pass. State is limited to mDirtyFlags, which is read and reset under this object's
 * lock.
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

public class TabTimeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvTabIndicator;
    @NonNull
    public final TextView tvTabTitle;
    /**
     * Kept private because callers reach the root through the base class; only the two text views
     * are part of the public surface.
     */
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    @NonNull
    public static TabTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/tab_time_0".equals(view.getTag())) {
            return new TabTimeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public TabTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // tvTabTitle is in slot 2 because R.id.item_tab_tv_title maps to 2. tvTabIndicator is in
        // slot 1 and is found by its binding tag, because it has no id entry.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvTabIndicator = (TextView) bindings[1];
        // Only the tag-found views and the root get their tag cleared. tvTabTitle was found by id,
        // so its tag is left as it is.
        this.tvTabIndicator.setTag(null);
        this.tvTabTitle = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        long dirtyFlags;
        // Works on a local snapshot, so the helper call below runs without holding the monitor.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // bit 1 is set by invalidateAll()
        if ((dirtyFlags & 1) != 0) {
            // Runs only when bit 1 is set. With mDirtyFlags at 1 the test passes once; after the
            // reset to 0 the indicator is left alone until the next invalidateAll.
            IconFontHelper.applyIconFont(this.tvTabIndicator, true);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_tab_tv_title, 2);
    }
}
