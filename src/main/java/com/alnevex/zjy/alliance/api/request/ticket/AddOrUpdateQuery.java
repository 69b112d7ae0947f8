/*
 * Request for adding or updating a chartered-boat order, carrying contact details, route, time
 * window, date and the chosen purpose, scale and boat type.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 添加或修改包船订单 入参 */
public class AddOrUpdateQuery extends BaseQuery {
    public long id;

    public String userId;

    public String userName;

    public String phone;

    public int source;

    public String startTime;

    public String endTime;

    public String startWharf;

    public String endWharf;

    public String date;

    public String remark;

    /**
     * Purpose and scale are int IDs, while boat type is a String.
     */
    public int purposeId;

    public int scaleId;

    public String boatType;
}
