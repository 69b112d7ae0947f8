package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 删除订单 查询入参
 */
public class CancelOrderQuery extends BaseQuery {
    /** 订单ID */
    public String orderId;
}
