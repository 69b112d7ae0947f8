/*
 * Exposes six views of an inflated payment-bar layout: two option rows, a fee view, a label view,
 * and cancel and pay buttons, all typed as plain View. bind checks the layout tag. The constructor
 * maps seven slots, stores each one, clears the root tag and requests a rebind. No variables are
 * declared, so rebinding only clears the dirty flags.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for the payment bar of the ticket detail and shop payment screens.
 */
public class LayoutTicketDetailPayBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 7 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lny_pay_ali, 1);
        sViewsWithIds.put(R.id.tv_pay_fee, 2);
        sViewsWithIds.put(R.id.lny_pay_wechat, 3);
        sViewsWithIds.put(R.id.tv_pay_label, 4);
        // The exchange binding maps the same id. Each binding looks ids up only under its own
        // root, so the two never share a button.
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_pay, 6);
    }

    @NonNull
    private final View rootLayout;
    /**
     * All six fields are plain View, so any view class fits these slots and none of the
     * constructor's casts can fail.
     */
    @NonNull
    public final View lnyPayAli;
    @NonNull
    public final View tvPayFee;
    @NonNull
    public final View lnyPayWechat;
    @NonNull
    public final View tvPayLabel;
    @NonNull
    public final View btnCancel;
    @NonNull
    public final View btnPay;
    private long mDirtyFlags = -1L;

    public LayoutTicketDetailPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus slots 1 to 6 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.lnyPayAli = (View) bindings[1];
        this.tvPayFee = (View) bindings[2];
        this.lnyPayWechat = (View) bindings[3];
        this.tvPayLabel = (View) bindings[4];
        this.btnCancel = (View) bindings[5];
        this.btnPay = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the single dirty bit under the lock before requesting the rebind, so the scheduled
        // pass sees pending work.
        synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutTicketDetailPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Stops a view inflated from any other layout before the constructor maps it. A null tag
        // also lands here.
        if (!"layout/layout_ticket_detail_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTicketDetailPayBinding(bindingComponent, view);
    }
}
