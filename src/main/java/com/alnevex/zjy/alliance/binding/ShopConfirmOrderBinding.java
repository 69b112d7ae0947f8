/*
 * Gives the order-confirmation screen typed access to its views. mapBindings fills a 31-slot
 * array: slots 0 to 4 come from binding tags, and slots 5 to 30 come from the resource ids listed
 * in the static block. The constructor casts each slot into a field. Callers work through the
 * public fields, such as the address and no-address panels, the discount and detail rows, the
 * list, the checkbox and the confirm text, while the two label views stay private. No variables
 * feed the layout, so the only rebind work is passing the four tagged text views to
 * IconFontHelper.applyIconFont after invalidateAll.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ShopConfirmOrderBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ImageView ivBgOrder;
    @NonNull
    public final CheckBox cbCheckbox;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final LinearLayout llFrame;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final ConstraintLayout clAddress;
    @NonNull
    public final ConstraintLayout clCusMsg;
    @NonNull
    public final LinearLayout llDefinite;
    @NonNull
    public final ConstraintLayout clDefiniteMsg;
    @NonNull
    public final LinearLayout llDiscount;
    @NonNull
    public final ConstraintLayout clDiscountCoupon;
    @NonNull
    public final LinearLayout llNoAddress;
    @NonNull
    public final ConstraintLayout clPost;
    @NonNull
    public final LinearLayout llSend;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    private final TextView tvPostLabel;
    @NonNull
    private final TextView tvDeliveryLabel;
    @NonNull
    public final TextView tvConfirmOrder;
    @NonNull
    public final TextView tvCusAdr;
    @NonNull
    public final TextView tvCusName;
    @NonNull
    public final TextView tvCusTel;
    @NonNull
    public final TextView tvDefiniteName;
    @NonNull
    public final TextView tvDefinitePrice;
    @NonNull
    public final TextView tvDiscountName;
    @NonNull
    public final TextView tvDiscountPrice;
    @NonNull
    public final TextView tvExpress;
    @NonNull
    public final TextView tvExpressName;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOrderTotal;
    @NonNull
    public final View viewLand;
    // status bit
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers here must match the casts in the constructor; a view whose slot is cast to
        // a type it does not have fails with ClassCastException when the binding is built.
        sViewsWithIds = new SparseIntArray();
        // frame_layout fills slot 5, read as llFrame, so the view carrying this id must be a
        // LinearLayout.
        sViewsWithIds.put(R.id.frame_layout, 5);
        sViewsWithIds.put(R.id.layout_post, 6);
        // id_send fills slot 7, which the constructor reads into tvSend.
        sViewsWithIds.put(R.id.id_send, 7);
        sViewsWithIds.put(R.id.layout_send, 8);
        sViewsWithIds.put(R.id.tv_express, 9);
        sViewsWithIds.put(R.id.layout_address, 10);
        sViewsWithIds.put(R.id.layout_cus_msg, 11);
        sViewsWithIds.put(R.id.tv_cus_adr, 12);
        sViewsWithIds.put(R.id.tv_cus_name, 13);
        sViewsWithIds.put(R.id.tv_cus_tel, 14);
        sViewsWithIds.put(R.id.layout_no_address, 15);
        // bg_order fills slot 16 and becomes ivBgOrder; several ids, like layout_post, id_send and
        // checkbox, reach fields under other names.
        sViewsWithIds.put(R.id.bg_order, 16);
        sViewsWithIds.put(R.id.mRecyclerView, 17);
        sViewsWithIds.put(R.id.layout_discount_coupon, 18);
        sViewsWithIds.put(R.id.tv_discount_name, 19);
        sViewsWithIds.put(R.id.layout_discount, 20);
        sViewsWithIds.put(R.id.tv_discount_price, 21);
        sViewsWithIds.put(R.id.layout_definite_msg, 22);
        sViewsWithIds.put(R.id.tv_definite_name, 23);
        sViewsWithIds.put(R.id.layout_definite, 24);
        sViewsWithIds.put(R.id.tv_definite_price, 25);
        sViewsWithIds.put(R.id.checkbox, 26);
        sViewsWithIds.put(R.id.tv_order_total, 27);
        sViewsWithIds.put(R.id.tv_order_price, 28);
        sViewsWithIds.put(R.id.tv_confirm_order, 29);
        sViewsWithIds.put(R.id.view_land, 30);
    }

    public ShopConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 31 sizes the array: one past slot 30, the highest index used, which belongs to
        // view_land.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.ivBgOrder = (ImageView) bindings[16];
        this.cbCheckbox = (CheckBox) bindings[26];
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // Tags are cleared only on the five tagged slots 0 to 4; the id-mapped views are left as
        // found.
        this.coordinatorRoot.setTag(null);
        this.llFrame = (LinearLayout) bindings[5];
        this.tvOrderStatus = (TextView) bindings[2];
        this.tvOrderStatus.setTag(null);
        this.tvSend = (TextView) bindings[7];
        this.clAddress = (ConstraintLayout) bindings[10];
        this.clCusMsg = (ConstraintLayout) bindings[11];
        this.llDefinite = (LinearLayout) bindings[24];
        this.clDefiniteMsg = (ConstraintLayout) bindings[22];
        this.llDiscount = (LinearLayout) bindings[20];
        this.clDiscountCoupon = (ConstraintLayout) bindings[18];
        this.llNoAddress = (LinearLayout) bindings[15];
        this.clPost = (ConstraintLayout) bindings[6];
        this.llSend = (LinearLayout) bindings[8];
        this.mRecyclerView = (RecyclerView) bindings[17];
        this.tvPostLabel = (TextView) bindings[1];
        this.tvPostLabel.setTag(null);
        this.tvDeliveryLabel = (TextView) bindings[4];
        this.tvDeliveryLabel.setTag(null);
        this.tvConfirmOrder = (TextView) bindings[29];
        this.tvCusAdr = (TextView) bindings[12];
        this.tvCusName = (TextView) bindings[13];
        this.tvCusTel = (TextView) bindings[14];
        this.tvDefiniteName = (TextView) bindings[23];
        this.tvDefinitePrice = (TextView) bindings[25];
        this.tvDiscountName = (TextView) bindings[19];
        this.tvDiscountPrice = (TextView) bindings[21];
        this.tvExpress = (TextView) bindings[9];
        this.tvExpressName = (TextView) bindings[3];
        this.tvExpressName.setTag(null);
        this.tvOrderPrice = (TextView) bindings[28];
        this.tvOrderTotal = (TextView) bindings[27];
        // Slot 30 is cast to plain View, so any widget type carrying view_land fits.
        this.viewLand = (View) bindings[30];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1, leaving exactly bit 0x1 for executeBindings to test.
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
            // Reading and clearing under one lock means an invalidateAll that comes in afterwards
            // keeps its bit for a following pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass after construction and after each invalidateAll; all four views
        // are tagged slots, not id-mapped ones.
        if ((dirtyFlags & 0x1L) != 0) {

            IconFontHelper.applyIconFont(this.tvOrderStatus, true);
            IconFontHelper.applyIconFont(this.tvPostLabel, true);
            IconFontHelper.applyIconFont(this.tvDeliveryLabel, true);
            IconFontHelper.applyIconFont(this.tvExpressName, true);
        }
    }

    @NonNull
    public static ShopConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a string representing the type of view
        if (!"layout/activity_shop_comfirm_order_0".equals(view.getTag())) {
            // The root must carry exactly the string above; any other value, including null, stops
            // binding here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopConfirmOrderBinding(bindingComponent, view);
    }

}
