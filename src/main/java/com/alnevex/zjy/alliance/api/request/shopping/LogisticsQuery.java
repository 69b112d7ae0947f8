package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 物流 查询入参
 */
public class LogisticsQuery extends BaseQuery {
    /** 订单ID*/
    public String orderId;
}
