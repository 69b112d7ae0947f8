/*
 * Contract for one API call: start, then a parsed result or an error, then finish, plus a hook for
 * when the network is off.
 */
package com.alnevex.zjy.alliance.api;

public interface ApiCallback<T> {

    void onStart();

    void onSuccess(T data);

    void onError(Exception e);

    void onFinish();

    boolean onNetworkOff();

}
