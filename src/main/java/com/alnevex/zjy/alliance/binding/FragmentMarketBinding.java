/*
 * Binds the market fragment layout: twenty-three slots, no includes and one dirty bit. The
 * constructor maps the tree and assigns the typed fields. It clears the binding tags of the root
 * and of the five text views that later get icon-font treatment, then calls invalidateAll. Each
 * invalidation sets bit 0x1 and schedules a rebind; executeBindings clears the bit under the lock
 * and passes the header and tvFirst to tvFourth to IconFontHelper. The tab rows, search and cart
 * views and the ViewPager are only exposed as fields; nothing in this class sets them.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class FragmentMarketBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings only collects plain views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 22 come from resource ids. Slots 1 to 5 are tvHeader (1), tvFirst (2),
        // tvFourth (3), tvThird (4) and tvSecond (5), located through their binding tags, so field
        // order does not follow slot order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_rela, 6);
        sViewsWithIds.put(R.id.shopping_car_rela, 7);
        sViewsWithIds.put(R.id.shopping_iv, 8);
        sViewsWithIds.put(R.id.shopping_car_num, 9);
        sViewsWithIds.put(R.id.hot_tab_linear, 10);
        sViewsWithIds.put(R.id.hot_tab_tv, 11);
        sViewsWithIds.put(R.id.hot_tab_line, 12);
        sViewsWithIds.put(R.id.specialty_tab_linear, 13);
        sViewsWithIds.put(R.id.specialty_tab_tv, 14);
        sViewsWithIds.put(R.id.specialty_tab_line, 15);
        sViewsWithIds.put(R.id.souvenir_tab_linear, 16);
        sViewsWithIds.put(R.id.souvenir_tab_tv, 17);
        sViewsWithIds.put(R.id.souvenir_tab_line, 18);
        sViewsWithIds.put(R.id.other_tab_linear, 19);
        sViewsWithIds.put(R.id.other_tab_tv, 20);
        sViewsWithIds.put(R.id.other_tab_line, 21);
        sViewsWithIds.put(R.id.tab_frame_layout, 22);
    }

    // views
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final View hotTabLine;
    @NonNull
    public final LinearLayout hotTabLinear;
    @NonNull
    public final TextView hotTabTv;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final View otherTabLine;
    @NonNull
    public final LinearLayout otherTabLinear;
    @NonNull
    public final TextView otherTabTv;
    @NonNull
    public final RelativeLayout searchRela;
    @NonNull
    public final TextView shoppingCarNum;
    @NonNull
    public final RelativeLayout shoppingCarRela;
    @NonNull
    public final ImageView shoppingIv;
    @NonNull
    public final TextView tvThird;
    @NonNull
    public final View souvenirTabLine;
    @NonNull
    public final LinearLayout souvenirTabLinear;
    @NonNull
    public final TextView souvenirTabTv;
    @NonNull
    public final TextView tvFourth;
    @NonNull
    public final View specialtyTabLine;
    @NonNull
    public final LinearLayout specialtyTabLinear;
    @NonNull
    public final TextView specialtyTabTv;
    @NonNull
    public final ViewPager tabFrameLayout;

    /**
     * Starts all-ones so a fresh binding reports pending work; invalidateAll then sets exactly
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root at slot 0; it is held privately and touched only to clear its tag.
     */
    @NonNull
    private final LinearLayout llRoot;
    /**
     * Private; used here only by the icon-font step in executeBindings.
     */
    @NonNull
    private final TextView tvHeader;

    public FragmentMarketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 23 must exceed the largest slot index used, which is 22 for tabFrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.tvFirst = (TextView) bindings[2];
        this.tvFirst.setTag(null);
        this.hotTabLine = (View) bindings[12];
        this.hotTabLinear = (LinearLayout) bindings[10];
        this.hotTabTv = (TextView) bindings[11];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvHeader = (TextView) bindings[1];
        this.tvHeader.setTag(null);
        this.tvSecond = (TextView) bindings[5];
        this.tvSecond.setTag(null);
        this.otherTabLine = (View) bindings[21];
        this.otherTabLinear = (LinearLayout) bindings[19];
        this.otherTabTv = (TextView) bindings[20];
        this.searchRela = (RelativeLayout) bindings[6];
        this.shoppingCarNum = (TextView) bindings[9];
        this.shoppingCarRela = (RelativeLayout) bindings[7];
        this.shoppingIv = (ImageView) bindings[8];
        this.tvThird = (TextView) bindings[4];
        this.tvThird.setTag(null);
        this.souvenirTabLine = (View) bindings[18];
        this.souvenirTabLinear = (LinearLayout) bindings[16];
        this.souvenirTabTv = (TextView) bindings[17];
        this.tvFourth = (TextView) bindings[3];
        this.tvFourth.setTag(null);
        this.specialtyTabLine = (View) bindings[15];
        this.specialtyTabLinear = (LinearLayout) bindings[13];
        this.specialtyTabTv = (TextView) bindings[14];
        this.tabFrameLayout = (ViewPager) bindings[22];
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit that executeBindings checks; the value is always overwritten with
                // it rather than OR-ed into.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass instead of running executeBindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // A field-change callback never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the same lock as invalidateAll, so an invalidation
            // arriving mid-pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the word is 0x1, so 0x1 & 0x1 is non-zero and all five views
        // are processed; a later pass with the word at 0 does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            IconFontHelper.applyIconFont(this.tvFirst, true);
            IconFontHelper.applyIconFont(this.tvHeader, true);
            IconFontHelper.applyIconFont(this.tvSecond, true);
            IconFontHelper.applyIconFont(this.tvThird, true);
            IconFontHelper.applyIconFont(this.tvFourth, true);
        }
    }
    @NonNull
    public static FragmentMarketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check guards the casts: a view inflated from another layout, or with no tag,
        // throws here.
        if (!"layout/fragment_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMarketBinding(bindingComponent, view);
    }
}
