/*
 * Reports network state from the active NetworkInfo of the system ConnectivityManager, either as a
 * type code or as a connected flag.
 */
package com.alnevex.zjy.alliance.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alnevex.zjy.alliance.Application;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * @return 0 无网络，1 WiFi，2 移动网络等其它网络
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected network other than WiFi, such as mobile, maps to 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * @param context 可为null（此时用Application）
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context falls back to the Application instance.
        NetworkInfo info = getActiveNetworkInfo(context != null ? context : Application.getInstance());
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null manager yields null, which both callers treat as not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
