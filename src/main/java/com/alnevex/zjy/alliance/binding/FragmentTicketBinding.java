/*
 * Gives typed access to the views of the fragment_ticket layout under a NestedScrollView root.
 * These include an ad frame and RollPagerView, night and day tabs with title and line views, date
 * and wharf rows, a search text, several further containers, two images, and eight text views
 * found by binding tag rather than id. mapBindings fills a 31-slot array once, and the constructor
 * casts each slot. The only rebind work is in executeBindings: when bit 0x1 is set, it passes each
 * of the eight tagged text views to IconFontHelper.applyIconFont. invalidateAll is what makes that
 * happen again.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.widget.IconFontHelper;
import com.alnevex.zjy.alliance.widget.adrollpager.RollPagerView;

public class FragmentTicketBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids start at slot 9 because slots 1 to 8 hold the text views located by their binding
        // tags; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.ad_frame, 9);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.adRollPager, 10);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.ticket_linear, 11);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.night_rela, 12);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tab_night_tv_title, 13);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tab_night_line, 14);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.day_rela, 15);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tab_day_tv_title, 16);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tab_day_line, 17);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.date_linear, 18);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_cur_day, 19);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.wharf_name_linear, 20);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.wharf_name, 21);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.search, 22);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.server_linear, 23);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_ship_ticket, 24);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_union_ticket, 25);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_chartered_ship, 26);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.zhoubian_linear, 27);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.meizhou, 28);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.conghua, 29);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.hot_ship, 30);
    }

    /**
     * These public fields come from the id-mapped slots 9 to 30. No expression is bound to them;
     * they are only exposed to callers.
     */
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final RollPagerView adRollPager;
    @NonNull
    public final ImageView conghuaImage;
    @NonNull
    public final LinearLayout dateLinear;
    @NonNull
    public final RelativeLayout dayRelative;
    @NonNull
    public final LinearLayout hotShipLayout;
    @NonNull
    public final LinearLayout charteredShipLayout;
    @NonNull
    public final ImageView meizhouImage;
    @NonNull
    public final RelativeLayout nightRelative;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final LinearLayout serverLinear;
    @NonNull
    public final View tabDayLine;
    @NonNull
    public final TextView ticketTitleText;
    @NonNull
    public final TextView tabDayTitleText;
    @NonNull
    public final View tabNightLine;
    @NonNull
    public final TextView ticketSubtitleText;
    @NonNull
    public final TextView tabNightTitleText;
    @NonNull
    public final LinearLayout ticketLinear;
    @NonNull
    public final TextView currentDayText;
    @NonNull
    public final TextView wharfNameText;
    @NonNull
    public final LinearLayout wharfNameLinear;
    @NonNull
    public final LinearLayout exchangeShipTicketLayout;
    @NonNull
    public final LinearLayout unionTicketLayout;
    /**
     * The root and the six ship text views are private. They are only touched here: the root to
     * clear its tag, the text views to clear their tags and receive the icon font in
     * executeBindings.
     */
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout zhoubianLinear;
    @NonNull
    private final TextView shipNameText;
    @NonNull
    private final TextView shipPriceText;
    @NonNull
    private final TextView shipTimeText;
    @NonNull
    private final TextView shipPortText;
    @NonNull
    private final TextView shipSeatText;
    @NonNull
    private final TextView shipStatusText;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 31 is one more than the highest slot, 30 (hot_ship).
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[9];
        this.adRollPager = (RollPagerView) bindings[10];
        this.conghuaImage = (ImageView) bindings[29];
        this.dateLinear = (LinearLayout) bindings[18];
        this.dayRelative = (RelativeLayout) bindings[15];
        this.hotShipLayout = (LinearLayout) bindings[30];
        this.charteredShipLayout = (LinearLayout) bindings[26];
        this.exchangeShipTicketLayout = (LinearLayout) bindings[24];
        this.unionTicketLayout = (LinearLayout) bindings[25];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Each view found by binding tag has its tag set to null once captured, so it no longer
        // carries the binding marker.
        this.shipNameText = (TextView) bindings[3];
        this.shipNameText.setTag(null);
        this.shipPriceText = (TextView) bindings[4];
        this.shipPriceText.setTag(null);
        this.shipTimeText = (TextView) bindings[5];
        this.shipTimeText.setTag(null);
        this.shipPortText = (TextView) bindings[6];
        this.shipPortText.setTag(null);
        this.shipSeatText = (TextView) bindings[7];
        this.shipSeatText.setTag(null);
        this.shipStatusText = (TextView) bindings[8];
        this.shipStatusText.setTag(null);
        this.meizhouImage = (ImageView) bindings[28];
        this.nightRelative = (RelativeLayout) bindings[12];
        this.searchText = (TextView) bindings[22];
        this.serverLinear = (LinearLayout) bindings[23];
        this.tabDayLine = (View) bindings[17];
        // Slots 1 and 2 are also found by tag, like 3 to 8, but these two are public.
        this.ticketTitleText = (TextView) bindings[2];
        this.ticketTitleText.setTag(null);
        this.tabDayTitleText = (TextView) bindings[16];
        this.tabNightLine = (View) bindings[14];
        this.ticketSubtitleText = (TextView) bindings[1];
        this.ticketSubtitleText.setTag(null);
        this.tabNightTitleText = (TextView) bindings[13];
        this.ticketLinear = (LinearLayout) bindings[11];
        this.currentDayText = (TextView) bindings[19];
        this.wharfNameText = (TextView) bindings[21];
        this.wharfNameLinear = (LinearLayout) bindings[20];
        this.zhoubianLinear = (LinearLayout) bindings[27];
        this.setRootTag(root);
        // Sets bit 0x1, so the first executeBindings applies the icon font to all eight tagged
        // text views.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit executeBindings tests, so setting it here is what causes the
            // icon font to be applied again on the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while 0x1 has been set by invalidateAll and not yet consumed by executeBindings.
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

    /**
     * Returns false for every field id; no observable field can schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and clearing them under the lock lets a concurrent invalidateAll set
        // the bit again for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass that starts with the flags already cleared, such as a second pass with no
        // invalidateAll in between, leaves the text views untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            // full rebind: apply the icon font to the bound text views
            IconFontHelper.applyIconFont(this.shipNameText, true);
            IconFontHelper.applyIconFont(this.shipPriceText, true);
            IconFontHelper.applyIconFont(this.shipTimeText, true);
            IconFontHelper.applyIconFont(this.shipPortText, true);
            IconFontHelper.applyIconFont(this.shipSeatText, true);
            IconFontHelper.applyIconFont(this.shipStatusText, true);
            IconFontHelper.applyIconFont(this.ticketTitleText, true);
            IconFontHelper.applyIconFont(this.ticketSubtitleText, true);

        }
    }

    @NonNull
    public static FragmentTicketBinding bindFragmentTicket(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this string, including a null tag, throws before any
        // slot is cast.
        if (!"layout/fragment_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTicketBinding(bindingComponent, view);
    }
}
