/*
 * Holds an order code and an order identifier as strings.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

/**
 * 根据订单ID查询
 */
public class CreateShopOrderResponse {
    public String orderCode;        //订单号
    public String orderId;          //订单Id
}
