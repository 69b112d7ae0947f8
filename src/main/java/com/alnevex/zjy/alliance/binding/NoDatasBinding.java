/*
 * Holds typed references to an empty-data layout: an included item_address_head binding, an image,
 * and large and small message texts. The constructor registers the included binding as a child.
 * invalidateAll, hasPendingBindings and executeBindings each forward to it, so the head's state is
 * folded into this binding's own. The root's tag is checked in bind before construction.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class NoDatasBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Six slots: the root at 0, the included head at 1 under the root, and the four mapped ids
        // at 2 to 5. For example, tv_no_data_small at 5 is read back as noDataSmallText.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"item_address_head"}, new int[]{1}, new int[]{R.layout.item_address_head});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_no_address, 2);
        viewsWithIds.put(R.id.iv_no_data, 3);
        viewsWithIds.put(R.id.tv_no_data_big, 4);
        viewsWithIds.put(R.id.tv_no_data_small, 5);
    }

    @Nullable
    public final ItemAddressHeadBinding includedHead;
    @NonNull
    public final ImageView noDataImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout noAddressLayout;
    @NonNull
    public final TextView noDataBigText;
    @NonNull
    public final TextView noDataSmallText;
    private long pendingFlags = -1L;

    public NoDatasBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed-field slot. onFieldChange returns false, so that slot never causes
        // a rebind.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.includedHead = (ItemAddressHeadBinding) bindings[1];
        setContainedBinding(this.includedHead);
        this.noDataImage = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noAddressLayout = (LinearLayout) bindings[2];
        this.noDataBigText = (TextView) bindings[4];
        this.noDataSmallText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than 0x1, since the low bit belongs to that field slot. The head is
            // invalidated as well, so both layouts rebind.
            pendingFlags = 0x2L;
        }
        includedHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // True when only the head has pending work, even if this binding's own flags are 0.
        if (includedHead.hasPendingBindings()) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // The head's bindings run here, after this layout's flags were cleared under the lock.
        executeBindingsOn(this.includedHead);
    }

    @NonNull
    public static NoDatasBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/layout_no_datas_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new NoDatasBinding(bindingComponent, view);
    }
}
