/*
 * Holds only a primitive long id, which is 0 if never set.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 删除乘客
 */
public class DelPassengerQuery extends BaseQuery {
    public long id;
}
