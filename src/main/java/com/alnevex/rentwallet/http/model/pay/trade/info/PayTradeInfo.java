package com.alnevex.rentwallet.http.model.pay.trade.info;

/**
 * The pay result carried as JSON text in ResponseCreateTrade.pay_result.
 */
public class PayTradeInfo {
}
