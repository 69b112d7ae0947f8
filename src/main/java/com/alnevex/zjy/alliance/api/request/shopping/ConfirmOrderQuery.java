package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 确认收货 查询入参
 */
public class ConfirmOrderQuery extends BaseQuery {
    /** 订单ID */
    public String orderId;
}
