/*
 * Keeps the logged-in user's id and a JSON copy of their profile data in the "UserPreference"
 * file. The id is cached in memory after the first read. The editor updates that cache as soon as
 * setUserId is called, even before apply() persists it. Login state is simply whether that id is
 * non-empty.
 */
package com.alnevex.zjy.alliance.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.api.response.personal.UserDatasResponse;

public class UserPreference extends BasePreference {

    private static UserPreference instance = new UserPreference();

    private UserPreference() {
        super("UserPreference");
    }

    public static UserPreference getInstance() {
        return instance;
    }

    /**
     * Null means not loaded yet; an empty string means loaded but no user stored.
     */
    private String userId = null;

    public String getUserId() {
        if (userId == null) {
            userId = prefs.getString("UserId", "");
        }
        return userId;
    }

    public UserDatasResponse getUserDatas() {
        String userDatas = prefs.getString("UserDatas", "");
        return Application.getInstance().getGson().fromJson(userDatas, UserDatasResponse.class);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    public UserPreferenceEditor edit() {
        return new UserPreferenceEditor(prefs.edit());
    }

    public class UserPreferenceEditor {

        private final SharedPreferences.Editor editor;

        UserPreferenceEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public UserPreferenceEditor setUserId(String userId) {
            UserPreference.this.userId = userId;
            editor.putString("UserId", userId);
            return this;
        }

        public UserPreferenceEditor setUserDatas(UserDatasResponse datas) {
            String userDatas = Application.getInstance().getGson().toJson(datas);
            editor.putString("UserDatas", userDatas);
            return this;
        }

        public void apply() {
            editor.apply();
        }

        /**
         * Writes Gson's form of null as the profile data and an empty id, then persists. Because
         * setUserId also resets the cached id, isLoggedIn returns false straight away.
         */
        public void clear() {
            setUserDatas(null);
            setUserId("");
            apply();
        }
    }
}
