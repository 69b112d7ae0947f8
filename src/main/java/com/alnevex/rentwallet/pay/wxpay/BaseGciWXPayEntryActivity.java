package com.alnevex.rentwallet.pay.wxpay;

import android.app.Activity;
import android.os.Bundle;

import com.alnevex.rentwallet.pay.PayManager;
import com.tencent.a.a.g.a_2;
import com.tencent.a.a.g.d_2;

public class BaseGciWXPayEntryActivity extends Activity {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private a_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the app id set beforehand; the outcome reaches PayManager through
        // WXPayEventHandler, and this activity then closes.
        api = d_2.v(this, PayManager.getInstance().getAppId());
        api.a(getIntent(),new WXPayEventHandler());
        this.finish();
    }

}
