/*
 * Exposes the views of a ticket review row: an avatar image, name, date and rate texts, a rating
 * bar and the review content text. mapBindings fills seven slots using the id table, the
 * constructor casts each into its field, clears the root's tag, attaches the binding to the root
 * and ends with invalidateAll. The layout declares no variables and observes no fields, so the
 * bind pass only resets the dirty flag and the fields are the way callers put data into the views.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.RatingBar;

public class TicketEvaluateBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are in table order: head image, name, date, rate text, rating bar and
        // content text.
        sViewsWithIds.put(R.id.iv_ticket_evaluate_head, 1);
        sViewsWithIds.put(R.id.tv_ticket_evaluate_name, 2);
        sViewsWithIds.put(R.id.tv_ticket_evaluate_date, 3);
        sViewsWithIds.put(R.id.tv_ticket_evaluate_rate, 4);
        sViewsWithIds.put(R.id.rtb_ticket_evaluate, 5);
        sViewsWithIds.put(R.id.tv_ticket_evaluate_content, 6);
    }
    // views
    @NonNull
    public final ImageView headImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView rateText;

    public TicketEvaluateBinding(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes
        , sViewsWithIds);this.headImage = (ImageView) bindings[1];

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that bind tests for, so the view cannot be bound twice.
        this.rootLayout.setTag(null);


        // RatingBar here is the app's own class imported from its base package, so the cast
        // requires the layout to use that class under this id.
        this.ratingBar = (RatingBar) bindings[5];

        this.contentText = (TextView) bindings[6];

        this.dateText = (TextView) bindings[3];

        this.nameText = (TextView) bindings[2];

        this.rateText = (TextView) bindings[4];


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Only bit 0x1 is ever used; the -1 is replaced by 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Refuses every id because the layout has no variables; the value is ignored.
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
            // The flags are taken and reset in one locked step, so hasPendingBindings reports
            // false once this has run.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }


    @NonNull
    public static TicketEvaluateBinding bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, including null,
        // throws.
        if (!"layout/item_ticket_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketEvaluateBinding(bindingComponent, view);
    }

}
