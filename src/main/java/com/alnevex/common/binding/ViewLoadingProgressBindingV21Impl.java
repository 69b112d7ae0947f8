package com.alnevex.common.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for the v21 variant of view_loading_progress (res/layout-v21), which maps the same views as
 * the default variant.
 */
public class ViewLoadingProgressBindingV21Impl extends ViewLoadingProgressBindingImpl {

    public ViewLoadingProgressBindingV21Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
