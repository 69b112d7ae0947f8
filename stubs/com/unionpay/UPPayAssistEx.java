/*
 * Stand-in for the UnionPay payment SDK's UPPayAssistEx (com.unionpay, shipped by UnionPay as a
 * jar, not served by any package registry). Written from the app's one caller
 * (GciUnionPayActivity). Nothing is ever paid: the stand-in pay screen answers "fail" or "cancel".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** Request code of the pay screen; its answer reaches the activity's onActivityResult. */
    private static final int REQUEST_CODE = 10;

    /**
     * Opens payActivity for the transaction number tn. The answer comes back to
     * activity.onActivityResult with the extra "pay_result" (success, fail or cancel).
     *
     * @param spId        service provider id (may be null)
     * @param sysProvider system provider (may be null)
     * @param mode        "00" production, "01" test environment
     * @return 0 when the pay screen was started
     */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        intent.putExtra("spId", spId);
        intent.putExtra("sysProvider", sysProvider);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
