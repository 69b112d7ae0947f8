/*
 * Gives the express-selection screen typed access to its ten views, among them a
 * TriangularPagerIndicator from the app's widget package. mapBindings fills slot 0 from the root's
 * binding tag and slots 1 to 9 from the ids in the static block, and the constructor casts each
 * slot into a public field. The layout has no variables, so after the constructor's invalidateAll
 * the rebind pass only clears dirty bit 0x1 and sets no view content. bind refuses any root whose
 * tag is not this layout's.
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
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.TriangularPagerIndicator;

public class ShopSelectExpressBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final TriangularPagerIndicator indicator;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout llExpress;
    @NonNull
    public final LinearLayout llScene;
    @NonNull
    public final TextView tvConfirmOrder;
    @NonNull
    public final TextView tvExpress;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOrderTotal;
    @NonNull
    public final TextView tvScene;
    // status bit
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.tv_scene, 2);
        sViewsWithIds.put(R.id.tv_express, 3);
        // The id Indicator fills slot 4 and is cast to TriangularPagerIndicator, so the view
        // carrying it must be that class.
        sViewsWithIds.put(R.id.Indicator, 4);
        // layout_scene and layout_express fill slots 5 and 6, read into llScene and llExpress.
        sViewsWithIds.put(R.id.layout_scene, 5);
        sViewsWithIds.put(R.id.layout_express, 6);
        sViewsWithIds.put(R.id.tv_order_total, 7);
        sViewsWithIds.put(R.id.tv_order_price, 8);
        sViewsWithIds.put(R.id.tv_confirm_order, 9);
    }

    public ShopSelectExpressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 sizes the array: one past slot 9, the highest index in the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.indicator = (TriangularPagerIndicator) bindings[4];
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // The root is the only tagged view, so only its tag is cleared; setRootTag below then
        // stores this binding on it.
        this.coordinatorRoot.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.llExpress = (LinearLayout) bindings[6];
        this.llScene = (LinearLayout) bindings[5];
        this.tvConfirmOrder = (TextView) bindings[9];
        this.tvExpress = (TextView) bindings[3];
        this.tvOrderPrice = (TextView) bindings[8];
        this.tvOrderTotal = (TextView) bindings[7];
        this.tvScene = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 so hasPendingBindings stays true until executeBindings
            // clears the bit.
            mDirtyFlags = 0x1L;
        }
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
            // Copying and clearing under the lock keeps a later invalidateAll from being erased by
            // this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShopSelectExpressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a string representing the type of view
        if (!"layout/activity_shop_select_express_0".equals(view.getTag())) {
            // Thrown for any other tag, null included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopSelectExpressBinding(bindingComponent, view);
    }

}
