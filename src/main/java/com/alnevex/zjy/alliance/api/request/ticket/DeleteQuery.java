/*
 * Request to delete a chartered boat, identified by its long ID.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 删除包船 入参 */
public class DeleteQuery extends BaseQuery {

    public long id;
}
