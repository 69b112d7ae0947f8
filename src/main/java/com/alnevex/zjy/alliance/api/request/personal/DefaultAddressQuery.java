/*
 * The customer id plus the address id as a primitive long, which is 0 when unset.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 设置默认地址
 */
public class DefaultAddressQuery extends BaseQuery {
    public String cusId;//顾客ID

    public long id;
}
