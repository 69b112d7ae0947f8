/*
 * Holds the mobile number and an integer type for the request.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 发送验证码
 */
public class CaptchaQuery extends BaseQuery {
    public String mobile;
    public int type;
}
