/*
 * A query that holds only a date string as its filter.
 */
package com.alnevex.zjy.alliance.api.request;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

public class WharfListQuery extends BaseQuery {
    public String classDate;
}
