/*
 * Builds the pay-trade request with token defaulting to anonymous; the payment method travels as a
 * JSON string built by setPayMethod.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayMethodInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付交易请求对象
 */

public class SendPayTrade extends BaseSendModel {
    public String token = "anonymous";
    public String outer_trade_no_list = "";
    public String pay_method = "";
    public String pay_channel_extension = "";

    /**
     * Wraps one PayMethodInfo in a list, so pay_method is a JSON array with exactly one element,
     * unlike the deposit request, which sends a bare object.
     */
    public void setPayMethod(ChannelInfo pInfo, double pAmount) {
        List<PayMethodInfo> infoList = new ArrayList<>();
        infoList.add(new PayMethodInfo(pInfo, pAmount));
        Gson gson = new Gson();
        pay_method = gson.toJson(infoList);
    }


}
