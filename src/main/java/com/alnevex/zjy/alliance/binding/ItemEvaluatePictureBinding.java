/*
 * Exposes one evaluation picture cell as two image views, the picture and its delete mark, found
 * by id in a three-slot mapping. Once built, the binding is marked dirty and a rebind is
 * requested. With no variables or observed fields, executeBindings only clears that mark, and
 * callers set the images themselves.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for one picture cell of an evaluation: the picture and its delete mark.
 */
public class ItemEvaluatePictureBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 3 slots in total: slot 0 is the root and the id-mapped views take slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        // Ids go to slots 1 and 2 of the mapped array; R.id.iv_delete, for example, is read from
        // bindings[2] into ivDelete.
        sViewsWithIds.put(R.id.iv_picture, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final ImageView ivDelete;
    /**
     * Starts at -1L, every bit set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemEvaluatePictureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are tracked, so the full-rebind bit is 1 << 0, value 0x1.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        // With the string tag removed, a repeat bind() on this root throws.
        this.rootLayout.setTag(null);
        this.ivPicture = (ImageView) bindings[1];
        this.ivDelete = (ImageView) bindings[2];
        setRootTag(root);
        // Comes after every assignment, because it starts the first rebind request.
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
            // Any non-zero flag value counts as pending; executeBindings is the only place that
            // resets it.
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
            // The flags are read and cleared together under the same lock as invalidateAll, so no
            // flag is lost. No view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemEvaluatePictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag or another layout's tag is refused with a RuntimeException quoting
        // that tag.
        if (!"layout/item_evaluate_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEvaluatePictureBinding(bindingComponent, view);
    }
}
