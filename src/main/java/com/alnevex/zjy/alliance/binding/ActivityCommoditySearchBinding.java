/*
 * Exposes typed fields for the commodity search screen's views: the search input, cart count, sale
 * and price tabs, and the result ConditionListView. On each full binding pass, it applies
 * IconFontHelper.applyIconFont to one text view. The constructor fills a 19-slot array. Slot 0 is
 * the root LinearLayout and slot 1 is the tagged icon text view; slots 2 to 18 come from
 * sViewsWithIds. The root and the icon view are kept in private fields. The dirty flag links
 * invalidateAll to executeBindings, which runs the icon font call when bit 0 is set.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.ConditionListView;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ActivityCommoditySearchBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, is set to 1 by the constructor's invalidateAll, and is cleared to
     * 0 by each executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final LinearLayout clearLayout;
    @NonNull
    public final RelativeLayout historyTitleLayout;
    @NonNull
    public final ConditionListView conditionList;
    /**
     * Unlike most fields, this one and includedText are private, so code outside the binding
     * cannot reach them through fields.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView includedText;
    @NonNull
    public final ImageView priceImg;
    @NonNull
    public final LinearLayout priceLinear;
    @NonNull
    public final TextView priceTxt;
    @NonNull
    public final ImageView saleImg;
    @NonNull
    public final LinearLayout saleLinear;
    @NonNull
    public final TextView saleTxt;
    @NonNull
    public final EditText search;
    @NonNull
    public final RelativeLayout searchRelative;
    @NonNull
    public final TextView shoppingCarNum;
    @NonNull
    public final RelativeLayout shoppingCarRelative;
    @NonNull
    public final ImageView shoppingIv;
    @NonNull
    public final LinearLayout tabLinear;

    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slot 0 is the root and slot 1 is the icon text view, and
        // neither is listed here.
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.search_rela, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.shopping_car_rela, 5);
        sViewsWithIds.put(R.id.shopping_iv, 6);
        sViewsWithIds.put(R.id.shopping_car_num, 7);
        sViewsWithIds.put(R.id.cancel_tv, 8);
        sViewsWithIds.put(R.id.history_title_layout, 9);
        sViewsWithIds.put(R.id.clear, 10);
        sViewsWithIds.put(R.id.tab_linear, 11);
        sViewsWithIds.put(R.id.sale_linear, 12);
        sViewsWithIds.put(R.id.sale_txt_tv, 13);
        sViewsWithIds.put(R.id.sale_img, 14);
        sViewsWithIds.put(R.id.price_linear, 15);
        sViewsWithIds.put(R.id.price_txt_tv, 16);
        sViewsWithIds.put(R.id.price_img, 17);
        sViewsWithIds.put(R.id.list, 18);
    }

    public ActivityCommoditySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots cover indices 0 to 18, with 18 taken by the result list.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.backImg = (ImageView) bindings[2];
        this.cancelTv = (TextView) bindings[8];
        this.clearLayout = (LinearLayout) bindings[10];
        this.historyTitleLayout = (RelativeLayout) bindings[9];
        this.conditionList = (ConditionListView) bindings[18];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and the icon text view are the only views found by tag, so they are the only
        // ones whose tags are cleared.
        this.rootLayout.setTag(null);
        this.includedText = (TextView) bindings[1];
        this.includedText.setTag(null);
        this.priceImg = (ImageView) bindings[17];
        this.priceLinear = (LinearLayout) bindings[15];
        this.priceTxt = (TextView) bindings[16];
        this.saleImg = (ImageView) bindings[14];
        this.saleLinear = (LinearLayout) bindings[12];
        this.saleTxt = (TextView) bindings[13];
        this.search = (EditText) bindings[4];
        this.searchRelative = (RelativeLayout) bindings[3];
        this.shoppingCarNum = (TextView) bindings[7];
        this.shoppingCarRelative = (RelativeLayout) bindings[5];
        this.shoppingIv = (ImageView) bindings[6];
        this.tabLinear = (LinearLayout) bindings[11];
        setRootTag(root);
        // Called last so that includedText is set before the scheduled pass can reach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0, the one bit executeBindings checks before applying the icon font.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // True while any flag is set, including the initial -1 before the constructor's
            // invalidateAll.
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
        long dirtyFlags;
        synchronized (this) {
            // The read and reset happen under the lock invalidateAll also takes, so a bit set
            // between them is not dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs after construction and after each invalidateAll. When the flags are already 0,
        // includedText is left untouched.
        if ((dirtyFlags & 1) != 0) {
            IconFontHelper.applyIconFont(this.includedText, true);
        }
    }

    @NonNull
    public static ActivityCommoditySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this layout tag, including one with no tag, makes the
        // method throw instead of returning a binding.
        if ("layout/activity_commodity_search_0".equals(view.getTag())) {
            return new ActivityCommoditySearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
