package com.alnevex.nutil.http;

import java.lang.reflect.Type;

/**
 * Result of one BaseHttpClient request. The payload is converted to the Class or Type given here.
 */
public abstract class HttpCallback<T> {
    private final Type type;

    public HttpCallback(Class<T> tClass) {
        this.type = tClass;
    }

    public HttpCallback(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * The server answered with a success code. result is the converted payload (null when absent),
     * data is the whole response wrapper.
     */
    public abstract void onSuccess(T result, Object data);

    /**
     * The server answered with another code; data is the response wrapper.
     */
    public abstract void onFailure(int code, String msg, Object data);

    /**
     * The request failed (no connection, HTTP error, unreadable body). code is the HTTP status or
     * -1 without a response.
     *
     * @return true when the exception was handled
     */
    public abstract boolean onException(int code, Exception e);
}
