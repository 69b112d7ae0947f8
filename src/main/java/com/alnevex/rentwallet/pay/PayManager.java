/*
 * Runs a WeChat payment and routes its outcome to one registered PayCallback. A caller sets the
 * callback, then calls pay with the server's payment parameters as JSON. pay reports setup errors
 * at once through notifyFailure, while the final result arrives later when WXPayEventHandler calls
 * the notify methods on the same singleton. Each notify method clears the callback, so one
 * setCallback gets at most one outcome.
 */
package com.alnevex.rentwallet.pay;

import android.app.Activity;
import android.content.Context;

import com.alnevex.rentwallet.pay.callback.PayCallback;
import com.alnevex.rentwallet.pay.wxpay.ServerResponsePayReq;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayManager {

    private static PayManager instance = null;
    /**
     * Cleared by every notify method, so it must be set again before each payment.
     */
    private PayCallback callback = null;
    private int errorCode = -1;
    /**
     * Built on the first pay call and reused afterwards, so it keeps the first Activity and the
     * app id registered at that time.
     */
    private IWXAPI wxApi;
    private Context context = null;

    private String appid = "";
    private String wxKey = "";

    private Gson gson = new Gson();
    private boolean enabled = true;

    public static PayManager getInstance(){
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void notifySuccess(){
        if (this.callback != null){
            this.callback.onSuccess();
        }
        this.callback = null;
    }

    /**
     * Passes errorCode before message, the order PayCallback.onFailure takes.
     */
    public void notifyFailure(String message, int errorCode){
        if (this.callback != null){
            this.callback.onFailure(errorCode, message);
        }
        this.callback = null;
    }

    public void notifyCancel(){
        if (this.callback != null){
            this.callback.onCancel();
        }
        this.callback = null;
    }

    public String getAppId(){
        return this.appid;
    }

    public void setAppId(String appId) {
       this.appid = appId;
    }

    public String getWxKey() {
        return this.wxKey;
    }

    /**
     * Failure codes: 1 when no app id is set, 2 when WeChat is not installed, 3 when payInfo
     * cannot be parsed or sendReq returns false.
     */
    public void pay(String payInfo, Activity context) {
        try {
            if ("".equals(PayManager.getInstance().getAppId())) {
                PayManager.getInstance().notifyFailure("没有APPID", 1);
                return;
            }
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(context, null);
                wxApi.registerApp(PayManager.getInstance().getAppId());
            }
            if (!wxApi.isWXAppInstalled()) {
                PayManager.getInstance().notifyFailure("没有安装微信", 2);
            } else {
                try {
                    // Field names in payInfo must match ServerResponsePayReq, with the package key
                    // mapped to packageValue.
                    ServerResponsePayReq req = gson.fromJson(payInfo, ServerResponsePayReq.class);
                    PayReq request = new PayReq();
                    request.appId = req.appid;
                    request.extData = req.extdata;
                    request.nonceStr = req.noncestr;
                    request.packageValue = req.packagevalue;
                    request.partnerId = req.partnerid;
                    request.prepayId = req.prepayid;
                    request.sign = req.sign;
                    request.signType = req.signtype;
                    request.timeStamp = req.timestamp;
                    if (!wxApi.sendReq(request)) {
                        PayManager.getInstance().notifyFailure("网络异常", 3);
                    }
                } catch (Exception ex) {
                    PayManager.getInstance().notifyFailure("网络异常", 3);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
