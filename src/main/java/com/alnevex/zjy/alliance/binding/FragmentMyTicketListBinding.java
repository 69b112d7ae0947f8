/*
 * Binds the ticket list fragment layout: slot 0 is the FrameLayout root and slot 1 the
 * ConditionListView found by id. There are no variables, includes or binding-driven views.
 * executeBindings only clears the dirty word, and invalidateAll merely sets 0x1 and schedules that
 * empty pass.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.ConditionListView;

public class FragmentMyTicketListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clv_list, 1);
    }

    // views
    @NonNull
    public final ConditionListView clvList;
    @NonNull
    public final FrameLayout flContainer;

    /**
     * All bits stay set until the constructor calls invalidateAll; hasPendingBindings reports true
     * until a pass clears the word.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyTicketListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and clvList.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.clvList = (ConditionListView) bindings[1];
        this.flContainer = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to identify the root.
        this.flContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the word is this pass's only effect, after which hasPendingBindings returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentMyTicketListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, or is null, makes bind throw instead of building
        // a binding over the wrong tree.
        if (!"layout/fragment_my_ticket_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyTicketListBinding(bindingComponent, view);
    }
}
