/*
 * A process-wide singleton that reads the current user's id from UserPreference on each call and
 * holds no user state of its own.
 */
package com.alnevex.zjy.alliance.user;

import com.alnevex.zjy.alliance.preference.UserPreference;

/**
 * 当前用户；数据都在UserPreference中
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    public String getUserId() {
        return UserPreference.getInstance().getUserId();
    }
}
