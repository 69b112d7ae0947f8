package com.alnevex.rentwallet.pay.wxpay;

import com.alnevex.rentwallet.pay.PayManager;
import com.tencent.a.a.c.a_2;
import com.tencent.a.a.g.b_2;

public class WXPayEventHandler implements b_2 {
    @Override
    public void onReq(a_2 baseReq) {

    }

    @Override
    public void onResp(com.tencent.a.a.c.b_2 baseResp) {
        // Both -2 and 2 count as cancel; -1 sends a fixed message and 1 sends the response's awA
        // text. Other values notify nothing and keep the callback.
        switch (baseResp.awz) {
            case -2:
                // 用户取消
                PayManager.getInstance().notifyCancel();

                break;
            case -1:
                PayManager.getInstance().notifyFailure("错误", baseResp.awz);
                break;
            case 0:
                PayManager.getInstance().notifySuccess();
                break;
            case 1:
                PayManager.getInstance().notifyFailure(baseResp.awA, baseResp.awz);
                break;
            case 2:
                PayManager.getInstance().notifyCancel();
                break;
            default:
                break;
        }
    }
}
