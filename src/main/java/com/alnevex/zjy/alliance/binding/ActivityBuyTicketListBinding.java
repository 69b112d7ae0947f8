/*
 * Wraps the inflated ticket-list layout so callers reach its fourteen views through typed final
 * fields instead of repeated lookups. The constructor has mapBindings fill an array once, using
 * the static id table, and casts each field from a fixed slot; invalidateAll then schedules the
 * first binding pass. The layout declares no variables and observes no fields, so the only mutable
 * state is the dirty flag. invalidateAll, hasPendingBindings and executeBindings share that flag,
 * reading and writing it under the object's lock.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.FullListView;
import com.alnevex.zjy.alliance.widget.adrollpager.RollPagerView;

public class ActivityBuyTicketListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 1. executeBindings resets it to 0, and from then on
     * hasPendingBindings returns false until the next invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageViewTicketArrow;
    @NonNull
    public final FullListView lvBuyTicket;
    @NonNull
    public final FullListView lvTicketEvaluate;
    @NonNull
    public final RollPagerView shipAdRollPager;
    @NonNull
    public final ScrollView svBuyTicket;
    @NonNull
    public final TabLayout tabTicketInfo;
    @NonNull
    public final TextView textViewTicketBeginSite;
    @NonNull
    public final TextView textViewTicketBeginTime;
    @NonNull
    public final TextView textViewTicketEndSite;
    @NonNull
    public final TextView textViewTicketEndTime;
    @NonNull
    public final TextView textViewTicketThroughTime;
    @NonNull
    public final TextView textviewShipPage;

    static {
        // Maps each view id to its slot in the bindings array. The slots run 1 to 13 because slot
        // 0 holds the root, so the array passed to mapBindings needs 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.sv_buy_ticket, 2);
        sViewsWithIds.put(R.id.ship_adRollPager, 3);
        sViewsWithIds.put(R.id.textview_ship_page, 4);
        sViewsWithIds.put(R.id.imageView_ticket_arrow, 5);
        sViewsWithIds.put(R.id.textView_ticket_through_time, 6);
        sViewsWithIds.put(R.id.textView_ticket_begin_time, 7);
        sViewsWithIds.put(R.id.textView_ticket_begin_site, 8);
        sViewsWithIds.put(R.id.textView_ticket_end_time, 9);
        sViewsWithIds.put(R.id.textView_ticket_end_site, 10);
        sViewsWithIds.put(R.id.lv_buy_ticket, 11);
        sViewsWithIds.put(R.id.tab_ticket_info, 12);
        sViewsWithIds.put(R.id.lv_ticket_evaluate, 13);
    }

    public ActivityBuyTicketListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must be one more than the largest slot in sViewsWithIds: 13 + 1 = 14. A view
        // added at slot 14 without raising this count would have no room in the array.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root is the only view whose tag is cleared here, because it is the only view found
        // by its layout tag rather than by id.
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.imageViewTicketArrow = (ImageView) bindings[5];
        this.lvBuyTicket = (FullListView) bindings[11];
        this.lvTicketEvaluate = (FullListView) bindings[13];
        this.shipAdRollPager = (RollPagerView) bindings[3];
        this.svBuyTicket = (ScrollView) bindings[2];
        this.tabTicketInfo = (TabLayout) bindings[12];
        this.textViewTicketBeginSite = (TextView) bindings[8];
        this.textViewTicketBeginTime = (TextView) bindings[7];
        this.textViewTicketEndSite = (TextView) bindings[10];
        this.textViewTicketEndTime = (TextView) bindings[9];
        this.textViewTicketThroughTime = (TextView) bindings[6];
        this.textviewShipPage = (TextView) bindings[4];
        setRootTag(root);
        // Called last so that every final field is assigned before a rebind can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0. Any non-zero value makes hasPendingBindings report true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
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
        // The flags are read and cleared under the same lock invalidateAll uses, so a flag set by
        // another thread is not lost between the read and the reset. With no variables to apply, a
        // pass only marks the binding as up to date.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBuyTicketListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal comes first, so a view with no tag gives false instead of a
        // NullPointerException; the method then throws, and the message ends in "null".
        if ("layout/activity_buy_ticket_list_0".equals(view.getTag())) {
            return new ActivityBuyTicketListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
