/*
 * Login fields; cusSource and cusType are boxed Integers, so either may stay null, unlike the ints
 * in RegiserQuery.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 登录
 */
public class LoginQuery extends BaseQuery {
    public String mobile;
    public String pwd;
    public Integer cusSource;//用户来源（1:普通游客（微信关注之前）,2:微信普通游客）
    public String authCode;
    public Integer cusType;
}
