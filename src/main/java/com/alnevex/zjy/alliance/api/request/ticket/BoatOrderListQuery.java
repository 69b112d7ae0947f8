/*
 * Request for a user's chartered-boat order list, filtered by an int status.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取包船订单列表 入参 */
public class BoatOrderListQuery extends BaseQuery {
    public String userId;

    public int status;
}
