/*
 * Lazily created singleton that forwards to DialogFactory's shared instance; the loading dialog it
 * returns isn't registered with the activity, so callers must dismiss it themselves.
 */
package com.alnevex.nutil.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.alnevex.nutil.base.AppBaseActivity;

/**
 * Older entry to the loading dialog; same as DialogFactory.showLoadingDialog.
 */
public class DialogUtil {
    private static DialogUtil instance;

    public static DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    public AlertDialog showLoadingDialog(AppBaseActivity activity, boolean cancelable, String message,
                                         DialogInterface.OnCancelListener onCancelListener) {
        return DialogFactory.getInstance().showLoadingDialog(activity, cancelable, message, onCancelListener);
    }
}
