/*
 * Checks the network state, using the current foreground activity, before any request is sent.
 */
package com.alnevex.zjy.alliance.api;

import android.app.Activity;
import android.widget.Toast;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.util.ActivityHolder;
import com.alnevex.zjy.alliance.util.NetworkUtil;

public abstract class ApiCallbackBase<T> implements ApiCallback<T> {

    /**
     * Offline, it returns false without calling onStart, and shows a toast only if onNetworkOff
     * returns false; AllianceHttpClient then calls onFinish itself.
     */
    public boolean tryStart(){
        Activity topActivity = ActivityHolder.getInstance().getCurrentActivity();
        boolean isNetworkOn = NetworkUtil.isNetworkConnected(topActivity);
        if (!isNetworkOn) {
            boolean isHandled = onNetworkOff();
            if (!isHandled)
                Toast.makeText(topActivity, R.string.error_network_off, Toast.LENGTH_SHORT).show();
            return false;
        }


        onStart();
        return true;
    }

}
