/*
 * Stores the search history as one JSON string under a single key in the shared "AppPreference"
 * file, converting to and from a list of HistoryItem with the application's Gson. Reads go through
 * getSearchHistory, and writes go through an editor from edit(), whose changes stay staged until
 * apply() or clear() runs.
 */
package com.alnevex.zjy.alliance.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alnevex.nutil.AppLog;
import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.view.main.HistoryItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreference for search history.
 */
public class SearchHistoryPreference extends BasePreference {

    /**
     * Created eagerly when the class loads, so every caller shares one instance and one
     * preferences object.
     */
    private static SearchHistoryPreference instance = new SearchHistoryPreference();

    private SearchHistoryPreference() {
        super("AppPreference");
    }

    public static SearchHistoryPreference getInstance() {
        return instance;
    }

    private final String historyKey = "pref_key_search_history";

    public List<HistoryItem> getSearchHistory() {
        List<HistoryItem> histories = new ArrayList<>();
        try {
            // A missing key yields an empty string, which skips parsing and returns the empty
            // list; a parse failure is logged and also leaves the empty list.
            String json = prefs.getString(historyKey, "");
            if (!TextUtils.isEmpty(json)) {
                Type listType = new TypeToken<List<HistoryItem>>() {
                }.getType();
                histories = Application.getInstance().getGson().fromJson(json, listType);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return histories;
    }

    public SearchHistoryEditor edit() {
        return new SearchHistoryEditor(prefs.edit());
    }

    public class SearchHistoryEditor {

        private final SharedPreferences.Editor editor;

        SearchHistoryEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public void apply() {
            editor.apply();
        }

        /**
         * Only stages the JSON, so nothing is persisted until apply() is called; a serialization
         * failure is logged and leaves the editor unchanged.
         */
        public SearchHistoryEditor putSearchHistory(List<HistoryItem> histories) {
            try {
                String json = Application.getInstance().getGson().toJson(histories);
                editor.putString(historyKey, json);
            } catch (Exception e) {
                AppLog.logException(e);
            }
            return this;
        }

        /**
         * Removes the key and persists at once, so no separate apply() call is needed.
         */
        public void clear() {
            editor.remove(historyKey);
            apply();
        }
    }
}
