/*
 * Base fragment that only attaches to an AppActivity and forwards errors, messages and finish() to
 * that host.
 */
package com.alnevex.zjy.alliance.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected AppActivity activity;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof AppActivity)) {
            throw new IllegalStateException("Activity Should extends AppActivity");
        }

        // Stays set after onDetach. Before onAttach, handleError, showMessage and finish would hit
        // a null activity.
        this.activity = (AppActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }

    public void showMessage(String message) {
        activity.showMessage(message);
    }

    public Bundle getFragmentArgs() {
        return getArguments();
    }

    public void finish() {
        activity.finish();
    }
}
