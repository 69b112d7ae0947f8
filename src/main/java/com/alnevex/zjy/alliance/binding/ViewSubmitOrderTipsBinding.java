/*
 * Binds a RelativeLayout root holding two LinearLayouts, an ImageView and four TextViews, exposing
 * all but the root as public fields. Construction maps the tree once through mapBindings using the
 * static ID table, assigns each slot, attaches the binding to the root and marks it dirty. No
 * variables or observable fields exist, so the dirty-flag methods only set and clear one flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ViewSubmitOrderTipsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * IDs take indexes 1 to 7 in the order they are put; index 0 belongs to the tagged root, and
     * each cast in the constructor reads the index listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ImageView dialogTipsImg;
    @NonNull
    public final LinearLayout dialogLayout;
    @NonNull
    public final LinearLayout sureLayout;
    @NonNull
    public final TextView countDownTv;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView sureTv;
    private long mDirtyFlags;

    static {
        ViewSubmitOrderTipsBinding.sViewsWithIds.put(R.id.layout_tips_dialog, 1);
        ViewSubmitOrderTipsBinding.sViewsWithIds.put(R.id.textView_order_tips_title, 2);
        ViewSubmitOrderTipsBinding.sViewsWithIds.put(R.id.textView_order_tips_content, 3);
        ViewSubmitOrderTipsBinding.sViewsWithIds.put(R.id.layout_tips_dialog_sure, 4);
        ViewSubmitOrderTipsBinding.sViewsWithIds.put(R.id.textView_tips_count_down, 5);
        ViewSubmitOrderTipsBinding.sViewsWithIds.put(R.id.textView_tips_sure, 6);
        ViewSubmitOrderTipsBinding.sViewsWithIds.put(R.id.imageView_dialog_tips, 7);
    }

    public ViewSubmitOrderTipsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Count 8 is seven ID entries plus the root; for example R.id.textView_tips_sure is put at
        // 6, so sureTv reads bindings[6].
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ViewSubmitOrderTipsBinding.sIncludes, ViewSubmitOrderTipsBinding.sViewsWithIds);
        // Fields are assigned in neither declaration nor index order; only the index matters, and
        // a widget type change in the layout makes the matching cast throw ClassCastException.
        this.dialogTipsImg = (ImageView) bindings[7];
        this.dialogLayout = (LinearLayout) bindings[1];
        this.sureLayout = (LinearLayout) bindings[4];
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.contentTv = (TextView) bindings[3];
        this.titleTv = (TextView) bindings[2];
        this.countDownTv = (TextView) bindings[5];
        this.sureTv = (TextView) bindings[6];
        this.setRootTag(root);
        // Called after every field is set; it lowers the flags from -1 to 1, which
        // hasPendingBindings reports as pending until executeBindings clears them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ViewSubmitOrderTipsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag fails equals too, so the exception message then ends in null.
        if ("layout/view_submit_order_tips_0".equals(view.getTag())) {
            return new ViewSubmitOrderTipsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
