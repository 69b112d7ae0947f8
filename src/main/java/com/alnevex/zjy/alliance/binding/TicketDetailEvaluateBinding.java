/*
 * Holds typed references to a LinearLayout root and the evaluate Button it contains. bind checks
 * that the root carries this layout's tag, and the constructor reads both views from a two-slot
 * mapBindings array. As no variables are declared, the flag methods only record whether the single
 * binding pass is owed.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;

public class TicketDetailEvaluateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // btn_evaluate takes slot 1, after the root at slot 0.
        viewsWithIds.put(R.id.btn_evaluate, 1);
    }

    @NonNull
    public final Button evaluateButton;
    @NonNull
    public final LinearLayout rootLayout;
    private long pendingFlags = -1L;

    public TicketDetailEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.evaluateButton = (Button) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // With the checked tag cleared, a second bind on this view throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial all-ones -1L.
            if (pendingFlags != 0) {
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
        // There are no observed fields, so this always returns false.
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
    public static TicketDetailEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag fails the check as well, ending in a RuntimeException that names the tag it
        // found.
        if (!"layout/layout_ticket_detail_evaluate_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new TicketDetailEvaluateBinding(bindingComponent, view);
    }
}
