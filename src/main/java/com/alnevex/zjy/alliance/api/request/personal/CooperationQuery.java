/*
 * Holds a company name, a mail address and an integer type.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

public class CooperationQuery extends BaseQuery {
    public String companyName;
    public String mail;
    public int type;
}
