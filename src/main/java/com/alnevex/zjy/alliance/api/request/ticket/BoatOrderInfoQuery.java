/*
 * Request for one chartered-boat order's details, looked up by order number.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取包船订单详情 入参 */
public class BoatOrderInfoQuery extends BaseQuery {
    public String orderNo;
}
