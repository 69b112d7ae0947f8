/*
 * Receives one payment outcome; PayManager drops the callback after any call.
 */
package com.alnevex.rentwallet.pay.callback;

public interface PayCallback {
    void onSuccess();
    void onFailure(int errorCode,String message);
    void onCancel();
}
