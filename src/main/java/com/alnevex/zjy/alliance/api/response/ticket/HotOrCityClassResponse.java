package com.alnevex.zjy.alliance.api.response.ticket;

import java.io.Serializable;

/** 热门船、城市的班次实体，字段同BoatclassListResponse */
public class HotOrCityClassResponse implements Serializable {


    /** 58 */
    public String drCompID;

    /** 44002572 */
    public String classID;

    /** 流水号 439638 逾期票退 */
    public String drCompCode;

    /** 6500070500 */
    public String classCode;

    /** 44001833 */
    public String lineID;

    /** 21人 */
    public String classStatusName;

    /** 310 */
    public String classStatusID;

    /** 南沙广州 */
    public String lineName;

    /** 3745631 */
    public String wharfID;

    /** 船公司名称 */
    public String drCompName;

    /** 6257,3745631 */
    public String wharfCode;

    /** 39 */
    public String canSeatCount;

    /** 例:第一码头 */
    public String wharfName;

    /** 去程 */
    public String lineTypeName;

    /** 高速双体33.8米 */
    public String boatName;

    /** 例:中山港码头 */
    public String endWharfName;

    /** 290.00 */
    public String maxPrice;

    /** 限票 */
    public String proxyFavRuleName;

    /** 南沙客运港网付 */
    public String printNotes;

    /** 2017-11-23 12:50 */
    public String classTime;

    /**
     * 例:新客易支付
     */
    public String notes;

    /** 高速双体33.8米 */
    public String boatTypeName;

    /** 1SDT */
    public String classTypeName;

    /** 97606 */
    public String origMinPrice;

    /** 航线编码 */
    public String lineCode;

    /** 01:45 */
    public String runTime;

    /** 293.00 */
    public String minPrice;

    /** 291392 */
    public String classWharfID;

    /** 39782 */
    public String endWharfID;

    /** 10039552 */
    public String proxyFavRuleID;

    /** 291.00 */
    public String origMaxPrice;

    /** 2017-11-23 */
    public String classDate;

    /** 3745629 */
    public String endWharfCode;
}
