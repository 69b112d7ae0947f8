/*
 * Captures the sort bar and product list of the commodity screen: a sales toggle and a price
 * toggle, each made of a container, a label and an icon, and the list below them. The views are
 * found once, at construction, through the id-to-slot table and held as final fields for the
 * caller to wire up. The layout has no variables, so the binding cycle only raises and clears the
 * full-rebind flag. bind accepts only this layout's root view.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.ConditionListView;

/**
 * Binding for fragment_commodity: the sales and price sort bar above the product list.
 */
public class FragmentCommodityBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 8 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 7, in the order the constructor reads them. The slot count passed
        // to mapBindings, 8, must stay one above the highest slot.
        sViewsWithIds.put(R.id.sale_linear, 1);
        sViewsWithIds.put(R.id.sale_txt_tv, 2);
        sViewsWithIds.put(R.id.sale_img, 3);
        sViewsWithIds.put(R.id.price_linear, 4);
        sViewsWithIds.put(R.id.price_txt_tv, 5);
        sViewsWithIds.put(R.id.price_img, 6);
        sViewsWithIds.put(R.id.list, 7);
    }

    @NonNull
    private final View rootLayout;
    /**
     * Typed as a plain View, so only View methods are available on the sales container; only the
     * label and the icon need specific types.
     */
    @NonNull
    public final View saleLinear;
    @NonNull
    public final TextView saleTxtTv;
    @NonNull
    public final ImageView saleImg;
    @NonNull
    public final View priceLinear;
    @NonNull
    public final TextView priceTxtTv;
    @NonNull
    public final ImageView priceImg;
    @NonNull
    public final ConditionListView list;
    private long mDirtyFlags = -1L;

    public FragmentCommodityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        this.saleLinear = (View) bindings[1];
        this.saleTxtTv = (TextView) bindings[2];
        this.saleImg = (ImageView) bindings[3];
        this.priceLinear = (View) bindings[4];
        this.priceTxtTv = (TextView) bindings[5];
        this.priceImg = (ImageView) bindings[6];
        this.list = (ConditionListView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, one bit is enough to mark the whole layout for rebinding.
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
    public static FragmentCommodityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_commodity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommodityBinding(bindingComponent, view);
    }
}
