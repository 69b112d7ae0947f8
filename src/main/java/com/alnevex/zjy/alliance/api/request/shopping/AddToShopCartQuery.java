package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 加入购物车 查询入参
 */
public class AddToShopCartQuery extends BaseQuery {
    /**
     * 客商ID
     */
    public String cusId;

    /**
     * 产品ID
     */
    public String id;

    /**
     * 产品价格ID
     */
    public String priceId;

    /**
     * 产品个数
     */
    public String num;
}
