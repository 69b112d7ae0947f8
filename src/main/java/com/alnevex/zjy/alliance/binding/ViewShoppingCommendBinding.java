/*
 * Binds a LinearLayout root holding two parallel groups, each a LinearLayout with an ImageView and
 * three TextViews, and exposes them as public fields without any bound variables. Construction
 * runs mapBindings once with the ID-to-index table filled in the static block, casts each array
 * slot to its field, then attaches the binding to the root and requests a first rebind. The
 * dirty-flag methods only set, test and clear a single flag, so a rebind never changes what the
 * views show.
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
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ViewShoppingCommendBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Indexes 1 to 5 hold the first group's views and 6 to 10 the second's, each run in the order
     * layout, image, title, tip, cost; index 0 stays reserved for the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView commendOneCostTv;
    @NonNull
    public final ImageView commendOneImg;
    @NonNull
    public final LinearLayout commendOneLayout;
    @NonNull
    public final TextView commendOneTipTv;
    @NonNull
    public final TextView commendOneTitleTv;
    @NonNull
    public final TextView commendTwoCostTv;
    @NonNull
    public final ImageView commendTwoImg;
    @NonNull
    public final LinearLayout commendTwoLayout;
    @NonNull
    public final TextView commendTwoTipTv;
    @NonNull
    public final TextView commendTwoTitleTv;
    /**
     * Private, so callers reach the root through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_one_layout, 1);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_one_img, 2);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_one_title_tv, 3);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_one_tip_tv, 4);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_one_cost_tv, 5);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_two_layout, 6);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_two_img, 7);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_two_title_tv, 8);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_two_tip_tv, 9);
        ViewShoppingCommendBinding.sViewsWithIds.put(R.id.commend_two_cost_tv, 10);
    }

    public ViewShoppingCommendBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end lowers it to 1, which still counts
        // as pending.
        this.mDirtyFlags = -1L;
        // Count 11 is the ten ID entries plus the root; for example R.id.commend_two_img maps to
        // 7, so commendTwoImg reads bindings[7].
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, ViewShoppingCommendBinding.sIncludes, ViewShoppingCommendBinding.sViewsWithIds);
        // Assignments follow the index table rather than field order, and each cast must match the
        // widget type in the layout or a ClassCastException is thrown here.
        this.commendOneCostTv = (TextView) bindings[5];
        this.commendOneImg = (ImageView) bindings[2];
        this.commendOneLayout = (LinearLayout) bindings[1];
        this.commendOneTipTv = (TextView) bindings[4];
        this.commendOneTitleTv = (TextView) bindings[3];
        this.commendTwoCostTv = (TextView) bindings[10];
        this.commendTwoImg = (ImageView) bindings[7];
        this.commendTwoLayout = (LinearLayout) bindings[6];
        this.commendTwoTipTv = (TextView) bindings[9];
        this.commendTwoTitleTv = (TextView) bindings[8];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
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
        // The super call registered zero observable fields, so no field change ever marks this
        // binding dirty.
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
    public static ViewShoppingCommendBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if ("layout/view_shopping_commend_0".equals(view.getTag())) {
            return new ViewShoppingCommendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
