/*
 * Carries only the customer id as its filter.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 用户地址列表
 */
public class AddressListQuery extends BaseQuery {
    public String cusId;
}
