/*
 * Binds the address screen: the list view is found by id, and three child bindings for the empty,
 * failed and loading layouts are registered as contained bindings of the root. Every binding step
 * fans out from here to those children in a fixed order: no data, failed load, then progress.
 * invalidateAll marks this binding and each child dirty, hasPendingBindings asks the children
 * after checking its own flags, and executeBindings runs each child's pending work once its own
 * flags are cleared. No variables exist, so the own flags carry only the full-rebind bit.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.ConditionListView;

/**
 * Binds fragment_address: the address list with three included state layouts (no data, failed load,
 * progress) whose bindings are held here and driven from here.
 */
public class FragmentAddressBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 5 slots in total: slot 0 is the root, the includes take slots 1 to 3 in the order listed
        // and the id-mapped view takes slot 4.
        sIncludes = new IncludedLayouts(5);
        // The first argument is the index of the view holding the includes, here the root. The
        // slots 1, 2 and 3 pair each layout name with the binding slot and layout resource in the
        // same position.
        sIncludes.setIncludes(0, new String[]{"layout_no_datas", "layout_fail_loading", "layout_show_progress"},
                new int[]{1, 2, 3},
                new int[]{R.layout.layout_no_datas, R.layout.layout_fail_loading, R.layout.layout_show_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.con_list, 4);
    }

    @NonNull
    private final View rootLayout;
    @Nullable
    public final NoDatasBinding layoutNoDatas;
    @Nullable
    public final FailLoadingBinding layoutFailLoading;
    @Nullable
    public final ShowProgressBinding layoutShowProgress;
    @NonNull
    public final ConditionListView conList;
    private long mDirtyFlags = -1L;

    public FragmentAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Each include is one tracked field, so the full-rebind bit is 0x8.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutNoDatas = (NoDatasBinding) bindings[1];
        // Registering the child ties it to this binding, so a rebind the child asks for is
        // scheduled through this binding.
        setContainedBinding(this.layoutNoDatas);
        this.layoutFailLoading = (FailLoadingBinding) bindings[2];
        setContainedBinding(this.layoutFailLoading);
        this.layoutShowProgress = (ShowProgressBinding) bindings[3];
        setContainedBinding(this.layoutShowProgress);
        this.conList = (ConditionListView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated before requestRebind, so the pass it schedules finds them
        // dirty too.
        layoutNoDatas.invalidateAll();
        layoutFailLoading.invalidateAll();
        layoutShowProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flags are checked first; a child with pending work keeps the whole screen
        // pending even when this binding is clean.
        if (layoutNoDatas.hasPendingBindings()) {
            return true;
        }
        if (layoutFailLoading.hasPendingBindings()) {
            return true;
        }
        if (layoutShowProgress.hasPendingBindings()) {
            return true;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run after the own flags are cleared, in field order. With no own views to
        // set, these calls are all the work executeBindings does on this screen.
        executeBindingsOn(layoutNoDatas);
        executeBindingsOn(layoutFailLoading);
        executeBindingsOn(layoutShowProgress);
    }

    @NonNull
    public static FragmentAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddressBinding(bindingComponent, view);
    }
}
