package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 根据产品ID查询产品规格相关查询
 */
public class ProductSpecQuery extends BaseQuery {
    /**产品ID */
    public String productId;
}
