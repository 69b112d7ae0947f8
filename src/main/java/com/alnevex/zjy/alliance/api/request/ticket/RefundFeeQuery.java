/*
 * Request for the refund fee, taking the same three identifiers as the refund submission, without
 * reason or phone.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取退票费 入参 */
public class RefundFeeQuery extends BaseQuery {

    public String drCompCode;

    public String orderNo;

    public String ticketIDs;
}
