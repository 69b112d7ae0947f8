/*
 * Builds the create-trade request; the trade list is sent as one JSON string, so callers fill it
 * through setTradeList.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.TradeInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * 创建交易请求对象
 */

public class SendCreateTrade extends BaseSendModel {
    public String token = "anonymous";
    public String request_no = "";
    public String buyer_mobile = "";
    public String trade_list = "";

    /**
     * Replaces trade_list with the JSON array Gson makes from the given list.
     */
    public void setTradeList(List<TradeInfo> pList) {
        Gson gson = new Gson();
        trade_list = gson.toJson(pList);
    }


}
