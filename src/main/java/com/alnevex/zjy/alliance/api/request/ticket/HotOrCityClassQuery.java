package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 查询热门航线/城市航线 入参
 */
public class HotOrCityClassQuery extends BaseQuery {
    /**
     * 城市名称
     */
    public String cityName;

    /**
     * 例:2017-05-04
     */
    public String classDate;

    /**
     * 例:普通,快速,公务 ...
     */
    public String boatTypeName;

    /**
     * 按时间排序：1.升序2.降序
     */
    public int timeSort;

    /**
     * 按价格排序：1.升序2.降序
     */
    public int priceSort;
}
