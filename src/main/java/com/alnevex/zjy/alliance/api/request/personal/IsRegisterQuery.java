/*
 * Carries only the mobile number whose registration is checked.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 是否已注册
 */
public class IsRegisterQuery extends BaseQuery {

    public String mobile;

}
