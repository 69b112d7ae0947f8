/*
 * Gives the shopping-pay screen typed access to its views and to the binding of an included
 * layout_ticket_detail_pay layout. That include sits in the LinearLayout at slot 1 and fills slot
 * 2. Work is passed down to the child: invalidateAll also invalidates it, hasPendingBindings also
 * asks it, and executeBindings runs it through executeBindingsOn. This binding has no variables of
 * its own, so its dirty bit 0x2 is only cleared, never tested.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ShoppingPayBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout llPayContainer;
    @NonNull
    public final TextView tvMoney;
    @Nullable
    public final LayoutTicketDetailPayBinding layoutTicketDetailPay;
    // status bit
    private long mDirtyFlags = -1L;

    static {
        // 5 is the slot count; setIncludes records that the view in slot 1 holds one include,
        // bound into slot 2 from the named layout resource.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"layout_ticket_detail_pay"},
                new int[] {2}, new int[] {R.layout.layout_ticket_detail_pay});
        sViewsWithIds = new SparseIntArray();
        // frame_layout and money take slots 3 and 4, after the include's slot 2.
        sViewsWithIds.put(R.id.frame_layout, 3);
        sViewsWithIds.put(R.id.money, 4);
    }

    public ShoppingPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.llPayContainer = (LinearLayout) bindings[1];
        // The root and the container in slot 1 carry binding tags, so both have them cleared.
        this.llPayContainer.setTag(null);
        this.tvMoney = (TextView) bindings[4];
        this.layoutTicketDetailPay = (LayoutTicketDetailPayBinding) bindings[2];
        // Registers the child as contained by this binding; executeBindings then drives it through
        // executeBindingsOn.
        setContainedBinding(this.layoutTicketDetailPay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1; executeBindings tests neither.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child here makes a full refresh reach the included layout as well.
        layoutTicketDetailPay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child may have work pending even when this binding's own flags are clear.
        if (layoutTicketDetailPay.hasPendingBindings()) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on every pass, whatever the flags, so the included layout is rebound each time this
        // one is.
        executeBindingsOn(layoutTicketDetailPay);

    }

    @NonNull
    public static ShoppingPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a string representing the type of view
        if (!"layout/activity_shopping_pay_0".equals(view.getTag())) {
            // Thrown for any tag but this layout's, null included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShoppingPayBinding(bindingComponent, view);
    }

}
