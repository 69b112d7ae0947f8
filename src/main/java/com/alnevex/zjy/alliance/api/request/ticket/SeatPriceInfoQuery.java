/*
 * Request for seat price details, keyed by zybCode, classId, classWharfId, boatClassType and
 * boatTypeName.
 */
package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取座位价格详情 入参 */
public class SeatPriceInfoQuery extends BaseQuery {

    public String zybCode;

    public int classId;

    public int classWharfId;

    public int boatClassType;

    public String boatTypeName;
}
