/*
 * Carries only the customer id for the default address lookup.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

public class QueryShopCusDefaultAddressQuery extends BaseQuery {
    public String cusId;
}
