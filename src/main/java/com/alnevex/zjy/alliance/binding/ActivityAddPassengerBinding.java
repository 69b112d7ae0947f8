/*
 * Binds the add-passenger layout to typed view fields and keeps one dirty bit for it. The
 * constructor maps the tree once, attaches the included green-button binding and calls
 * invalidateAll. invalidateAll sets bit 0x2 and schedules a rebind. executeBindings then takes and
 * clears the bits under the object lock, passes the title view to IconFontHelper and runs the
 * included binding. bind rejects a view whose tag names another layout.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ActivityAddPassengerBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is sized to the 12 binding slots; it says the root (slot 0) includes
        // view_button_green, whose binding lands in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"view_button_green"}, new int[]{2}, new int[]{R.layout.view_button_green});
        // Slots 3 to 11 are found by resource id; slot 1, the title, is absent here, so it is
        // located through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.ll_ticket, 4);
        sViewsWithIds.put(R.id.tv_ticket_type, 5);
        sViewsWithIds.put(R.id.line_add_custom, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.rl_id, 8);
        sViewsWithIds.put(R.id.tv_id_type, 9);
        sViewsWithIds.put(R.id.et_credentials, 10);
        sViewsWithIds.put(R.id.line_id, 11);
    }

    // views
    @NonNull
    public final EditText etCredentials;
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    public final ViewButtonGreenBinding viewButtonGreen;
    @NonNull
    public final View lineSeparator;
    @NonNull
    public final View lineAddCustom;
    @NonNull
    public final View lineId;
    @NonNull
    public final LinearLayout llTicket;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final RelativeLayout rlId;
    @NonNull
    public final TextView tvIdType;
    @NonNull
    public final TextView tvTicketType;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddPassengerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Each cast below must match the view type in that slot, or construction fails with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etCredentials = (EditText) bindings[10];
        this.etName = (EditText) bindings[7];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.viewButtonGreen = (ViewButtonGreenBinding) bindings[2];
        // Makes the child route its rebind requests through this binding.
        setContainedBinding(this.viewButtonGreen);
        this.lineSeparator = (View) bindings[3];
        this.lineAddCustom = (View) bindings[6];
        this.lineId = (View) bindings[11];
        this.llTicket = (LinearLayout) bindings[4];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlId = (RelativeLayout) bindings[8];
        this.tvIdType = (TextView) bindings[9];
        this.tvTicketType = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one call marks both for the next pass.
        viewButtonGreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button also counts, even when this binding's own flags are
        // 0.
        if (viewButtonGreen.hasPendingBindings()) {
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
            // Reading and zeroing under the lock used by invalidateAll keeps a request made during
            // this pass for the next one. Example: 0x2 is read and the field becomes 0, so the
            // test below passes once; a second pass with no new invalidation skips the title.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            IconFontHelper.applyIconFont(this.tvTitle, true);
        }
        executeBindingsOn(viewButtonGreen);
    }
    @NonNull
    public static ActivityAddPassengerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws before the tree could be cast into the wrong
        // fields.
        if (!"layout/activity_add_passenger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddPassengerBinding(bindingComponent, view);
    }
}
