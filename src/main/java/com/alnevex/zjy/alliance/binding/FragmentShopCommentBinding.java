/*
 * Binds the fragment_shop_comment layout, whose NestedScrollView root holds one
 * ConditionRecyclerView. The constructor fills a two-slot array from the view tree, keeps both
 * views as fields and marks the binding dirty. With no variables, includes or observable fields, a
 * rebind only clears the dirty flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import com.alnevex.zjy.alliance.widget.ConditionRecyclerView;

public class FragmentShopCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings only places the root and the one id-mapped view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.mRecyclerView, 1);
    }

    @NonNull
    public final ConditionRecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    private long mDirtyFlags = -1L;

    public FragmentShopCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument, 0, is the number of local observable fields this binding tracks.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (ConditionRecyclerView) bindings[1];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        // Setting the flag here makes hasPendingBindings report true until the first
        // executeBindings has run.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * No fields are observed, so no change notification can trigger a rebind; this reports false
     * for every field id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock. Nothing else reads the snapshot, since no
        // expressions are bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentShopCommentBinding bindFragmentShopComment(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this exact string; any other tag, including none, throws
        // with the actual tag in the message.
        if (!"layout/fragment_shop_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopCommentBinding(bindingComponent, view);
    }
}
