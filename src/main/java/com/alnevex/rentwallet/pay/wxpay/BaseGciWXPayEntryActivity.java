/*
 * Receives the intent WeChat sends back after a payment and hands it, with the app id from
 * PayManager, to WXPayEventHandler. That handler converts the response code into PayManager
 * notifications, and the activity finishes at once without showing anything.
 */
package com.alnevex.rentwallet.pay.wxpay;

import android.app.Activity;
import android.os.Bundle;

import com.alnevex.rentwallet.pay.PayManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseGciWXPayEntryActivity extends Activity {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, PayManager.getInstance().getAppId());
        api.handleIntent(getIntent(),new WXPayEventHandler());
        this.finish();
    }

}
