package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 购物车数量查询 查询入参
 */
public class ShoppingCarNumQuery extends BaseQuery {
    /** 客提ID */
    public String cusId;
}
