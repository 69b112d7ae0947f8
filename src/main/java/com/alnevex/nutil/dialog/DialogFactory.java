/*
 * Builds AlertDialogs for an AppBaseActivity and shows each one at once. Every public method ends
 * in createDialog or showConfirmDialog. Loading dialogs are a spinner row that createLoadingDialog
 * builds and passes to createDialog. Only showLoadingMessage, and the two showLoading overloads
 * that call it, register the dialog through activity.setLoadingDialog so that dismissLoading
 * closes it. The other loading aliases return a dialog the caller must dismiss. The class keeps no
 * state besides its lazily created shared instance.
 */
package com.alnevex.nutil.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnevex.nutil.base.AppBaseActivity;

/**
 * Builds and shows the app's dialogs: a dialog around a custom view, a loading dialog (spinner
 * and optional message) and a two-button confirm dialog. The other methods are aliases.
 */
public class DialogFactory {
    /**
     * Created on the first getInstance call; since the factory holds no per-dialog state, every
     * caller can share it.
     */
    private static DialogFactory instance;

    public static DialogFactory getInstance() {
        if (instance == null) {
            instance = new DialogFactory();
        }
        return instance;
    }

    /**
     * Shows a dialog with content as its view.
     */
    public AlertDialog createDialog(AppBaseActivity activity, View content, boolean cancelable,
                                    DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setCancelable(cancelable)
                .setOnCancelListener(onCancelListener)
                .create();
        // A touch outside never closes these dialogs, even when cancelable is true; the back key
        // still cancels them then and fires onCancelListener.
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is already visible on return, so callers keep it only to dismiss it later.
        dialog.show();
        return dialog;
    }

    /**
     * Shows a loading dialog: a spinner with message beside it (none when empty).
     */
    public AlertDialog createLoadingDialog(AppBaseActivity activity, boolean cancelable, String message,
                                           DialogInterface.OnCancelListener onCancelListener) {
        // 20dp in pixels; at density 2.0 this gives 40 px on each side and between the spinner and
        // the text.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        // A null or empty message leaves the spinner alone in the row.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            layout.addView(text);
        }
        // Routing through createDialog gives loading dialogs the same no-outside-touch rule and
        // immediate show.
        return createDialog(activity, layout, cancelable, onCancelListener);
    }

    /**
     * Shows a dialog with a title, a message and two buttons; onNegative and onCancel may be null.
     */
    public AlertDialog showConfirmDialog(AppBaseActivity activity, boolean cancelable, String title, String message,
                                         String positive, String negative,
                                         DialogInterface.OnClickListener onPositive,
                                         DialogInterface.OnClickListener onNegative,
                                         DialogInterface.OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .setCancelable(cancelable)
                .setOnCancelListener(onCancel)
                .create();
        // With a null onNegative the negative button still appears and simply closes the dialog.
        dialog.show();
        return dialog;
    }

    /**
     * Shows a loading dialog that activity.dismissLoading() closes.
     */
    public AlertDialog showLoadingMessage(AppBaseActivity activity, boolean cancelable, String message) {
        AlertDialog dialog = createLoadingDialog(activity, cancelable, message, null);
        // setLoadingDialog first dismisses any loading dialog tracked before, so an activity
        // tracks at most one.
        activity.setLoadingDialog(dialog);
        return dialog;
    }

    public AlertDialog showCustomDialog(AppBaseActivity activity, View content, boolean cancelable,
                                        DialogInterface.OnCancelListener onCancelListener) {
        return createDialog(activity, content, cancelable, onCancelListener);
    }

    /**
     * Spinner only, with no cancel listener and no registration with the activity.
     */
    public AlertDialog createLoadingDialog(AppBaseActivity activity, boolean cancelable) {
        return createLoadingDialog(activity, cancelable, null, null);
    }

    /**
     * Not registered with the activity, so dismissLoading won't close it; the caller must dismiss
     * it.
     */
    public AlertDialog showLoadingDialog(AppBaseActivity activity, boolean cancelable, String message,
                                         DialogInterface.OnCancelListener onCancelListener) {
        return createLoadingDialog(activity, cancelable, message, onCancelListener);
    }

    public AlertDialog showProgressDialog(AppBaseActivity activity, boolean cancelable, String message,
                                          DialogInterface.OnCancelListener onCancelListener) {
        return createLoadingDialog(activity, cancelable, message, onCancelListener);
    }

    public AlertDialog create(AppBaseActivity activity, boolean cancelable, String message,
                              DialogInterface.OnCancelListener onCancelListener) {
        return createLoadingDialog(activity, cancelable, message, onCancelListener);
    }

    /**
     * Registered with the activity like showLoadingMessage, with a spinner and no text.
     */
    public AlertDialog showLoading(AppBaseActivity activity, boolean cancelable) {
        return showLoadingMessage(activity, cancelable, null);
    }

    public AlertDialog showLoading(AppBaseActivity activity, boolean cancelable, String message) {
        return showLoadingMessage(activity, cancelable, message);
    }

    public AlertDialog showConfirm(AppBaseActivity activity, boolean cancelable, String title, String message,
                                   String positive, String negative,
                                   DialogInterface.OnClickListener onPositive,
                                   DialogInterface.OnClickListener onNegative,
                                   DialogInterface.OnCancelListener onCancel) {
        return showConfirmDialog(activity, cancelable, title, message, positive, negative, onPositive, onNegative, onCancel);
    }
}
