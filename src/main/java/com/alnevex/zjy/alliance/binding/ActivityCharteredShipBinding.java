/*
 * Holds typed references to the chartered-ship request form and applies
 * IconFontHelper.applyIconFont to its eight includedText views on each full binding pass. The
 * constructor fills a 28-slot array through mapBindings. Slot 0 is the root, slots 1 to 8 are the
 * icon text views found by their binding tags, and slots 9 to 27 are id lookups from
 * sViewsWithIds. invalidateAll sets dirty bit 0 and requests a rebind; executeBindings reads and
 * clears that bit under the object's lock, and when it was set, runs the icon font calls. No
 * variables or observed fields exist, so nothing else triggers a pass.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ActivityCharteredShipBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1 so the form counts as pending before the first invalidation; it becomes 1 after
     * invalidateAll and 0 after each executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button buttonCharteredSubmit;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final EditText edittextCharteredMemo;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Slot order differs from the name order and also from the detail screen's binding: here
     * includedText1 is slot 5 and includedText6 is slot 1. So take each slot from the constructor,
     * not from the name or from the other class.
     */
    @NonNull
    public final TextView includedText1;
    @NonNull
    public final TextView includedText2;
    @NonNull
    public final TextView includedText3;
    @NonNull
    public final TextView includedText4;
    @NonNull
    public final TextView includedText5;
    @NonNull
    public final TextView includedText6;
    @NonNull
    public final TextView includedText7;
    @NonNull
    public final TextView includedText8;
    @NonNull
    public final RelativeLayout layoutCharteredBeginSite;
    @NonNull
    public final RelativeLayout layoutCharteredBeginTime;
    @NonNull
    public final RelativeLayout layoutCharteredEndSite;
    @NonNull
    public final RelativeLayout layoutCharteredEndTime;
    @NonNull
    public final RelativeLayout layoutCharteredPerson;
    @NonNull
    public final RelativeLayout layoutCharteredShipDate;
    @NonNull
    public final RelativeLayout layoutCharteredShipType;
    @NonNull
    public final RelativeLayout layoutCharteredUse;
    @NonNull
    public final TextView textviewCharteredBeginSite;
    @NonNull
    public final TextView textviewCharteredBeginTime;
    @NonNull
    public final TextView textviewCharteredEndSite;
    @NonNull
    public final TextView textviewCharteredEndTime;
    @NonNull
    public final TextView textviewCharteredPerson;
    @NonNull
    public final TextView textviewCharteredShipDate;
    @NonNull
    public final TextView textviewCharteredShipType;
    @NonNull
    public final TextView textviewCharteredUse;

    static {
        // Starts at 9, after the root and the eight tagged text views. Each form row takes a
        // layout slot and then a text slot; for example, the ship date is 10 and 11. The memo is
        // 26 and the submit button is 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 9);
        sViewsWithIds.put(R.id.layout_chartered_ship_date, 10);
        sViewsWithIds.put(R.id.textview_chartered_ship_date, 11);
        sViewsWithIds.put(R.id.layout_chartered_begin_time, 12);
        sViewsWithIds.put(R.id.textview_chartered_begin_time, 13);
        sViewsWithIds.put(R.id.layout_chartered_end_time, 14);
        sViewsWithIds.put(R.id.textview_chartered_end_time, 15);
        sViewsWithIds.put(R.id.layout_chartered_ship_type, 16);
        sViewsWithIds.put(R.id.textview_chartered_ship_type, 17);
        sViewsWithIds.put(R.id.layout_chartered_begin_site, 18);
        sViewsWithIds.put(R.id.textview_chartered_begin_site, 19);
        sViewsWithIds.put(R.id.layout_chartered_end_site, 20);
        sViewsWithIds.put(R.id.textview_chartered_end_site, 21);
        sViewsWithIds.put(R.id.layout_chartered_use, 22);
        sViewsWithIds.put(R.id.textview_chartered_use, 23);
        sViewsWithIds.put(R.id.layout_chartered_person, 24);
        sViewsWithIds.put(R.id.textview_chartered_person, 25);
        sViewsWithIds.put(R.id.edittext_chartered_memo, 26);
        sViewsWithIds.put(R.id.button_chartered_submit, 27);
    }

    public ActivityCharteredShipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 28 is the highest slot, 27 for the submit button, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.buttonCharteredSubmit = (Button) bindings[27];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Only the root and the tagged text views have tags cleared, since only they were found by
        // tag.
        this.coordinatorLayout.setTag(null);
        this.edittextCharteredMemo = (EditText) bindings[26];
        this.frameLayout = (FrameLayout) bindings[9];
        this.includedText1 = (TextView) bindings[5];
        // The tag is cleared once the view is stored, matching the handling of the other seven
        // icon views.
        this.includedText1.setTag(null);
        this.includedText2 = (TextView) bindings[2];
        this.includedText2.setTag(null);
        this.includedText3 = (TextView) bindings[6];
        this.includedText3.setTag(null);
        this.includedText4 = (TextView) bindings[3];
        this.includedText4.setTag(null);
        this.includedText5 = (TextView) bindings[8];
        this.includedText5.setTag(null);
        this.includedText6 = (TextView) bindings[1];
        this.includedText6.setTag(null);
        this.includedText7 = (TextView) bindings[4];
        this.includedText7.setTag(null);
        this.includedText8 = (TextView) bindings[7];
        this.includedText8.setTag(null);
        this.layoutCharteredBeginSite = (RelativeLayout) bindings[18];
        this.layoutCharteredBeginTime = (RelativeLayout) bindings[12];
        this.layoutCharteredEndSite = (RelativeLayout) bindings[20];
        this.layoutCharteredEndTime = (RelativeLayout) bindings[14];
        this.layoutCharteredPerson = (RelativeLayout) bindings[24];
        this.layoutCharteredShipDate = (RelativeLayout) bindings[10];
        this.layoutCharteredShipType = (RelativeLayout) bindings[16];
        this.layoutCharteredUse = (RelativeLayout) bindings[22];
        this.textviewCharteredBeginSite = (TextView) bindings[19];
        this.textviewCharteredBeginTime = (TextView) bindings[13];
        this.textviewCharteredEndSite = (TextView) bindings[21];
        this.textviewCharteredEndTime = (TextView) bindings[15];
        this.textviewCharteredPerson = (TextView) bindings[25];
        this.textviewCharteredShipDate = (TextView) bindings[11];
        this.textviewCharteredShipType = (TextView) bindings[17];
        this.textviewCharteredUse = (TextView) bindings[23];
        setRootTag(root);
        // Must follow the field assignments, because the pass it schedules reads includedText1
        // through includedText8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 carries meaning here; setting it is enough for both hasPendingBindings
            // and executeBindings.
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
        // Always false, consistent with the zero observed fields given to the superclass
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the copy and resetting under the lock keeps a concurrent invalidateAll from
            // being lost: its bit either lands in this copy or stays for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // For example, flags 1 gives (1 & 1) = 1, so all eight calls run; flags 0 gives 0, so none
        // of them run.
        if ((dirtyFlags & 1) != 0) {
            IconFontHelper.applyIconFont(this.includedText1, true);
            IconFontHelper.applyIconFont(this.includedText2, true);
            IconFontHelper.applyIconFont(this.includedText3, true);
            IconFontHelper.applyIconFont(this.includedText4, true);
            IconFontHelper.applyIconFont(this.includedText5, true);
            IconFontHelper.applyIconFont(this.includedText6, true);
            IconFontHelper.applyIconFont(this.includedText7, true);
            IconFontHelper.applyIconFont(this.includedText8, true);
        }
    }

    @NonNull
    public static ActivityCharteredShipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged exactly "layout/activity_chartered_ship_0" is accepted; otherwise a
        // RuntimeException names the tag that was found.
        if ("layout/activity_chartered_ship_0".equals(view.getTag())) {
            return new ActivityCharteredShipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
