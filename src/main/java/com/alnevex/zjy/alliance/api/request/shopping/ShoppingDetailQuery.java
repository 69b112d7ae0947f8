package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 订单详请查询 查询入参
 */
public class ShoppingDetailQuery extends BaseQuery {
    /** 订单ID */
    public String orderId;
}
