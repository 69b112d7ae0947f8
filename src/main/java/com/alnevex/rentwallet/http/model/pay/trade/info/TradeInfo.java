package com.alnevex.rentwallet.http.model.pay.trade.info;

/**
 * One trade of a SendCreateTrade trade list.
 */
public class TradeInfo {
}
