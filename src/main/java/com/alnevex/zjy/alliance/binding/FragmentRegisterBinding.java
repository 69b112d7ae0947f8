/*
 * Holds typed references to the views of the fragment_register layout: phone, captcha and password
 * fields, a captcha button, a contract text view, and one included view_button_green layout that
 * gets its own child binding. The constructor walks the inflated tree once through mapBindings and
 * casts each slot of the returned array to its field. invalidateAll, hasPendingBindings and
 * executeBindings each pass on to the included binding, so the parent and child are invalidated,
 * queried and rebuilt together. No variables or observable fields are declared, so a rebind here
 * only runs the child's bindings.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has seven slots. Index 0 is the root, which includes the view_button_green
        // layout; that layout's binding lands in slot 1. Slots 2 to 6 come from the id table
        // below.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
                0,
                new String[]{"view_button_green"},
                new int[]{1},
                new int[]{com.alnevex.zjy.alliance.R.layout.view_button_green});
        // Maps each view id to its slot in the bindings array, so a view found by id during the
        // tree walk is stored at that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.et_phone, 2);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.et_captcha, 3);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.bt_register_captcha, 4);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.et_pwd, 5);
        sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_register_contract, 6);
    }

    @NonNull
    public final Button captchaButton;

    @NonNull
    public final EditText captchaEdit;

    @Nullable
    public final ViewButtonGreenBinding includedButton;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final TextView contractText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so every bit is set before the constructor body runs; the constructor's
     * invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentRegisterBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 1);
        // The slot numbers in the casts below must match those in sIncludes and sViewsWithIds; a
        // mismatch gives a ClassCastException or the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.captchaButton = (Button) bindings[4];
        this.captchaEdit = (EditText) bindings[3];
        this.phoneEdit = (EditText) bindings[2];
        this.passwordEdit = (EditText) bindings[5];
        this.includedButton = (ViewButtonGreenBinding) bindings[1];
        // Registers the included binding as a child of this one, so it is tracked along with the
        // parent.
        this.setContainedBinding(this.includedButton);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag below can store this binding on it.
        this.rootLayout.setTag(null);
        this.contractText = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value counts as pending. The included binding is invalidated as well, and
        // then one rebind is requested.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includedButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if either this binding or the included one still has unapplied changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedButton.hasPendingBindings()) {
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

    /**
     * Takes a snapshot of the flags and clears them under the lock, so a change arriving while
     * bindings run sets them again and schedules another pass. It then runs the child's pending
     * bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedButton);
    }

    @NonNull
    public static FragmentRegisterBinding bindFragmentRegister(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the literal means a view with no tag fails the check instead of throwing
        // NullPointerException; the message then shows null.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterBinding(bindingComponent, view);
    }
}
