/*
 * Binds the views of a ticket code entry: a bar code image with its text, a QR code image and a
 * name text, each exposed as a public field along with the root. mapBindings places them in slots
 * 1 to 4 using the id table, and the constructor casts them, clears the root's tag, attaches the
 * binding to the root and requests a rebind. With no expressions, the bind pass only resets the
 * dirty flag, so the images and texts are filled through the fields.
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

public class TicketDetailQrcodeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The bar code image and its text take slots 1 and 2, the QR code image 3 and the name
        // text 4.
        sViewsWithIds.put(R.id.iv_bar_code, 1);
        sViewsWithIds.put(R.id.tv_bar_code, 2);
        sViewsWithIds.put(R.id.iv_qr_code, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }
    // views
    @NonNull
    public final ImageView barCodeImage;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView barCodeText;
    @NonNull
    public final TextView nameText;

    public TicketDetailQrcodeBinding(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids; both image slots are cast to ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes
        , sViewsWithIds);this.barCodeImage = (ImageView) bindings[1];

        this.qrCodeImage = (ImageView) bindings[3];

        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root has no marker tag, so bind on this view throws.
        this.rootLayout.setTag(null);


        this.barCodeText = (TextView) bindings[2];

        this.nameText = (TextView) bindings[4];


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit so hasPendingBindings turns true and a bind pass is
            // requested.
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
        // Returning false means no change in any object leads to a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }


    @NonNull
    public static TicketDetailQrcodeBinding bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws, with that tag shown in the message.
        if (!"layout/item_ticket_detail_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketDetailQrcodeBinding(bindingComponent, view);
    }

}
