/*
 * Gives typed access to the views of the phone login form: two text inputs, a captcha text view,
 * an agreement text and an embedded green button layout with its own binding. The constructor maps
 * the view tree into six slots, links the child binding to this one and marks everything dirty.
 * After that, invalidateAll, hasPendingBindings and executeBindings each handle this binding's own
 * dirty flags and then pass on to the child. The layout has no variables or observed fields, so
 * executeBindings writes nothing to these views itself.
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
 * Binding for the SMS code login form. It embeds the view_button_green layout as a child binding, so
 * invalidate, pending checks and execution are all forwarded to that child.
 */
public class FragmentLoginPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 6 slots in total: slot 0 is the root, the include takes slot 1 and the id-mapped views
        // take slots 2 to 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_button_green"},
                new int[]{1},
                new int[]{R.layout.view_button_green});
        // Maps each view id to its slot in the array that mapBindings returns. For example,
        // R.id.code_edit lands in bindings[3], which is read into codeEdit below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_edit, 2);
        sViewsWithIds.put(R.id.code_edit, 3);
        sViewsWithIds.put(R.id.login_captcha_button, 4);
        sViewsWithIds.put(R.id.agreement_text, 5);
    }

    @NonNull
    private final View rootLayout;
    @Nullable
    public final ViewButtonGreenBinding buttonGreen;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView loginCaptchaButton;
    @NonNull
    public final TextView agreementText;
    /**
     * Starts at -1L, every bit set, so the binding counts as pending from creation. The
     * constructor's invalidateAll then narrows it to the 0x2 full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Each include is one tracked field, so the full-rebind bit is 0x2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (View) bindings[0];
        // Clears the plain string tag that bind() checks, so calling bind() again on this root
        // fails that check and throws.
        this.rootLayout.setTag(null);
        this.buttonGreen = (ViewButtonGreenBinding) bindings[1];
        // Registers this binding as the child's container, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.buttonGreen);
        this.phoneEdit = (EditText) bindings[2];
        this.codeEdit = (EditText) bindings[3];
        this.loginCaptchaButton = (TextView) bindings[4];
        this.agreementText = (TextView) bindings[5];
        setRootTag(root);
        // Must come last, because invalidateAll dereferences buttonGreen, which is assigned only a
        // few lines above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated before the rebind is requested, so the scheduled pass finds
        // work to do when it reaches executeBindingsOn(buttonGreen).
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
        // The child's state counts too: if this binding's flags are 0 but the child is dirty, the
        // answer is still true.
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
            // Copies and clears the flags inside the lock. A bit set by invalidateAll while this
            // pass runs is therefore kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass, after this binding's flags are
        // cleared.
        executeBindingsOn(buttonGreen);
    }

    @NonNull
    public static FragmentLoginPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag is rejected as well, since equals(null) is false; the message then ends in
        // "null".
        if (!"layout/fragment_login_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginPhoneBinding(bindingComponent, view);
    }
}
