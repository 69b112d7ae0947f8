/*
 * Gives typed access to the views of the add-address form and runs its binding passes. The
 * constructor has mapBindings fill a 13-slot array: the root and the save text by tag, an included
 * green button layout, and ten views by id. invalidateAll sets bit 0x2, invalidates the include
 * and asks for a rebind. executeBindings clears the flags, applies the icon font to tvSave when
 * that bit is set, and always runs the include.
 */
package com.alnevex.zjy.alliance.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class FragmentAddAddressBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 3 to 12. The view with id tv_shou lands in slot 3 and is exposed as
     * tvConsignee.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etDetailAddress;
    @NonNull
    public final EditText etLinkman;
    @NonNull
    public final EditText etTel;
    @NonNull
    public final ImageView ivTick;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llDefault;
    @NonNull
    public final RelativeLayout rlAddAddress;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvConsignee;
    /**
     * Filled from slot 2, the binding of view_button_green included directly under the root in
     * slot 0.
     */
    @Nullable
    public final ViewButtonGreenBinding buttonGreenInclude;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The capacity of 13 covers slots 0 to 12 and must match the count given to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include's parent is the root at index 0, and its binding goes to slot 2.
        sIncludes.setIncludes(0, new String[]{"view_button_green"}, new int[]{2}, new int[]{R.layout.view_button_green});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_shou, 3);
        sViewsWithIds.put(R.id.et_linkman, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.et_tel, 6);
        sViewsWithIds.put(R.id.rl_add_address, 7);
        sViewsWithIds.put(R.id.ll_address, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(R.id.et_detail_address, 10);
        sViewsWithIds.put(R.id.ll_default, 11);
        sViewsWithIds.put(R.id.iv_tick, 12);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the bit executeBindings tests before applying the icon font to tvSave.
            mDirtyFlags = 2;
        }
        // Invalidates the included button too, so both are redrawn in the same pass.
        buttonGreenInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own flags are set or if the included button has work left.
        if (buttonGreenInclude.hasPendingBindings()) {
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
            // Cleared under the lock so an invalidateAll that arrives after this point triggers
            // another pass.
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 2, so 2 & 0x2 is nonzero and tvSave gets the
        // icon font once.
        if ((dirtyFlags & 0x2L) != 0) {
            IconFontHelper.applyIconFont(this.tvSave, true);
        }
        // Runs the included button on every pass; it checks its own flags.
        executeBindingsOn(buttonGreenInclude);
    }

    public FragmentAddAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is passed to the base class as its local field count.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etDetailAddress = (EditText) bindings[10];
        this.etLinkman = (EditText) bindings[4];
        this.etTel = (EditText) bindings[6];
        this.ivTick = (ImageView) bindings[12];
        this.buttonGreenInclude = (ViewButtonGreenBinding) bindings[2];
        // Registers the included green button binding as a child of this one.
        setContainedBinding(this.buttonGreenInclude);
        this.llAddress = (LinearLayout) bindings[8];
        this.llDefault = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlAddAddress = (RelativeLayout) bindings[7];
        this.tvAddress = (TextView) bindings[9];
        this.tvSave = (TextView) bindings[1];
        // Only the tagged views, the root and tvSave, have their tags cleared.
        this.tvSave.setTag(null);
        this.tvPhone = (TextView) bindings[5];
        this.tvConsignee = (TextView) bindings[3];
        setRootTag(root);
        // Runs after buttonGreenInclude is assigned, since it dereferences that field.
        invalidateAll();
    }

    @NonNull
    public static FragmentAddAddressBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or wrong tag raises a RuntimeException that shows the tag found.
        if (!"layout/fragment_add_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddAddressBinding(bindingComponent, view);
    }

}
