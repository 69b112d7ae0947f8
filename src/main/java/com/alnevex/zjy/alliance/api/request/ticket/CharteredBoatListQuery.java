/*
 * Request for the chartered-boat list, carrying only the user ID.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取包船列表 入参 */
public class CharteredBoatListQuery extends BaseQuery {
    public String userId;
}
