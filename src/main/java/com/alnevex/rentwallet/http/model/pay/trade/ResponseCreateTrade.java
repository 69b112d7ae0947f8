/*
 * Holds the reply to a create-trade request: plain string fields filled from the response, with
 * getPayResult turning the pay_result JSON text into a PayTradeInfo.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.alnevex.rentwallet.http.model.BaseResponseModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;
import com.google.gson.Gson;

/**
 * 创建交易支付反馈对象
 */

public class ResponseCreateTrade extends BaseResponseModel {
    public String inner_payment_no = "";
    public String trade_status = "";
    public String pay_status = "";
    public String pay_result = "";

    private transient PayTradeInfo mResult = null;

    /**
     * Returns null when pay_result is empty; otherwise Gson parses its JSON text into a new
     * PayTradeInfo.
     */
    public PayTradeInfo getPayResult() {
        if ("".equals(pay_result)) {
            return null;
        } else {
            if (mResult == null) {
                Gson gson = new Gson();
                return gson.fromJson(pay_result, PayTradeInfo.class);
            }
            return mResult;
        }
    }
}
