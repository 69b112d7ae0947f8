/*
 * One seat area of a voyage: its id, name, floor number, service, seats left and prices, each held
 * as a string.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

import java.io.Serializable;

/** 座位区 */
public class SeatPriceModel implements Serializable {

    public String areaID;

    public String areaName;

    public String floorNo;

    public String serviceName;

    /** 可售座位数，不大于0时不能购买 */
    public String canSeatCount;

    public String price;

    public String origPrice;
}
