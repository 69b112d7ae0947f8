/*
 * Gives typed access to the views of the fragment_shopping layout, all under a NestedScrollView
 * root. These are an ad RollPagerView, three discount entries that each have a container, image,
 * title, old cost, new cost and buy text, a cost_linear container, and a commend_linear container.
 * Construction makes a single mapBindings pass into a 22-slot array and casts each slot to its
 * field. The layout binds no variables, so after construction the only state is a dirty flag:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.widget.adrollpager.RollPagerView;

public class FragmentShoppingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes; every captured view is found through its id below.
        sIncludes = null;
        // Slots 1 to 21 follow this id order. The first entry uses 2 to 8 (with cost_linear at 6),
        // the second 9 to 14 and the third 15 to 20. For example, discount_two_img maps to 10,
        // which the constructor casts to ImageView for discountTwoImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.adRollPager, 1);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_one_linear, 2);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_one_img, 3);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_one_title_tv, 4);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_one_old_cost_tv, 5);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.cost_linear, 6);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_one_new_cost_tv, 7);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_one_buy_tv, 8);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_two_linear, 9);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_two_img, 10);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_two_title_tv, 11);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_two_old_cost_tv, 12);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_two_new_cost_tv, 13);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_two_buy_tv, 14);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_three_linear, 15);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_three_img, 16);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_three_title_tv, 17);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_three_old_cost_tv, 18);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_three_new_cost_tv, 19);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.discount_three_buy_tv, 20);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.commend_linear, 21);
    }

    /**
     * Each public view field is assigned once in the constructor from its slot, and code holding
     * the binding reads it directly.
     */
    @NonNull
    public final RollPagerView adRollPager;
    @NonNull
    public final LinearLayout commendLinear;
    @NonNull
    public final LinearLayout costLinear;
    @NonNull
    public final TextView discountOneBuyText;
    @NonNull
    public final ImageView discountOneImage;
    @NonNull
    public final LinearLayout discountOneLinear;
    @NonNull
    public final TextView discountOneNewCostText;
    @NonNull
    public final TextView discountOneOldCostText;
    @NonNull
    public final TextView discountOneTitleText;
    @NonNull
    public final TextView discountThreeBuyText;
    @NonNull
    public final ImageView discountThreeImage;
    @NonNull
    public final LinearLayout discountThreeLinear;
    @NonNull
    public final TextView discountThreeNewCostText;
    @NonNull
    public final TextView discountThreeOldCostText;
    @NonNull
    public final TextView discountThreeTitleText;
    @NonNull
    public final TextView discountTwoBuyText;
    @NonNull
    public final ImageView discountTwoImage;
    @NonNull
    public final LinearLayout discountTwoLinear;
    @NonNull
    public final TextView discountTwoNewCostText;
    @NonNull
    public final TextView discountTwoOldCostText;
    @NonNull
    public final TextView discountTwoTitleText;
    /**
     * Private: this class uses the root only to clear its tag.
     */
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * All bits are set at field initialization; the constructor's call to invalidateAll replaces
     * this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentShoppingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 is one more than the highest slot used, 21, so every id-mapped view fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.adRollPager = (RollPagerView) bindings[1];
        this.commendLinear = (LinearLayout) bindings[21];
        this.costLinear = (LinearLayout) bindings[6];
        this.discountOneBuyText = (TextView) bindings[8];
        this.discountOneImage = (ImageView) bindings[3];
        this.discountOneLinear = (LinearLayout) bindings[2];
        this.discountOneNewCostText = (TextView) bindings[7];
        this.discountOneOldCostText = (TextView) bindings[5];
        this.discountOneTitleText = (TextView) bindings[4];
        this.discountThreeBuyText = (TextView) bindings[20];
        this.discountThreeImage = (ImageView) bindings[16];
        this.discountThreeLinear = (LinearLayout) bindings[15];
        this.discountThreeNewCostText = (TextView) bindings[19];
        this.discountThreeOldCostText = (TextView) bindings[18];
        this.discountThreeTitleText = (TextView) bindings[17];
        this.discountTwoBuyText = (TextView) bindings[14];
        this.discountTwoImage = (ImageView) bindings[10];
        this.discountTwoLinear = (LinearLayout) bindings[9];
        this.discountTwoNewCostText = (TextView) bindings[13];
        this.discountTwoOldCostText = (TextView) bindings[12];
        this.discountTwoTitleText = (TextView) bindings[11];
        this.scrollView = (NestedScrollView) bindings[0];
        // The root's tag is cleared so setRootTag can attach this binding to it.
        this.scrollView.setTag(null);
        this.setRootTag(root);
        // Leaves the binding marked dirty so the first rebind pass runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock that hasPendingBindings and executeBindings also hold.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings, and again after each
        // invalidateAll.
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

    /**
     * Returns false for any field, so observable changes never trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock. There are no expressions to evaluate, so the snapshot
        // is not used further.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentShoppingBinding bindFragmentShopping(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check stops a view from another layout from being bound here, where the slot
        // casts would not fit it; a null tag also fails the check.
        if (!"layout/fragment_shopping_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShoppingBinding(bindingComponent, view);
    }
}
