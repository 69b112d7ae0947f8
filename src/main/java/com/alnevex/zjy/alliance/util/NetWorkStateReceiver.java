/*
 * On each broadcast it receives, looks up the current network type through NetworkUtil and passes
 * it to the single registered listener. With no listener set, broadcasts are ignored.
 */
package com.alnevex.zjy.alliance.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络状态监听广播接收器
 */

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            //网络发生变化
            int networkType = NetworkUtil.getNetworkType(context);
            listener.onNetworkChanged(networkType);
        }
    }

    private NetworkChangeListener listener;

    public void setListener(NetworkChangeListener networkChangeListener) {
        listener = networkChangeListener;
    }

    public interface NetworkChangeListener {

        void onNetworkChanged(int networkType);
    }
}
