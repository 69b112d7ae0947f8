/*
 * Gson target for the payment parameters the server returns; PayManager.pay copies each field into
 * the WeChat SDK's PayReq.
 */
package com.alnevex.rentwallet.pay.wxpay;

import com.google.gson.annotations.SerializedName;

public class ServerResponsePayReq {
    public String appid;
    public String extdata;
    public String noncestr;

    @SerializedName("package")
    public String packagevalue; //由于package是java的保留字，转换时需要转回来
    public String partnerid;
    public String prepayid;
    public String sign;
    public String signtype;
    public String timestamp;
}
