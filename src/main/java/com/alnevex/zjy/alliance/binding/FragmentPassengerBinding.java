/*
 * Binds the passenger fragment layout, which wraps a ConditionListView, a ViewStub and three
 * included layouts (layout_no_datas, layout_fail_loading, layout_show_progress). The constructor
 * attaches each included binding and wraps the stub in a ViewStubProxy tied to this binding.
 * invalidateAll and hasPendingBindings fan out to the three children. executeBindings runs each
 * child's pending work, plus the stub's binding once the stub has been inflated. This binding has
 * no data of its own; its flag word only marks that a pass is due.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.ConditionListView;

public class FragmentPassengerBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots; the root (slot 0) includes the three layouts, whose bindings land in slots 1,
        // 2 and 3 in the listed order.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_no_datas", "layout_fail_loading", "layout_show_progress"},
                new int[]{1, 2, 3}, new int[]{R.layout.layout_no_datas,
                R.layout.layout_fail_loading, R.layout.layout_show_progress});
        sViewsWithIds = new SparseIntArray();
        // The list and the stub are found by id at slots 4 and 5.
        sViewsWithIds.put(R.id.con_list_customer, 4);
        sViewsWithIds.put(R.id.viewstub_showcase, 5);
    }

    // views
    @NonNull
    public final ConditionListView conListCustomer;
    @Nullable
    public final FailLoadingBinding layoutFailLoading;
    @Nullable
    public final NoDatasBinding layoutNoDatas;
    @Nullable
    public final ShowProgressBinding layoutShowProgress;
    @NonNull
    public final android.databinding.ViewStubProxy viewStubShowcase;

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout flRoot;

    public FragmentPassengerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.conListCustomer = (ConditionListView) bindings[4];
        this.layoutFailLoading = (FailLoadingBinding) bindings[2];
        setContainedBinding(this.layoutFailLoading);
        this.layoutNoDatas = (NoDatasBinding) bindings[1];
        setContainedBinding(this.layoutNoDatas);
        this.layoutShowProgress = (ShowProgressBinding) bindings[3];
        setContainedBinding(this.layoutShowProgress);
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        // The raw ViewStub goes into a proxy; setContainingBinding lets the binding created when
        // the stub inflates be tied to this one.
        this.viewStubShowcase = new android.databinding.ViewStubProxy((ViewStub) bindings[5]);
        this.viewStubShowcase.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set, but executeBindings tests no bit; any non-zero value simply makes
                // the binding pending.
                mDirtyFlags = 0x8L;
        }
        // Each included binding is invalidated too, so a single call makes all four pending.
        layoutNoDatas.invalidateAll();
        layoutFailLoading.invalidateAll();
        layoutShowProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked one child at a time; the first child with pending work ends the check with true.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is not tested: the children below are run on every pass, and each
            // decides from its own flags whether it has work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutNoDatas);
        executeBindingsOn(layoutFailLoading);
        executeBindingsOn(layoutShowProgress);
        // getBinding stays null until the stub is inflated, so before that the showcase has
        // nothing to run.
        if ((viewStubShowcase.getBinding()) != null) {
            executeBindingsOn(viewStubShowcase.getBinding());
        }
    }
    @NonNull
    public static FragmentPassengerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws.
        if (!"layout/fragment_passenger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPassengerBinding(bindingComponent, view);
    }
}
