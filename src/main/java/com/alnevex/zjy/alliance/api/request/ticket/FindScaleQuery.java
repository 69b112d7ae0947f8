package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取包船规模 入参 */
public class FindScaleQuery extends BaseQuery {

}
