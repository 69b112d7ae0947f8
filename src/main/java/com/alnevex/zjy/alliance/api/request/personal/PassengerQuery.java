/*
 * Holds only the user id whose passengers are listed.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 乘客列表
 */
public class PassengerQuery extends BaseQuery {
    public String userId;
}
