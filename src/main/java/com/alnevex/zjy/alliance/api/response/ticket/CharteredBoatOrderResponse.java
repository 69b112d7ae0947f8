/*
 * A chartered boat request whose status, route, boat type and purpose and scale ids are
 * Serializable, so it can be passed whole in an Intent or Bundle.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

import java.io.Serializable;

/** 包船订单 */
public class CharteredBoatOrderResponse implements Serializable {

    public long id;

    /** 1 处理中，大于1 已处理 */
    public int status;

    public String remark;

    /** 以下时间均为ms */
    public long updateTime;

    public long date;

    public long startTime;

    public long endTime;

    public String boatType;

    public String startWharf;

    public String endWharf;

    public int purposeId;

    public int scaleId;
}
