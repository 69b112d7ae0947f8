/*
 * Holds typed references to a dialog layout with a content text and left and right choice texts
 * under a ConstraintLayout root. bind verifies that the root carries this layout's tag. The
 * constructor places each view by its slot from viewsWithIds, and the flag methods only record
 * whether a binding pass is still owed.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class DoubleChoiceDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // tv_right takes slot 2 and tv_left slot 3. So rightText is read from index 2 and leftText
        // from index 3, the reverse of their field order.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_content, 1);
        viewsWithIds.put(R.id.tv_right, 2);
        viewsWithIds.put(R.id.tv_left, 3);
    }

    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long pendingFlags = -1L;

    public DoubleChoiceDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root plus the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that bind checked, so this view cannot be passed to bind again.
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.leftText = (TextView) bindings[3];
        this.rightText = (TextView) bindings[2];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            // After this the flags are 0, so hasPendingBindings returns false until the next
            // invalidateAll.
            pendingFlags = 0;
        }
    }

    @NonNull
    public static DoubleChoiceDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, null included, raises a RuntimeException whose message shows the tag that
        // was found.
        if (!"layout/layout_dialog_double_choice_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new DoubleChoiceDialogBinding(bindingComponent, view);
    }
}
