/*
 * Passenger fields: the name, the credential type and number, and the owning user id.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 添加乘客
 */
public class AddPassengerQuery extends BaseQuery {


    /**
     * Boxed Long, so it may stay null when unset.
     */
    public Long id;
    public String name;//乘客登录名
    public int credentialsType;//证件类型
    public String credentialsNo;//证件号码

    public String userId;

}
