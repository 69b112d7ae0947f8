/*
 * Request to fetch one chartered boat by its long ID.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 根据ID获取包船 入参 */
public class FindByIdQuery extends BaseQuery {

    public long id;
}
