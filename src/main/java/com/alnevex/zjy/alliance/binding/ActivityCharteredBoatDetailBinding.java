/*
 * Holds typed references to the chartered-boat detail screen's views and runs
 * IconFontHelper.applyIconFont over the eight includedText views on each full binding pass. The
 * constructor fills a 34-slot array through mapBindings. Slot 0 is the root, slots 1 to 8 are the
 * icon text views, found by their binding tags, and slots 9 to 33 come from the id table in
 * sViewsWithIds. invalidateAll sets a dirty bit and asks for a rebind; executeBindings later
 * consumes that bit under the object's lock and applies the icon font. The layout declares no
 * variables and observes no fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ActivityCharteredBoatDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at first, so the binding reads as pending from the start. The constructor's
     * invalidateAll then sets it to 1, and executeBindings clears it to 0 after applying the icon
     * fonts.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button buttonCharteredDetailChange;
    @NonNull
    public final Button buttonCharteredDetailDelete;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final EditText edittextCharteredDetailMemo;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * The eight includedText fields are the only views this class acts on after construction.
     * Their number suffixes don't follow slot order: includedText1 is slot 5 and includedText3 is
     * slot 1. Match them by slot, not by name, when editing.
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
    public final RelativeLayout layoutCharteredDetailBeginSite;
    @NonNull
    public final RelativeLayout layoutCharteredDetailBeginTime;
    @NonNull
    public final LinearLayout layoutCharteredDetailBtn;
    @NonNull
    public final RelativeLayout layoutCharteredDetailDate;
    @NonNull
    public final RelativeLayout layoutCharteredDetailEndSite;
    @NonNull
    public final RelativeLayout layoutCharteredDetailEndTime;
    @NonNull
    public final RelativeLayout layoutCharteredDetailPerson;
    @NonNull
    public final RelativeLayout layoutCharteredDetailShipType;
    @NonNull
    public final RelativeLayout layoutCharteredDetailState;
    @NonNull
    public final RelativeLayout layoutCharteredDetailUse;
    @NonNull
    public final View lineCharteredDetailMemo;
    @NonNull
    public final TextView textviewCharteredDetailBeginSite;
    @NonNull
    public final TextView textviewCharteredDetailBeginTime;
    @NonNull
    public final TextView textviewCharteredDetailDate;
    @NonNull
    public final TextView textviewCharteredDetailEndSite;
    @NonNull
    public final TextView textviewCharteredDetailEndTime;
    @NonNull
    public final TextView textviewCharteredDetailPerson;
    @NonNull
    public final TextView textviewCharteredDetailShipType;
    @NonNull
    public final TextView textviewCharteredDetailState;
    @NonNull
    public final TextView textviewCharteredDetailSubmitTime;
    @NonNull
    public final TextView textviewCharteredDetailUse;

    static {
        // Numbering starts at 9 because slot 0 is the root and slots 1 to 8 are the tagged icon
        // text views, which are absent from this table. Each detail row gives its layout and then
        // its text view consecutive slots; for example, the date layout is 13 and its text is 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 9);
        sViewsWithIds.put(R.id.layout_chartered_detail_state, 10);
        sViewsWithIds.put(R.id.textview_chartered_detail_submit_time, 11);
        sViewsWithIds.put(R.id.textview_chartered_detail_state, 12);
        sViewsWithIds.put(R.id.layout_chartered_detail_date, 13);
        sViewsWithIds.put(R.id.textview_chartered_detail_date, 14);
        sViewsWithIds.put(R.id.layout_chartered_detail_begin_time, 15);
        sViewsWithIds.put(R.id.textview_chartered_detail_begin_time, 16);
        sViewsWithIds.put(R.id.layout_chartered_detail_end_time, 17);
        sViewsWithIds.put(R.id.textview_chartered_detail_end_time, 18);
        sViewsWithIds.put(R.id.layout_chartered_detail_ship_type, 19);
        sViewsWithIds.put(R.id.textview_chartered_detail_ship_type, 20);
        sViewsWithIds.put(R.id.layout_chartered_detail_begin_site, 21);
        sViewsWithIds.put(R.id.textview_chartered_detail_begin_site, 22);
        sViewsWithIds.put(R.id.layout_chartered_detail_end_site, 23);
        sViewsWithIds.put(R.id.textview_chartered_detail_end_site, 24);
        sViewsWithIds.put(R.id.layout_chartered_detail_use, 25);
        sViewsWithIds.put(R.id.textview_chartered_detail_use, 26);
        sViewsWithIds.put(R.id.layout_chartered_detail_person, 27);
        sViewsWithIds.put(R.id.textview_chartered_detail_person, 28);
        sViewsWithIds.put(R.id.edittext_chartered_detail_memo, 29);
        sViewsWithIds.put(R.id.line_chartered_detail_memo, 30);
        sViewsWithIds.put(R.id.layout_chartered_detail_btn, 31);
        sViewsWithIds.put(R.id.button_chartered_detail_delete, 32);
        sViewsWithIds.put(R.id.button_chartered_detail_change, 33);
    }

    public ActivityCharteredBoatDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 34 is one more than the highest slot, 33, which holds the change button; a new id above
        // 33 needs this count raised to match.
        Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.buttonCharteredDetailChange = (Button) bindings[33];
        this.buttonCharteredDetailDelete = (Button) bindings[32];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root and the eight tagged text views are the only views found by tag, so they are
        // the only ones whose tags are cleared after lookup; the id-only views keep theirs.
        this.coordinatorLayout.setTag(null);
        this.edittextCharteredDetailMemo = (EditText) bindings[29];
        this.frameLayout = (FrameLayout) bindings[9];
        this.includedText1 = (TextView) bindings[5];
        // Each icon text view's binding tag has served its purpose once the view sits in its slot,
        // so it is cleared straight after the field is assigned.
        this.includedText1.setTag(null);
        this.includedText2 = (TextView) bindings[2];
        this.includedText2.setTag(null);
        this.includedText3 = (TextView) bindings[1];
        this.includedText3.setTag(null);
        this.includedText4 = (TextView) bindings[6];
        this.includedText4.setTag(null);
        this.includedText5 = (TextView) bindings[3];
        this.includedText5.setTag(null);
        this.includedText6 = (TextView) bindings[8];
        this.includedText6.setTag(null);
        this.includedText7 = (TextView) bindings[4];
        this.includedText7.setTag(null);
        this.includedText8 = (TextView) bindings[7];
        this.includedText8.setTag(null);
        this.layoutCharteredDetailBeginSite = (RelativeLayout) bindings[21];
        this.layoutCharteredDetailBeginTime = (RelativeLayout) bindings[15];
        this.layoutCharteredDetailBtn = (LinearLayout) bindings[31];
        this.layoutCharteredDetailDate = (RelativeLayout) bindings[13];
        this.layoutCharteredDetailEndSite = (RelativeLayout) bindings[23];
        this.layoutCharteredDetailEndTime = (RelativeLayout) bindings[17];
        this.layoutCharteredDetailPerson = (RelativeLayout) bindings[27];
        this.layoutCharteredDetailShipType = (RelativeLayout) bindings[19];
        this.layoutCharteredDetailState = (RelativeLayout) bindings[10];
        this.layoutCharteredDetailUse = (RelativeLayout) bindings[25];
        this.lineCharteredDetailMemo = (View) bindings[30];
        this.textviewCharteredDetailBeginSite = (TextView) bindings[22];
        this.textviewCharteredDetailBeginTime = (TextView) bindings[16];
        this.textviewCharteredDetailDate = (TextView) bindings[14];
        this.textviewCharteredDetailEndSite = (TextView) bindings[24];
        this.textviewCharteredDetailEndTime = (TextView) bindings[18];
        this.textviewCharteredDetailPerson = (TextView) bindings[28];
        this.textviewCharteredDetailShipType = (TextView) bindings[20];
        this.textviewCharteredDetailState = (TextView) bindings[12];
        this.textviewCharteredDetailSubmitTime = (TextView) bindings[11];
        this.textviewCharteredDetailUse = (TextView) bindings[26];
        setRootTag(root);
        // Runs last so that all 34 fields are set before executeBindings can reach includedText1
        // through includedText8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the flags to bit 0, the single bit executeBindings tests, and requestRebind
            // then schedules the pass that will see it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Any non-zero flag, whether the initial -1 or the 1 set by invalidateAll, counts as
            // pending.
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
        // Returns false for every field, because the superclass was told there are zero observed
        // fields, so no field change can trigger a rebind this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy is taken and the field reset under the lock; a concurrent invalidateAll
            // therefore either lands before the copy or leaves a fresh 1 for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 0 is set only by invalidateAll. So the icon fonts are applied on the first pass
        // after construction and again after each later invalidateAll. A pass that finds the flags
        // already 0 skips all eight calls.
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
    public static ActivityCharteredBoatDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts the view only if its tag is exactly "layout/activity_chartered_boat_detail_0".
        // Any other tag, null included, throws a RuntimeException that quotes the tag.
        if ("layout/activity_chartered_boat_detail_0".equals(view.getTag())) {
            return new ActivityCharteredBoatDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
