package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 产品详情查询
 */
public class ProductDetailsQuery extends BaseQuery {
    /** 价格id */
    public String priceId;
}
