/*
 * Registration fields; cusSource and cusType are primitive ints, so they default to 0 when unset.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

public class RegiserQuery extends BaseQuery {
    public String mobile;
    public String pwd;
    public String authCode;
    public int cusSource;
    public int cusType;//用户类型（0:本人  1:代订）
}
