/*
 * Holds a tab item's two text views: the product text is found through the id table, and the label
 * is found through its binding tag. invalidateAll sets bit 0x1, and the next bind pass sees that
 * bit and calls the icon font helper on the label. Since the constructor ends with invalidateAll,
 * that call runs once in the first bind pass after construction.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

/**
 * The only binding in this set with a bound expression: it applies IconFontHelper.applyIconFont to
 * the label on every full rebind.
 */
public class TabProductBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the product text has an id entry; the label in slot 1 has none and is placed by
        // mapBindings from its binding tag, which is why the lowest id slot here is 2.
        sViewsWithIds.put(R.id.tab_product_txt, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tabLabelText;
    @NonNull
    public final TextView tabProductText;

    public TabProductBinding(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, the label at 1 and the product text at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes
        , sViewsWithIds);this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        this.tabLabelText = (TextView) bindings[1];
        // Clears the label's binding tag once mapBindings has stored the label in slot 1.
        this.tabLabelText.setTag(null);


        this.tabProductText = (TextView) bindings[2];


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the bit that executeBindings tests, so each call leads to one more
            // applyIconFont call in the next pass.
            mDirtyFlags = 1;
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With flags at 0 nothing runs, so calling executeBindings again without an invalidateAll
        // leaves the label untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            IconFontHelper.applyIconFont(this.tabLabelText, true);
        }
    }


    @NonNull
    public static TabProductBinding bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag was already cleared by an earlier bind fails here and throws.
        if (!"layout/item_tab_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabProductBinding(bindingComponent, view);
    }

}
