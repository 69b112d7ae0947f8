/*
 * Captures the password login form, meaning the phone and password fields and the forgot-password
 * link, and holds the included green button's binding as a child. The inputs are plain final
 * fields for the caller. Only the child takes part in the binding cycle: it is invalidated along
 * with this binding, checked for pending work after the own flag, and rebound after that flag is
 * cleared. bind accepts only this layout's root view.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

/**
 * Binding for the password login form. It embeds the view_button_green layout as a child binding, so
 * invalidate, pending checks and execution are all forwarded to that child.
 */
public class FragmentLoginPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 5 slots in total: slot 0 is the root, the include takes slot 1 and the id-mapped views
        // take slots 2 to 4.
        sIncludes = new IncludedLayouts(5);
        // The root, at index 0, holds the include; its child binding lands in slot 1, ahead of the
        // id-mapped slots.
        sIncludes.setIncludes(0, new String[]{"view_button_green"},
                new int[]{1},
                new int[]{R.layout.view_button_green});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_edit, 2);
        sViewsWithIds.put(R.id.pwd_edit, 3);
        sViewsWithIds.put(R.id.forget_password_text, 4);
    }

    @NonNull
    private final View rootLayout;
    @Nullable
    public final ViewButtonGreenBinding buttonGreen;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText pwdEdit;
    @NonNull
    public final TextView forgetPasswordText;
    private long mDirtyFlags = -1L;

    public FragmentLoginPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Each include is one tracked field, so the full-rebind bit is 0x2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonGreen = (ViewButtonGreenBinding) bindings[1];
        // Registering the child routes any rebind it requests through this binding.
        setContainedBinding(this.buttonGreen);
        this.phoneEdit = (EditText) bindings[2];
        this.pwdEdit = (EditText) bindings[3];
        // The cast expects a TextView; the forget_password_text view in the layout must be one, or
        // construction fails.
        this.forgetPasswordText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is marked dirty before the pass is requested, so that pass rebinds the button
        // too.
        buttonGreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the button keeps the whole form pending.
        if (buttonGreen.hasPendingBindings()) {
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
        // The button's pending bindings run only after this binding's flags have been taken and
        // cleared.
        executeBindingsOn(buttonGreen);
    }

    @NonNull
    public static FragmentLoginPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_login_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginPasswordBinding(bindingComponent, view);
    }
}
