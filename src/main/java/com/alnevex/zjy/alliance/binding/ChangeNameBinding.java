/*
 * Holds typed references to the views of a name-change layout: a name EditText plus cancel and
 * confirm buttons. bind checks the root's layout tag before the constructor maps the views. With
 * no variables declared, a binding pass only clears its pending flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;

public class ChangeNameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 belongs to the root, so the three ids take slots 1 to 3. For example, bt_cancel
        // at 2 is read back as cancelButton.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_name, 1);
        viewsWithIds.put(R.id.bt_cancel, 2);
        viewsWithIds.put(R.id.bt_right, 3);
    }

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final EditText nameEdit;
    /**
     * Kept private; the same root view is also returned by getRoot on the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    private long pendingFlags = -1L;

    public ChangeNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.cancelButton = (Button) bindings[2];
        this.rightButton = (Button) bindings[3];
        this.nameEdit = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write atomic against executeBindings, which reads and clears the
        // same field. requestRebind is called only after the lock is released.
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
        // Returns false for any id, telling the caller that no variable of that id exists in this
        // layout.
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
    public static ChangeNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag also fails this check. So does a second bind on a view this constructor
        // already handled, because the constructor clears the root tag.
        if (!"layout/layout_change_name_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ChangeNameBinding(bindingComponent, view);
    }
}
