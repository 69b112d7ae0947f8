/*
 * Order payment request carrying the order ID and an int payment type.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 订单支付 入参 */
public class OrderPayingQuery extends BaseQuery {
    public String orderId;

    public int payType;
}
