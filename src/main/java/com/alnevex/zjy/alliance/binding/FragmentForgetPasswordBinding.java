/*
 * Captures the reset form's phone, captcha and two password fields plus the captcha button, and
 * keeps the included green button's binding as a child. The input views are plain final fields for
 * the caller to read and wire up. Only the child binding takes part in the binding cycle: it
 * receives each invalidate from here, it is asked for pending work after this binding's own flag
 * is checked, and its pending bindings run after that flag is cleared. bind accepts only this
 * layout's root view.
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
 * Binding for the password reset form. It embeds the view_button_green layout as a child binding, so
 * invalidate, pending checks and execution are all forwarded to that child.
 */
public class FragmentForgetPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 7 slots in total: slot 0 is the root, the include takes slot 1 and the id-mapped views
        // take slots 2 to 6.
        sIncludes = new IncludedLayouts(7);
        // Index 0 names the root as the view holding the include, and slot 1 receives the child
        // binding for view_button_green.
        sIncludes.setIncludes(0, new String[]{"view_button_green"},
                new int[]{1},
                new int[]{R.layout.view_button_green});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_edit, 2);
        sViewsWithIds.put(R.id.captcha_edit, 3);
        sViewsWithIds.put(R.id.forget_captcha_button, 4);
        sViewsWithIds.put(R.id.pwd_one_edit, 5);
        sViewsWithIds.put(R.id.pwd_two_edit, 6);
    }

    @NonNull
    private final View rootLayout;
    @Nullable
    public final ViewButtonGreenBinding buttonGreen;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText captchaEdit;
    @NonNull
    public final TextView forgetCaptchaButton;
    @NonNull
    public final EditText pwdOneEdit;
    @NonNull
    public final EditText pwdTwoEdit;
    private long mDirtyFlags = -1L;

    public FragmentForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Each include is one tracked field, so the full-rebind bit is 0x2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonGreen = (ViewButtonGreenBinding) bindings[1];
        // The child is registered with this binding, so a rebind it requests is scheduled through
        // this binding.
        setContainedBinding(this.buttonGreen);
        this.phoneEdit = (EditText) bindings[2];
        this.captchaEdit = (EditText) bindings[3];
        this.forgetCaptchaButton = (TextView) bindings[4];
        this.pwdOneEdit = (EditText) bindings[5];
        this.pwdTwoEdit = (EditText) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated before the pass is requested, so that pass rebinds the button
        // as well.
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
        // A child with pending work keeps the form pending even when this binding's flag is clear.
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
        // All of this form's binding work belongs to the child: executeBindingsOn runs the
        // button's pending bindings once this binding's flags are cleared.
        executeBindingsOn(buttonGreen);
    }

    @NonNull
    public static FragmentForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_forget_password_0".equals(view.getTag())) {
            // The message carries the tag that was found, which helps to spot a view inflated from
            // another layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgetPasswordBinding(bindingComponent, view);
    }
}
