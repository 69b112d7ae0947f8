package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/** 获取包船用途 入参 */
public class FindPurposeQuery extends BaseQuery {

}
