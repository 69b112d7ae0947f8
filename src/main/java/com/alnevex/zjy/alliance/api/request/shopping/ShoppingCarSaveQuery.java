/*
 * Request parameters for changing the quantity of a customer's cart item.
 */
package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 购物车修改数量 查询入参
 */
public class ShoppingCarSaveQuery extends BaseQuery {
    /**
     * 客商ID
     */
    public String cusId;

    public String id;

    public String priceId;

    /**
     * Quantity is held as a String, as in the add-to-cart query.
     */
    public String num;
}
