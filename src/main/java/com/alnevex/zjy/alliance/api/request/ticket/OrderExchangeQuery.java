package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 免支付订单转接 入参 */
public class OrderExchangeQuery extends BaseQuery {
    /** 客户转入编码 */
    public String zybCode;
    /** 订单号 */
    public String orderNo;
}
