/*
 * Holds typed references to a picture-source chooser with camera, album and cancel texts in a
 * LinearLayout. bind verifies the root's tag, and the constructor reads each text from its
 * mapBindings slot. Since the layout declares no variables, the flag methods track only whether a
 * binding pass is owed.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class PictureSelectorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // tv_camera, tv_album and tv_cancel take slots 1 to 3. The constructor reads albumText
        // from slot 2 and cameraText from slot 1.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_camera, 1);
        viewsWithIds.put(R.id.tv_album, 2);
        viewsWithIds.put(R.id.tv_cancel, 3);
    }

    @NonNull
    public final TextView albumText;
    @NonNull
    public final TextView cameraText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    private final LinearLayout rootLayout;
    private long pendingFlags = -1L;

    public PictureSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root and the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the checked tag means a later bind on this view throws.
        this.rootLayout.setTag(null);
        this.albumText = (TextView) bindings[2];
        this.cameraText = (TextView) bindings[1];
        this.cancelText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id.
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
            // Zeroing here makes hasPendingBindings return false until invalidateAll sets the bit
            // again.
            pendingFlags = 0;
        }
    }

    @NonNull
    public static PictureSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/layout_picture_selector_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PictureSelectorBinding(bindingComponent, view);
    }
}
