package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 校验转入编码(单边列表转接入参)
 */
public class CheckCodeQuery extends BaseQuery {
    /**
     * 客户转入编码
     */
    public String zybCode;
}
