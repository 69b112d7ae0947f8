/*
 * Binds the personal info layout: a FrameLayout root holding a head row with a CircleImageView, a
 * phone text and a name row, all exposed as public fields. Two label views, tvLabel1 and tvLabel2
 * at slots 1 and 2, are the only views the binding acts on. invalidateAll sets bit 0x1 and
 * schedules a rebind. executeBindings clears that bit under the lock and passes both labels to
 * IconFontHelper.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentPersonalInfoBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 9 are found by id; the labels at slots 1 and 2 are not listed and come from
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.layout_choose_head, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.rl_change_name, 7);
        sViewsWithIds.put(R.id.ll_change_name, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
    }

    // views
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final LinearLayout layoutChooseHead;
    @NonNull
    public final LinearLayout llChangeName;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final RelativeLayout rlChangeName;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvPhone;

    /**
     * Starts all-ones, so the binding is pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, 0 to 9; slot 0 is the FrameLayout root.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivHead = (CircleImageView) bindings[5];
        this.layoutChooseHead = (LinearLayout) bindings[4];
        this.llChangeName = (LinearLayout) bindings[8];
        this.flRoot = (FrameLayout) bindings[0];
        // The root and the two labels are the only views whose tags are cleared; the id-mapped
        // views keep theirs.
        this.flRoot.setTag(null);
        this.rlChangeName = (RelativeLayout) bindings[7];
        this.rlHead = (RelativeLayout) bindings[3];
        this.tvLabel1 = (TextView) bindings[1];
        this.tvLabel1.setTag(null);
        this.tvName = (TextView) bindings[9];
        this.tvLabel2 = (TextView) bindings[2];
        this.tvLabel2.setTag(null);
        this.tvPhone = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with 0x1 rather than adding to it, so repeated calls leave
                // the same value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock pairs with invalidateAll's write, so a request made while
            // this pass runs is kept for the next one.
            mDirtyFlags = 0;
        }
        // Example: construction leaves 0x1, so both labels are processed on the first pass; the
        // next pass sees 0 and leaves them alone.
        if ((dirtyFlags & 0x1L) != 0) {
            IconFontHelper.applyIconFont(this.tvLabel1, true);
            IconFontHelper.applyIconFont(this.tvLabel2, true);
        }
    }
    @NonNull
    public static FragmentPersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag belongs to another layout, or is null, before any cast is
        // attempted.
        if (!"layout/fragment_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalInfoBinding(bindingComponent, view);
    }
}
