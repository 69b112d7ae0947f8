/*
 * Exposes the views of a shopping cart row as typed fields: a selection check box, a product image
 * and a second image, title and specification texts, two price texts, and a quantity layout with
 * minus and plus images around a count text. The constructor pulls all eleven from the array that
 * mapBindings fills using the id table, keeps the root private after clearing its tag, and queues
 * a rebind. No expression is bound from data, so the fields are the only way these views get their
 * content; the bind pass only resets the dirty flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ShoppingCarBinding2 extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here are the only link between an id and the field that reads it; moving an
     * id to another slot means changing the matching cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_cb, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.lose_img, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.specification, 5);
        sViewsWithIds.put(R.id.original_cost, 6);
        sViewsWithIds.put(R.id.cost_tv, 7);
        sViewsWithIds.put(R.id.number_layout, 8);
        sViewsWithIds.put(R.id.jian_iv, 9);
        sViewsWithIds.put(R.id.count_tv, 10);
        sViewsWithIds.put(R.id.add_iv, 11);
    }
    // views
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final TextView costText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView minusImage;
    @NonNull
    public final ImageView loseImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout numberLayout;
    @NonNull
    public final TextView originalCostText;
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final TextView specificationText;
    @NonNull
    public final TextView titleText;

    public ShoppingCarBinding2(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve entries: slot 0 for the root plus the eleven ids above; the order of the
        // assignments below does not matter, since each reads a fixed slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes
        , sViewsWithIds);this.addImage = (ImageView) bindings[11];

        this.costText = (TextView) bindings[7];

        this.countText = (TextView) bindings[10];

        this.image = (ImageView) bindings[2];

        this.minusImage = (ImageView) bindings[9];

        this.loseImage = (ImageView) bindings[3];

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker from the root, so this view can no longer pass the tag check in
        // bind.
        this.rootLayout.setTag(null);

        this.numberLayout = (LinearLayout) bindings[8];

        this.originalCostText = (TextView) bindings[6];

        this.selectCheckBox = (CheckBox) bindings[1];

        this.specificationText = (TextView) bindings[5];

        this.titleText = (TextView) bindings[4];


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1 rather than OR-ing keeps the value at 1 however many times this runs
            // before a bind pass.
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs and sets the flags back to 0.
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
    }


    @NonNull
    public static ShoppingCarBinding2 bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including null, and puts the tag
        // it found into the exception message.
        if (!"layout/item_shopping_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShoppingCarBinding2(bindingComponent, view);
    }

}
