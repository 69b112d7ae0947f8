package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 删除购物车 入参 */
public class ShoppingCarDeleteQuery extends BaseQuery {
    /** 客商ID */
    public String cusId;

    /** 删除ID,多个用逗号分割 */
    public String ids;
}
