package com.alnevex.zjy.alliance.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.FullGridView;

/**
 * Binds the refund-request layout's views to typed fields, and on a pending rebind applies the
 * icon font helper to the four header text views. The constructor maps the layout into a 25-slot
 * array using sViewsWithIds and copies each slot into a field. It then clears the tags on the root
 * and the headers and calls invalidateAll to mark a rebind as pending. executeBindings takes and
 * clears the dirty flag under the lock, and makes the helper calls only when bit 0 was set. bind
 * checks the root's tag before building the binding.
 */
public class ActivityRequestRefundBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot in the bindings array. Slots 0 to 4 hold the root and the
     * four headers, which the constructor reads without an id entry, so the ids start at slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frame_layout, 5);
        sViewsWithIds.put(R.id.lny_content, 6);
        sViewsWithIds.put(R.id.tv_select_passenger, 7);
        sViewsWithIds.put(R.id.gv_passengers, 8);
        sViewsWithIds.put(R.id.lny_ticket_price, 9);
        sViewsWithIds.put(R.id.tv_ticket_price, 10);
        sViewsWithIds.put(R.id.lny_refund_procedure, 11);
        sViewsWithIds.put(R.id.tv_refund_procedure, 12);
        sViewsWithIds.put(R.id.lny_refund_fare, 13);
        sViewsWithIds.put(R.id.tv_refund_fare, 14);
        sViewsWithIds.put(R.id.tv_refund_tip, 15);
        sViewsWithIds.put(R.id.lny_refund_reason, 16);
        sViewsWithIds.put(R.id.lny_reason_first, 17);
        sViewsWithIds.put(R.id.tv_reason_first, 18);
        sViewsWithIds.put(R.id.lny_reason_second, 19);
        sViewsWithIds.put(R.id.tv_reason_second, 20);
        sViewsWithIds.put(R.id.lny_reason_third, 21);
        sViewsWithIds.put(R.id.tv_reason_third, 22);
        sViewsWithIds.put(R.id.btn_no_refund, 23);
        sViewsWithIds.put(R.id.btn_refund, 24);
    }
    @NonNull
    public final TextView btnNoRefund;
    @NonNull
    public final TextView btnRefund;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final FullGridView gvPassengers;
    @NonNull
    public final LinearLayout lnyContent;
    @NonNull
    public final LinearLayout lnyReasonFirst;
    @NonNull
    public final LinearLayout lnyReasonSecond;
    @NonNull
    public final LinearLayout lnyReasonThird;
    @NonNull
    public final LinearLayout lnyRefundFare;
    @NonNull
    public final LinearLayout lnyRefundProcedure;
    @NonNull
    public final LinearLayout lnyRefundReason;
    @NonNull
    public final LinearLayout lnyTicketPrice;
    @NonNull
    public final TextView tvHeaderFirst;
    @NonNull
    public final TextView tvHeaderSecond;
    @NonNull
    public final TextView tvHeaderThird;
    @NonNull
    public final TextView tvReasonFirst;
    @NonNull
    public final TextView tvReasonSecond;
    @NonNull
    public final TextView tvReasonThird;
    @NonNull
    public final TextView tvRefundFare;
    @NonNull
    public final TextView tvRefundProcedure;
    @NonNull
    public final TextView tvHeaderFourth;
    @NonNull
    public final TextView tvRefundTip;
    @NonNull
    public final TextView tvSelectPassenger;
    @NonNull
    public final TextView tvTicketPrice;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 0, the only bit
     * this layout checks.
     */
    private long mDirtyFlags = -1;

    public ActivityRequestRefundBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 25 is one more than the highest slot index, 24, which holds btn_refund.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnNoRefund = (TextView) bindings[23];
        this.btnRefund = (TextView) bindings[24];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root and the four headers have their tags cleared once they are mapped. The other
        // views keep their tags because they were found by id.
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[5];
        this.gvPassengers = (FullGridView) bindings[8];
        this.lnyContent = (LinearLayout) bindings[6];
        this.lnyReasonFirst = (LinearLayout) bindings[17];
        this.lnyReasonSecond = (LinearLayout) bindings[19];
        this.lnyReasonThird = (LinearLayout) bindings[21];
        this.lnyRefundFare = (LinearLayout) bindings[13];
        this.lnyRefundProcedure = (LinearLayout) bindings[11];
        this.lnyRefundReason = (LinearLayout) bindings[16];
        this.lnyTicketPrice = (LinearLayout) bindings[9];
        this.tvHeaderFirst = (TextView) bindings[2];
        this.tvHeaderFirst.setTag(null);
        this.tvHeaderSecond = (TextView) bindings[3];
        this.tvHeaderSecond.setTag(null);
        this.tvHeaderThird = (TextView) bindings[4];
        this.tvHeaderThird.setTag(null);
        this.tvReasonFirst = (TextView) bindings[18];
        this.tvReasonSecond = (TextView) bindings[20];
        this.tvReasonThird = (TextView) bindings[22];
        this.tvRefundFare = (TextView) bindings[14];
        this.tvRefundProcedure = (TextView) bindings[12];
        this.tvHeaderFourth = (TextView) bindings[1];
        this.tvHeaderFourth.setTag(null);
        this.tvRefundTip = (TextView) bindings[15];
        this.tvSelectPassenger = (TextView) bindings[7];
        this.tvTicketPrice = (TextView) bindings[10];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0, so the first executeBindings applies the icon font to the headers.
        invalidateAll();
    }

    @Override
	public void invalidateAll() {
        // Every write to mDirtyFlags happens under this object's lock, matching the locked reads
        // in hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
	public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for any id, telling the caller the value was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
	protected void executeBindings() {
        // The flags are copied and zeroed under the lock, and the work runs on the copy. An
        // invalidateAll that arrives during the helper calls therefore stays pending for the next
        // pass instead of being erased.
        long mDirtyFlags = 0;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((mDirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0 was set in the copy, which means once per pass that follows an
            // invalidateAll.
            com.alnevex.zjy.alliance.widget.IconFontHelper.applyIconFont(this.tvHeaderFirst, true);
            com.alnevex.zjy.alliance.widget.IconFontHelper.applyIconFont(this.tvHeaderSecond, true);
            com.alnevex.zjy.alliance.widget.IconFontHelper.applyIconFont(this.tvHeaderThird, true);
            com.alnevex.zjy.alliance.widget.IconFontHelper.applyIconFont(this.tvHeaderFourth, true);
        }
    }
	@NonNull
    public static ActivityRequestRefundBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted. A null or
        // different tag throws, and the message shows the tag found.
        if (!"layout/activity_request_refund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRequestRefundBinding(bindingComponent, view);
    }
}
