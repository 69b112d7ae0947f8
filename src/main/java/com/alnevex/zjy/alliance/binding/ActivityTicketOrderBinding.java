/*
 * Gives typed access to the views of the ticket order screen and runs its binding passes. The
 * constructor has mapBindings fill a 29-slot array, with one included head layout and 22 views
 * found by id, then casts each slot into a field. The 22 id-mapped views are exposed as public
 * fields, as is the include, while the tagged container and the header text stay private.
 * invalidateAll sets bit 0x2, invalidates the include and asks for a rebind. executeBindings then
 * clears the flags, applies the icon font to four text views when that bit is set, and always runs
 * the include's pending bindings.
 */
package com.alnevex.zjy.alliance.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.FullListView;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ActivityTicketOrderBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSubmitOrder;
    @NonNull
    public final EditText etOrderPhone;
    @NonNull
    public final EditText etOrderUser;
    @NonNull
    public final TextView tvOrderPhone;
    @NonNull
    public final TextView tvOrderUser;
    @NonNull
    public final TextView tvOrderCoupon;
    @NonNull
    public final TextView tvCouponDiscount;
    @NonNull
    public final TextView tvEvent;
    @NonNull
    public final TextView tvEventDiscount;
    @NonNull
    public final TextView tvFunDiscount;
    @NonNull
    public final TextView tvOrderTotal;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvAgreementTips;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvFun;
    @NonNull
    public final TextView tvOrderPhoneLabel;
    @NonNull
    public final TextView tvOrderUserLabel;
    /**
     * Filled from slot 6, the binding of layout_ticket_detail_head included inside the
     * LinearLayout in slot 1.
     */
    @Nullable
    public final LayoutTicketDetailHeadBinding passengerInclude;
    @NonNull
    public final FullListView lvPassenger;
    @NonNull
    public final RelativeLayout layoutFunSelect;
    @NonNull
    public final RelativeLayout layoutOrderBottom;
    @NonNull
    public final NestedScrollView layoutScroll;
    @NonNull
    public final LinearLayout layoutUserInfo;
    @NonNull
    public final LinearLayout layoutUserInfoAdd;
    @NonNull
    public final ImageView ivEvent;
    /**
     * Kept private: it is mapped by tag only so its tag can be cleared and the include placed
     * inside it.
     */
    @NonNull
    private final LinearLayout layoutTicketOrderRoot;
    /**
     * Kept private because it is used only inside executeBindings, where it gets the icon font.
     */
    @NonNull
    private final TextView tvTicketHeader;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 2 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;

    static {
        // The capacity of 29 covers slots 0 to 28 and must match the count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(29);
        // The include sits under slot 1, and its binding is stored in slot 6.
        sIncludes.setIncludes(1, new String[]{"layout_ticket_detail_head"}, new int[]{6}, new int[]{R.layout.layout_ticket_detail_head});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 7 to 28. Slots 0 to 5 are tagged views and slot 6 is the
        // include.
        sViewsWithIds.put(R.id.frame_layout, 7);
        sViewsWithIds.put(R.id.layout_scroll, 8);
        sViewsWithIds.put(R.id.lv_ticket_order_passenger, 9);
        sViewsWithIds.put(R.id.layout_user_info, 10);
        sViewsWithIds.put(R.id.layout_user_info_add, 11);
        sViewsWithIds.put(R.id.textview_ticket_order_phone, 12);
        sViewsWithIds.put(R.id.edittext_ticket_order_phone, 13);
        sViewsWithIds.put(R.id.textview_ticket_order_user, 14);
        sViewsWithIds.put(R.id.edittext_ticket_order_user, 15);
        sViewsWithIds.put(R.id.textview_ticket_order_coupon, 16);
        sViewsWithIds.put(R.id.textview_coupon_discount, 17);
        sViewsWithIds.put(R.id.layout_fun_select, 18);
        sViewsWithIds.put(R.id.textview_ticket_order_fun, 19);
        sViewsWithIds.put(R.id.textview_fun_discount, 20);
        sViewsWithIds.put(R.id.textview_event_discount, 21);
        sViewsWithIds.put(R.id.imageview_event, 22);
        sViewsWithIds.put(R.id.textview_event, 23);
        sViewsWithIds.put(R.id.layout_ticket_order_bottom, 24);
        sViewsWithIds.put(R.id.button_submit_order, 25);
        sViewsWithIds.put(R.id.textview_order_total_money, 26);
        sViewsWithIds.put(R.id.textview_ticket_agreement, 27);
        sViewsWithIds.put(R.id.textview_ticket_agreement_tips, 28);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings tests. Assigning it overwrites any earlier
            // flags.
            mDirtyFlags = 2;
        }
        // Invalidates the included head layout too, so its views are refreshed in the same pass.
        passengerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding's own flags are nonzero or if the included head layout has
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (passengerInclude.hasPendingBindings()) {
            return true;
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
        // There are no observed fields, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock, so an invalidateAll after this
        // point sets them again instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction, dirtyFlags is 2, so all four labels, including the
        // private header text, get the icon font once. Passes with flags 0 leave them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            IconFontHelper.applyIconFont(this.tvOrderPhone, true);
            IconFontHelper.applyIconFont(this.tvOrderUser, true);
            IconFontHelper.applyIconFont(this.tvOrderCoupon, true);
            IconFontHelper.applyIconFont(this.tvTicketHeader, true);
        }
        // Runs on every pass; the include decides from its own flags whether anything changed.
        executeBindingsOn(passengerInclude);
    }

    public ActivityTicketOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is passed to the base class as its local field count.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slots 1 to 5 are tagged views, slot 6 is the include's binding and
        // slots 7 to 28 are id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.btnSubmitOrder = (Button) bindings[25];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Tags are cleared only on views found by binding tag (slots 0 to 5). The id-mapped views
        // are left as they are.
        this.rootLayout.setTag(null);
        this.etOrderPhone = (EditText) bindings[13];
        this.etOrderUser = (EditText) bindings[15];
        this.frameLayout = (FrameLayout) bindings[7];
        this.tvOrderPhone = (TextView) bindings[3];
        this.tvOrderPhone.setTag(null);
        this.tvOrderUser = (TextView) bindings[4];
        this.tvOrderUser.setTag(null);
        this.tvOrderCoupon = (TextView) bindings[5];
        this.tvOrderCoupon.setTag(null);
        this.ivEvent = (ImageView) bindings[22];
        this.layoutFunSelect = (RelativeLayout) bindings[18];
        this.layoutScroll = (NestedScrollView) bindings[8];
        this.passengerInclude = (LayoutTicketDetailHeadBinding) bindings[6];
        // Registers the included head binding as a child of this one.
        setContainedBinding(this.passengerInclude);
        this.layoutOrderBottom = (RelativeLayout) bindings[24];
        this.layoutUserInfo = (LinearLayout) bindings[10];
        this.layoutUserInfoAdd = (LinearLayout) bindings[11];
        this.lvPassenger = (FullListView) bindings[9];
        this.layoutTicketOrderRoot = (LinearLayout) bindings[1];
        this.layoutTicketOrderRoot.setTag(null);
        this.tvTicketHeader = (TextView) bindings[2];
        this.tvTicketHeader.setTag(null);
        this.tvCouponDiscount = (TextView) bindings[17];
        this.tvEvent = (TextView) bindings[23];
        this.tvEventDiscount = (TextView) bindings[21];
        this.tvFunDiscount = (TextView) bindings[20];
        this.tvOrderTotal = (TextView) bindings[26];
        this.tvAgreement = (TextView) bindings[27];
        this.tvAgreementTips = (TextView) bindings[28];
        this.tvCoupon = (TextView) bindings[16];
        this.tvFun = (TextView) bindings[19];
        this.tvOrderPhoneLabel = (TextView) bindings[12];
        this.tvOrderUserLabel = (TextView) bindings[14];
        setRootTag(root);
        // Runs last, because it dereferences passengerInclude, which must already be assigned.
        invalidateAll();
    }

    @NonNull
    public static ActivityTicketOrderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or none, raises a RuntimeException that shows the tag found.
        if (!"layout/activity_ticket_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTicketOrderBinding(bindingComponent, view);
    }

}
