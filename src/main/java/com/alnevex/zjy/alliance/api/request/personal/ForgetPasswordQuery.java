/*
 * A mobile number, a password and an auth code, sent together for the reset.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 忘记密码
 */
public class ForgetPasswordQuery extends BaseQuery {
    public String mobile;
    public String pwd;
    public String authCode;
}
