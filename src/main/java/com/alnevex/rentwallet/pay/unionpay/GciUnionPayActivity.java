/*
 * Launches the UnionPay payment screen for a transaction number passed in the starting intent. It
 * then turns the result string it gets back into a PayManager success, failure or cancel call and
 * closes itself.
 */
package com.alnevex.rentwallet.pay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.rentwallet.pay.PayManager;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class GciUnionPayActivity extends Activity {

    private static String TN_KEY = "mTN";

    private static String SUCCESS_RESULT = "success";
    private static String FAIL_RESULT = "fail";
    private static String CANCEL_RESULT = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Post marker saved in onSaveInstanceState stops a recreated activity from starting
        // the payment a second time.
        if (savedInstanceState == null || savedInstanceState.getString("Post") == null) {
            String tn = getIntent().getStringExtra(TN_KEY);

            if (tn != null) {
                if (PayManager.getInstance().isEnabled()) {
                }
                UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, "00");
            } else {
                // Without a transaction number, nothing is started and no callback is notified.
                this.finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Post", "T");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.finish();
        if (data != null) {
            Bundle bundle = data.getExtras();
            String pResult = bundle.getString("pay_result");

            // Matching ignores case. fail is reported with code 0 and the result text as the
            // message, while any other text notifies nothing and keeps the callback.
            if (pResult.equalsIgnoreCase(SUCCESS_RESULT))
                PayManager.getInstance().notifySuccess();
            else if (pResult.equalsIgnoreCase(FAIL_RESULT))
                PayManager.getInstance().notifyFailure(pResult, 0);
            else if (pResult.equalsIgnoreCase(CANCEL_RESULT))
                PayManager.getInstance().notifyCancel();
        }
    }

}
