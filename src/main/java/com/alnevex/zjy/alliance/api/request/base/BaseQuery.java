package com.alnevex.zjy.alliance.api.request.base;

import android.os.Parcel;

/**
 * Charter subquery call API base data structures
 */
public abstract class BaseQuery {

    protected BaseQuery() {
        // do nothing
    }

    public BaseQuery(Parcel in) {
    }
}
