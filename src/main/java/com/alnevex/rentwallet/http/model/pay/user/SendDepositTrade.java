/*
 * Builds the deposit top-up request; amount is a number, while the payment method is carried as a
 * JSON string.
 */
package com.alnevex.rentwallet.http.model.pay.user;

import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayMethodInfo;
import com.google.gson.Gson;

/**
 * 押金账户充值请请求对象
 */

public class SendDepositTrade extends BaseSendModel {
    public String token = "";
    public double amount = 0;
    public String outer_trade_no = ""; //商户侧订单号
    public String pay_method = "";                   //支付渠道
    public String pay_channel_extension = "";

    /**
     * Serialises a single PayMethodInfo as a bare JSON object, not an array; pAmount goes into
     * that object and is separate from the amount field.
     */
    public void setPayMethod(ChannelInfo pInfo, double pAmount) {
        Gson gson = new Gson();
        PayMethodInfo info = new PayMethodInfo(pInfo, pAmount);
        pay_method = gson.toJson(info);
    }
}
