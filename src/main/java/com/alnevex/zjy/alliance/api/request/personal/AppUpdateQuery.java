/*
 * Sends only an integer device type and no other fields.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * app_update
 */
public class AppUpdateQuery extends BaseQuery {

    public int deviceType;

}
