/*
 * Gives typed access to the views of the ticket payment result screen. The constructor has
 * mapBindings fill a 9-slot array: the root by tag and eight views by id, with no includes. The
 * layout declares no variables and no expressions, so executeBindings only clears the dirty flags.
 * invalidateAll and hasPendingBindings just manage that flag word.
 */
package com.alnevex.zjy.alliance.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ActivityTicketPayResultBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnJumpPay;
    @NonNull
    public final TextView btnQueryOrderDetail;
    @NonNull
    public final TextView btnQuerySuccessOrderDetail;
    @NonNull
    public final ImageView ivPayResult;
    @NonNull
    public final LinearLayout layoutPayFail;
    @NonNull
    public final TextView tvPayResult;
    @NonNull
    public final TextView tvPayResultTip;
    /**
     * Starts with every bit set. The constructor's invalidateAll sets it to 1 straight away.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.iv_pay_result, 2);
        sViewsWithIds.put(R.id.tv_pay_result, 3);
        sViewsWithIds.put(R.id.tv_pay_result_tip, 4);
        sViewsWithIds.put(R.id.layout_pay_fail, 5);
        sViewsWithIds.put(R.id.btn_query_order_detail, 6);
        sViewsWithIds.put(R.id.btn_jump_pay, 7);
        sViewsWithIds.put(R.id.btn_query_success_order_detail, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks a full invalidation. No pass here tests it, but it makes
            // hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since there is no include or stub to ask.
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
        // There are no observed fields, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false until
        // the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public ActivityTicketPayResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 to the base class as its local field count.
        super(bindingComponent, root, 0);
        // Maps a root and eight id views into 9 slots, with sIncludes null.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnJumpPay = (TextView) bindings[7];
        this.btnQueryOrderDetail = (TextView) bindings[6];
        this.btnQuerySuccessOrderDetail = (TextView) bindings[8];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.ivPayResult = (ImageView) bindings[2];
        this.layoutPayFail = (LinearLayout) bindings[5];
        this.tvPayResult = (TextView) bindings[3];
        this.tvPayResultTip = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityTicketPayResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Fails fast with a RuntimeException if the tag is missing or different.
        if (!"layout/activity_ticket_pay_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTicketPayResultBinding(bindingComponent, view);
    }

}
