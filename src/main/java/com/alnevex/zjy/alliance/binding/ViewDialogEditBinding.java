/*
 * Binds the view_dialog_edit layout: a message TextView, an EditText, a horizontal LinearLayout
 * container and two Buttons under the root LinearLayout. All five child views are found by id
 * through sViewsWithIds. The root is slot 0, and it is the only view whose tag is cleared. After
 * mapping, the constructor registers the binding on the root and calls invalidateAll. mDirtyFlags
 * is the shared state for the pass cycle. Because the binding accepts no variables and observes no
 * fields, the pass is a bookkeeping step and changes no view.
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
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ViewDialogEditBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btRight;
    @NonNull
    public final EditText etName;
    /**
     * The container row is exposed as a view of its own, apart from the two buttons assigned after
     * it.
     */
    @NonNull
    public final LinearLayout llContainerHorizontal;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvMsg;
    private long mDirtyFlags;

    @NonNull
    public static ViewDialogEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/view_dialog_edit_0".equals(view.getTag())) {
            return new ViewDialogEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ViewDialogEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 6 is the root plus slots 1 to 5: tvMsg, etName, llContainerHorizontal, btCancel and
        // btRight.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The assignment order differs from slot order. What matters is that each index matches
        // its R.id entry in the static block; for example, bt_cancel is 4, which maps to btCancel.
        this.btCancel = (Button) bindings[4];
        this.btRight = (Button) bindings[5];
        this.etName = (EditText) bindings[2];
        this.llContainerHorizontal = (LinearLayout) bindings[3];
        this.tvMsg = (TextView) bindings[1];
        // Stores this binding on the root, so the binding can be found again from that view after
        // the layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A later call while a pass is already queued leaves the value at 1, so repeated calls
            // still produce one pending pass.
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Slots follow the order of the views in this table, from tv_msg at 1 to bt_right at 5,
        // and must stay within the size of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_msg, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.ll_container_horizontal, 3);
        sViewsWithIds.put(R.id.bt_cancel, 4);
        sViewsWithIds.put(R.id.bt_right, 5);
    }
}
