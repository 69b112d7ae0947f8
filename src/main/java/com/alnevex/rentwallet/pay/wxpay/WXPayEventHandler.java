package com.alnevex.rentwallet.pay.wxpay;

import com.alnevex.rentwallet.pay.PayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEventHandler implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Both -2 and 2 count as cancel; -1 sends a fixed message and 1 sends the response's errStr
        // text. Other negative values send a fixed message; other values notify nothing and keep the callback.
        switch (baseResp.errCode) {
            case -2:
                // 用户取消
                PayManager.getInstance().notifyCancel();

                break;
            case -1:
                PayManager.getInstance().notifyFailure("错误", baseResp.errCode);
                break;
            case 0:
                PayManager.getInstance().notifySuccess();
                break;
            case 1:
                PayManager.getInstance().notifyFailure(baseResp.errStr, baseResp.errCode);
                break;
            case 2:
                PayManager.getInstance().notifyCancel();
                break;
            default:
                if (baseResp.errCode < 0) {
                    PayManager.getInstance().notifyFailure("错误", baseResp.errCode);
                }
                break;
        }
    }
}
