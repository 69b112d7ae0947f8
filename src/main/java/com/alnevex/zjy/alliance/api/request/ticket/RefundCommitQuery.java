/*
 * Request to submit a ticket refund for an order, with a reason and a contact phone number.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 提交退票 入参 */
public class RefundCommitQuery extends BaseQuery {

    public String drCompCode;

    public String orderNo;

    public String ticketIDs;

    public String reason;

    public String tel;
}
