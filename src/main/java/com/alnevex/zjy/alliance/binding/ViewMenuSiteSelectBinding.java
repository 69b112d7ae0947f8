/*
 * Binds the view_menu_site_select layout. The layout is a RelativeLayout menu with cancel and
 * submit TextViews, two site rows that each have a container, divider line and label, and a
 * ConditionListView. All nine child views are found by id. The slot numbers in the static block
 * follow the order in which the views are listed, and the constructor reads each view from its
 * matching slot. The constructor then clears the root's tag, attaches the binding to the root and
 * schedules a first pass. mDirtyFlags, guarded by synchronized(this), is the only state the pass
 * methods share. No view is changed by a pass.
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
import com.alnevex.zjy.alliance.widget.ConditionListView;

public class ViewMenuSiteSelectBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout layoutMenuBeginSite;
    @NonNull
    public final RelativeLayout layoutMenuEndSite;
    /**
     * Typed as the app's ConditionListView, so the cast in the constructor fails if the layout
     * puts a different view type at that id.
     */
    @NonNull
    public final ConditionListView listviewSiteSelect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvBeginSite;
    @NonNull
    public final TextView tvEndSite;
    @NonNull
    public final TextView tvMenuCancel;
    @NonNull
    public final TextView tvMenuSubmit;
    /**
     * Declared as a plain View because the divider lines need no subtype.
     */
    @NonNull
    public final View viewLineBeginSite;
    @NonNull
    public final View viewLineEndSite;
    private long mDirtyFlags;

    @NonNull
    public static ViewMenuSiteSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/view_menu_site_select_0".equals(view.getTag())) {
            return new ViewMenuSiteSelectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ViewMenuSiteSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 10 is the root at slot 0 plus the nine id-mapped views at slots 1 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.layoutMenuBeginSite = (RelativeLayout) bindings[3];
        this.layoutMenuEndSite = (RelativeLayout) bindings[6];
        this.listviewSiteSelect = (ConditionListView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root is untagged, because every other view in this layout was located by id
        // rather than by a binding tag.
        this.rootLayout.setTag(null);
        this.tvBeginSite = (TextView) bindings[5];
        this.tvEndSite = (TextView) bindings[8];
        this.tvMenuCancel = (TextView) bindings[1];
        this.tvMenuSubmit = (TextView) bindings[2];
        this.viewLineBeginSite = (View) bindings[4];
        this.viewLineEndSite = (View) bindings[7];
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
            // Becomes true again after any invalidateAll, and false only after executeBindings has
            // reset the flags.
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
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Adding a view here requires a new slot number, a larger size in mapBindings and a
        // matching assignment in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_menu_cancel, 1);
        sViewsWithIds.put(R.id.tv_menu_submit, 2);
        sViewsWithIds.put(R.id.layout_menu_begin_site, 3);
        sViewsWithIds.put(R.id.view_line_begin_site, 4);
        sViewsWithIds.put(R.id.tv_begin_site, 5);
        sViewsWithIds.put(R.id.layout_menu_end_site, 6);
        sViewsWithIds.put(R.id.view_line_end_site, 7);
        sViewsWithIds.put(R.id.tv_end_site, 8);
        sViewsWithIds.put(R.id.listview_site_select, 9);
    }
}
