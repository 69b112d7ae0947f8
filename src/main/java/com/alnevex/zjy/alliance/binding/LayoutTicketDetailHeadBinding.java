/*
 * Exposes the seven text views of an inflated head layout as typed fields. bind checks the layout
 * tag. The constructor maps the view tree into eight slots, casts slots 1 to 7 to TextView and
 * marks the binding dirty. The layout has no variables, so a later rebind only clears the dirty
 * flags under the object lock.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for the sailing head (date, times, wharves, boat) of the ticket detail, ticket order and
 * evaluation screens.
 */
public class LayoutTicketDetailHeadBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 8 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        // Each slot number fixes which index of the mapped array a field is read from, so these
        // puts and the constructor's casts must stay in step.
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_origin_time, 2);
        sViewsWithIds.put(R.id.tv_origin_place, 3);
        sViewsWithIds.put(R.id.tv_arrow_time, 4);
        sViewsWithIds.put(R.id.tv_dest_time, 5);
        sViewsWithIds.put(R.id.tv_dest_place, 6);
        sViewsWithIds.put(R.id.tv_ticket_name, 7);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvOriginTime;
    @NonNull
    public final TextView tvOriginPlace;
    @NonNull
    public final TextView tvArrowTime;
    @NonNull
    public final TextView tvDestTime;
    @NonNull
    public final TextView tvDestPlace;
    @NonNull
    public final TextView tvTicketName;
    /**
     * -1 sets all 64 bits, and the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutTicketDetailHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: index 0 for the root and 1 to 7 for the ids above. A view carrying one of
        // these ids that is not a TextView makes its cast below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTime = (TextView) bindings[1];
        this.tvOriginTime = (TextView) bindings[2];
        this.tvOriginPlace = (TextView) bindings[3];
        this.tvArrowTime = (TextView) bindings[4];
        this.tvDestTime = (TextView) bindings[5];
        this.tvDestPlace = (TextView) bindings[6];
        this.tvTicketName = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writers and readers of mDirtyFlags all lock this object, so a flag set here from another
        // thread is seen by hasPendingBindings and by the next executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings. The flag is set first so that pass
        // finds work pending.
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
    }

    @NonNull
    public static LayoutTicketDetailHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal turns a null tag into this RuntimeException rather than a
        // NullPointerException.
        if (!"layout/layout_ticket_detail_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTicketDetailHeadBinding(bindingComponent, view);
    }
}
