/*
 * Holds typed references to the views of a product comment row: a round avatar image, name and
 * date texts, a grade layout with a rating bar, the comment text and one more plain view. The
 * static id table tells the base class's mapBindings walk which array slot each view goes to, and
 * the constructor casts those slots into fields, clears the root's tag, attaches the binding to
 * the root and queues one rebind. The layout has no variables or observed fields, so callers fill
 * the views through the fields and the bind pass only clears the dirty flag.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopProductCommentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is kept for the
     * root, so these ids use slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.layout_grade, 4);
        sViewsWithIds.put(R.id.rb, 5);
        sViewsWithIds.put(R.id.tv_comment, 6);
        sViewsWithIds.put(R.id.view_land, 7);
    }
    // views
    @NonNull
    public final CircleImageView headImage;
    @NonNull
    public final LinearLayout gradeLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View landView;

    public ShopProductCommentBinding(@NonNull DataBindingComponent bindingComponent
    , @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 is one more than the highest slot, 7, so a view added to the table needs its
        // slot number and this count raised together, or the array has no room for it.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes
        , sViewsWithIds);this.headImage = (CircleImageView) bindings[1];

        this.gradeLayout = (LinearLayout) bindings[4];

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the layout marker that bind checks for, so calling bind on this same view again
        // throws.
        this.rootLayout.setTag(null);


        this.ratingBar = (RatingBar) bindings[5];

        this.commentText = (TextView) bindings[6];

        this.dateText = (TextView) bindings[3];

        this.nameText = (TextView) bindings[2];

        this.landView = (View) bindings[7];


        // Stores this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag in use; the -1 lasts only until the constructor's invalidateAll
     * sets the value to 1.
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
    public static ShopProductCommentBinding bind(@NonNull View view
    , @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying its layout marker tag passes; any other tag, including null,
        // throws with that tag in the message.
        if (!"layout/item_shop_product_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopProductCommentBinding(bindingComponent, view);
    }

}
