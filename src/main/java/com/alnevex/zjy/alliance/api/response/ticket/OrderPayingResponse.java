/*
 * Holds the WeChat payment parameters returned for an order, with every value kept as a string,
 * the timestamp included.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

import com.google.gson.annotations.SerializedName;

/** 微信支付参数，字段同ServerResponsePayReq */
public class OrderPayingResponse {
    public String appid;
    public String extdata;
    public String noncestr;

    /**
     * The JSON key is package, a Java keyword, so Gson maps it to this field through the
     * annotation.
     */
    @SerializedName("package")
    public String packagevalue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String signtype;
    public String timestamp;
}
