package com.alnevex.nutil.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import okhttp3.Call;

/**
 * Base activity: a context field, toasts, and the loading dialog that DialogFactory.showLoading
 * opens for it.
 */
public class AppBaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * A running request to cancel when the activity goes away.
     */
    protected Call cancelable;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessageRes(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Remembers the loading dialog shown for this activity, closing the one shown before.
     */
    public void setLoadingDialog(Dialog dialog) {
        dismissLoading();
        loadingDialog = dialog;
    }

    /**
     * Closes the loading dialog opened by DialogFactory.showLoading/showLoadingMessage.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
