/*
 * Gives each subclass its own private SharedPreferences file, opened by name through the
 * application instance when the subclass is constructed.
 */
package com.alnevex.zjy.alliance.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevex.zjy.alliance.Application;

/**
 * 本地SharePrefrence基类
 */

public abstract class BasePreference {

    protected SharedPreferences prefs;

    protected BasePreference(String preferenceName) {
        prefs = Application.getInstance().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }
}
