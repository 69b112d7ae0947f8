package com.alnevex.nutil.comm;

import com.google.gson.Gson;

/**
 * Shared Gson for turning objects into JSON text.
 */
public enum JsonHelper {
    INSTANCE;

    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
