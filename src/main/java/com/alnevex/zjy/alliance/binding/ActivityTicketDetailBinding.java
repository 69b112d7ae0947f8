/*
 * Gives typed access to the views of the ticket detail screen and runs its binding passes. The
 * constructor has mapBindings walk the root view into a 20-slot array, using sIncludes for one
 * included order layout and sViewsWithIds for views found by id. It then casts each slot into a
 * field and wraps eight ViewStubs in ViewStubProxy objects. invalidateAll sets a dirty bit, passes
 * the invalidation to the included binding and asks for a rebind. executeBindings then clears the
 * flags, applies the icon font to the note text when bit 0x2 is set, and runs the included binding
 * and every stub that has been inflated.
 */
package com.alnevex.zjy.alliance.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ActivityTicketDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * Slot 1 (layoutTicket) holds the include layout_ticket_detail_order, and its binding is
     * stored in slot 3 of the mapped array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 4 to 19. Slots 0 to 2 are found by binding tag instead, and slot
     * 3 is the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutTicket;
    @NonNull
    public final LinearLayout orderDetailLayout;
    @NonNull
    public final LinearLayout payFareLayout;
    @Nullable
    public final LayoutTicketDetailOrderBinding layoutTicketDetailOrder;
    @NonNull
    public final TextView tvTicketNote;
    @NonNull
    public final TextView tvPayFare;
    @NonNull
    public final TextView tvPayFareName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTicketDetail;
    @NonNull
    public final android.databinding.ViewStubProxy evaluateStub;
    @NonNull
    public final android.databinding.ViewStubProxy exchangeStub;
    @NonNull
    public final android.databinding.ViewStubProxy passengerStub;
    @NonNull
    public final android.databinding.ViewStubProxy payStub;
    @NonNull
    public final android.databinding.ViewStubProxy qrcodeStub;
    @NonNull
    public final android.databinding.ViewStubProxy refundStub;
    @NonNull
    public final android.databinding.ViewStubProxy shipStub;
    @NonNull
    public final android.databinding.ViewStubProxy tipOffnetStub;
    /**
     * Starts at -1L so every bit is set before the first pass. The constructor's invalidateAll
     * then replaces it with 2. Reads and writes are guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ScrollView contentScrollView;

    static {
        // The capacity of 20 must match the count passed to mapBindings in the constructor, or
        // some slots would fall outside the array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"layout_ticket_detail_order"}, new int[]{3}, new int[]{R.layout.layout_ticket_detail_order});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 4);
        sViewsWithIds.put(R.id.slv_content, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.vstub_ticket_ship, 7);
        sViewsWithIds.put(R.id.vstub_ticket_qrcode, 8);
        sViewsWithIds.put(R.id.lny_order_detail, 9);
        sViewsWithIds.put(R.id.tv_ticket_detail, 10);
        sViewsWithIds.put(R.id.lny_pay_fare, 11);
        sViewsWithIds.put(R.id.tv_pay_fare_name, 12);
        sViewsWithIds.put(R.id.tv_pay_fare, 13);
        sViewsWithIds.put(R.id.vstub_ticket_passenger, 14);
        sViewsWithIds.put(R.id.vstub_ticket_pay, 15);
        sViewsWithIds.put(R.id.vstub_ticket_refund, 16);
        sViewsWithIds.put(R.id.vstub_ticket_evaluate, 17);
        sViewsWithIds.put(R.id.vstub_ticket_exchange, 18);
        sViewsWithIds.put(R.id.vstub_tip_offnet, 19);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier flags are replaced by bit 0x2, the bit
            // executeBindings tests before applying the icon font.
            mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so its views are refreshed in the same pass
        // that executeBindingsOn runs.
        layoutTicketDetailOrder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding's own flags are nonzero or the include still
            // has pending work. The stub bindings are not checked here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTicketDetailOrder.hasPendingBindings()) {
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
        // There are no observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means an invalidateAll that lands after
        // this point sets them again and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: on the first pass after construction, dirtyFlags is 2, so 2 & 0x2 is nonzero
        // and the font is applied. A later pass with flags 0 skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            IconFontHelper.applyIconFont(this.tvTicketNote, true);
        }
        // The include is run on every pass whatever the flags say; it checks its own dirty state.
        executeBindingsOn(layoutTicketDetailOrder);
        // getBinding stays null until the stub is inflated, so stubs that were never shown are
        // skipped.
        if (evaluateStub.getBinding() != null) {
            executeBindingsOn(evaluateStub.getBinding());
        }
        if (exchangeStub.getBinding() != null) {
            executeBindingsOn(exchangeStub.getBinding());
        }
        if (passengerStub.getBinding() != null) {
            executeBindingsOn(passengerStub.getBinding());
        }
        if (payStub.getBinding() != null) {
            executeBindingsOn(payStub.getBinding());
        }
        if (qrcodeStub.getBinding() != null) {
            executeBindingsOn(qrcodeStub.getBinding());
        }
        if (refundStub.getBinding() != null) {
            executeBindingsOn(refundStub.getBinding());
        }
        if (shipStub.getBinding() != null) {
            executeBindingsOn(shipStub.getBinding());
        }
        if (tipOffnetStub.getBinding() != null) {
            executeBindingsOn(tipOffnetStub.getBinding());
        }
    }

    public ActivityTicketDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is passed to the base class as its local field count.
        super(bindingComponent, root, 1);
        // Fills slot 0 with the root, slots 1 and 2 with tagged views, slot 3 with the include's
        // binding and slots 4 to 19 with views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Only the tagged views (slots 0, 1 and 2) have their tag cleared after mapping. Views
        // mapped by id are left as they are.
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[4];
        this.layoutTicket = (LinearLayout) bindings[1];
        this.layoutTicket.setTag(null);
        this.orderDetailLayout = (LinearLayout) bindings[9];
        this.payFareLayout = (LinearLayout) bindings[11];
        this.contentScrollView = (ScrollView) bindings[5];
        this.layoutTicketDetailOrder = (LayoutTicketDetailOrderBinding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.layoutTicketDetailOrder);
        this.tvTicketNote = (TextView) bindings[2];
        this.tvTicketNote.setTag(null);
        this.tvPayFare = (TextView) bindings[13];
        this.tvPayFareName = (TextView) bindings[12];
        this.tvStatus = (TextView) bindings[6];
        this.tvTicketDetail = (TextView) bindings[10];
        this.evaluateStub = new android.databinding.ViewStubProxy((ViewStub) bindings[17]);
        // Lets the stub, once inflated, create its binding with this one as parent, so
        // executeBindings can reach it through getBinding.
        this.evaluateStub.setContainingBinding(this);
        this.exchangeStub = new android.databinding.ViewStubProxy((ViewStub) bindings[18]);
        this.exchangeStub.setContainingBinding(this);
        this.passengerStub = new android.databinding.ViewStubProxy((ViewStub) bindings[14]);
        this.passengerStub.setContainingBinding(this);
        this.payStub = new android.databinding.ViewStubProxy((ViewStub) bindings[15]);
        this.payStub.setContainingBinding(this);
        this.qrcodeStub = new android.databinding.ViewStubProxy((ViewStub) bindings[8]);
        this.qrcodeStub.setContainingBinding(this);
        this.refundStub = new android.databinding.ViewStubProxy((ViewStub) bindings[16]);
        this.refundStub.setContainingBinding(this);
        this.shipStub = new android.databinding.ViewStubProxy((ViewStub) bindings[7]);
        this.shipStub.setContainingBinding(this);
        this.tipOffnetStub = new android.databinding.ViewStubProxy((ViewStub) bindings[19]);
        this.tipOffnetStub.setContainingBinding(this);
        // Stores this binding on the root view so later lookups of the root can find it.
        setRootTag(root);
        // Must come after every field is assigned, because it calls
        // layoutTicketDetailOrder.invalidateAll, which would fail on a null field if run earlier.
        invalidateAll();
    }

    @NonNull
    public static ActivityTicketDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Fails fast with a RuntimeException when the tag is not the expected layout key,
        // including when the tag is null, because equals on a null argument returns false.
        if (!"layout/activity_ticket_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTicketDetailBinding(bindingComponent, view);
    }

}
