package com.alnevex.rentwallet.pay;

import android.app.Activity;
import android.content.Context;

import com.alnevex.rentwallet.pay.callback.PayCallback;
import com.alnevex.rentwallet.pay.wxpay.ServerResponsePayReq;
import com.google.gson.Gson;
import com.tencent.a.a.g.d_2;

public class PayManager {

    private static PayManager instance = null;
    private PayCallback callback = null;
    private int errorCode = -1;
    private com.tencent.a.a.g.a_2 wxApi;
    private Context context = null;

    private String appid = "";
    private String wxKey = "";

    private Gson gson = new Gson();
    private boolean enabled = true;

    /**
     * Lazy and unsynchronized, so only one instance results when the first call comes from a
     * single thread.
     */
    public static PayManager getInstance(){
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * Each notify method calls the callback at most once and then clears it, so a later result
     * does nothing until setCallback is called again.
     */
    public void notifySuccess(){
        if (this.callback != null){
            this.callback.onSuccess();
        }
        this.callback = null;
    }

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
     * Failure codes are 1 for an empty app id, 2 when rB() returns false, and 3 when the request
     * can't be parsed or a() returns false.
     */
    public void pay(String payInfo, Activity context) {
        try {
            if ("".equals(PayManager.getInstance().getAppId())) {
                PayManager.getInstance().notifyFailure("没有APPID", 1);
                return;
            }
            // The API is built once and reused; the app id is applied only here, so later setAppId
            // calls do not reach it.
            if (wxApi == null) {
                wxApi = d_2.v(context, null);
                wxApi.bJ(PayManager.getInstance().getAppId());
            }
            if (!wxApi.rB()) {
                PayManager.getInstance().notifyFailure("没有安装微信", 2);
            } else {
                try {
                    ServerResponsePayReq req = gson.fromJson(payInfo, ServerResponsePayReq.class);
                    com.tencent.a.a.f.a_2 request = new com.tencent.a.a.f.a_2();
                    request.awS = req.appid;
                    request.awY = req.extdata;
                    request.awV = req.noncestr;
                    request.awX = req.packagevalue;
                    request.awT = req.partnerid;
                    request.awU = req.prepayid;
                    request.sign = req.sign;
                    request.axa = req.signtype;
                    request.awW = req.timestamp;
                    if (!wxApi.a(request)) {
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
