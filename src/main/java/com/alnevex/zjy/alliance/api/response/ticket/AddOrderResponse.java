package com.alnevex.zjy.alliance.api.response.ticket;

/** 下单结果 */
public class AddOrderResponse {

    /** 订单号 */
    public String orderno;
}
