/*
 * Public fields that hold the filters and sort choices for a boat class list query.
 */
package com.alnevex.zjy.alliance.api.request;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

public class BoatclassListQuery extends BaseQuery {

    public int classType;
    public String classDate;
    public String zybCode;
    public String wharfName;
    public int wharfType;
    public int timeSort;
    public int priceSort;
}
