/*
 * Request for a boat ticket's details, identified by its order number.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取船票详情 入参 */
public class BoatTicketQuery extends BaseQuery {
    public String orderNo;
}
