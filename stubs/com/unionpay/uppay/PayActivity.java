/*
 * Stand-in for the UnionPay payment SDK's pay screen com.unionpay.uppay.PayActivity (shipped by
 * UnionPay, not served by any package registry). There is no UnionPay service here, so it never
 * pays: without a transaction number it answers "fail", otherwise "cancel" (the payment did not
 * happen).
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("tn");
        Intent result = new Intent();
        result.putExtra("pay_result", TextUtils.isEmpty(tn) ? "fail" : "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
