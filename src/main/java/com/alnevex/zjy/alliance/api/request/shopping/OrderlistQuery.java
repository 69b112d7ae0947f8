package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 订单列表查询 查询入参
 */
public class OrderlistQuery extends BaseQuery {
    /** 客提ID */
    public String cusId;
    /** 当前页 */
    public int currentPage ;
    /** 每页条数 */
    public int pageSize ;
    /** -1:待支付,1:待发货,2:待收货,4:待领取*/
    public int orderStatus;
}
