/*
 * One voyage's seat areas with their prices, plus the seat map picture paths.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

import java.util.List;

/** 班次座位区及价格 */
public class SeatPriceInfoResponse {

    /** 座位图相对地址，逗号分隔 */
    public String imgPath;

    public List<SeatPriceModel> info;
}
