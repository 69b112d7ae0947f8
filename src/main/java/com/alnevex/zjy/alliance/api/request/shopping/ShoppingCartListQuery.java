/*
 * Cart list request: a customer ID plus paging values, which are held as Strings.
 */
package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 购物车列表 入参 */
public class ShoppingCartListQuery extends BaseQuery {
    public String cusId;

    public String currentPage;

    public String pageSize;
}
