/*
 * Profile update fields: a string id, the customer name and a photo value.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

public class UpPersonalDatasQuery extends BaseQuery {
    public String id;
    public String cusName;
    public String photo;
}
