/*
 * Gives typed access to the QR-code area of an inflated layout: a ViewPager for the pages, a
 * RecyclerView for the indicator and a TextView for page text. bind checks the layout tag. The
 * constructor maps four slots, casts each one and marks the binding dirty. With no variables,
 * later rebinds only clear the dirty flags.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for the QR code pager of the ticket detail screen with its indicator and page text.
 */
public class LayoutTicketDetailQrcodeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to the support-library ViewPager, so the view with this id must be that
        // class or a subclass. Any other pager throws ClassCastException.
        sViewsWithIds.put(R.id.vp_ticket_detail_qrcode, 1);
        // Slot 2 is likewise cast to the support-library RecyclerView.
        sViewsWithIds.put(R.id.rlv_indicator, 2);
        sViewsWithIds.put(R.id.tv_page, 3);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final ViewPager vpTicketDetailQrcode;
    @NonNull
    public final RecyclerView rlvIndicator;
    @NonNull
    public final TextView tvPage;
    private long mDirtyFlags = -1L;

    public LayoutTicketDetailQrcodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        // Clears the plain tag on the root so the same root cannot pass bind's tag test again.
        this.rootLayout.setTag(null);
        this.vpTicketDetailQrcode = (ViewPager) bindings[1];
        this.rlvIndicator = (RecyclerView) bindings[2];
        this.tvPage = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Taking the flags and zeroing them under one lock makes hasPendingBindings return
            // false once this pass has run.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutTicketDetailQrcodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name gets through. Anything else, null included,
        // throws with the actual tag in the message.
        if (!"layout/layout_ticket_detail_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTicketDetailQrcodeBinding(bindingComponent, view);
    }
}
