package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取航线分级 入参 */
public class FindBoatTypeQuery extends BaseQuery {

}
