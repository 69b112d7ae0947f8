/*
 * Gives typed access to the four views of the chartered-boat record screen: the root, a frame, a
 * container and the record ConditionListView. The constructor fills a four-slot array via
 * mapBindings and sViewsWithIds. invalidateAll then schedules a binding pass, which, with no
 * variables to apply, only clears the dirty flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.ConditionListView;

public class ActivityCharteredBoatRecordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the constructor's invalidateAll sets 1; executeBindings later resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ConditionListView clvRecords;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout lnyContainer;

    static {
        // Slots 1 to 3 follow the root in slot 0, which is why mapBindings is given a count of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.lny_container, 2);
        sViewsWithIds.put(R.id.clv_records, 3);
    }

    public ActivityCharteredBoatRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.clvRecords = (ConditionListView) bindings[3];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Only the root is found by its layout tag, so only its tag is cleared; the other three
        // views are found by id.
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.lnyContainer = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Non-zero flags mean a pass is still owed, e.g. right after construction, when the
            // value is 1.
            z = this.mDirtyFlags != 0;
        }
        return z;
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
        // The read and reset share invalidateAll's lock, so no flag set between them is lost.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCharteredBoatRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact layout tag, or with no tag, makes the method throw a
        // RuntimeException instead of returning.
        if ("layout/activity_chartered_boat_record_0".equals(view.getTag())) {
            return new ActivityCharteredBoatRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
