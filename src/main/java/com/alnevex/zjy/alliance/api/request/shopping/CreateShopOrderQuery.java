package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 下订单接口入参
 */
public class CreateShopOrderQuery extends BaseQuery {
    /** 购物车ID */
    public String cartIds;
    /** 配送类型 */
    public int logisticsType;
    /** 联系人私信 */
    public String contactId;
    /** 客商ID */
    public String cusId;
    /** 枚举类型：1安卓，2ios 3微信 */
    public int source;
}
