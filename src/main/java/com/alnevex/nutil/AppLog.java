/*
 * Static wrapper over android.util.Log in which every call first checks the public enabled flag.
 * The one-argument calls and logError use a shared tag that setTag can replace.
 */
package com.alnevex.nutil;

import android.util.Log;

/**
 * Static logging helper. Every method does nothing while {@link #enabled} is false.
 */
public class AppLog {
    public static boolean enabled = true;

    /**
     * Default tag until setTag is called.
     */
    private static String tag = "AppLog";

    public static void setTag(String tag) {
        AppLog.tag = tag;
    }

    public static void d(String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logError(Throwable error) {
        if (enabled) {
            // A null getMessage() is logged as "null"; error itself must not be null.
            Log.e(tag, String.valueOf(error.getMessage()), error);
        }
    }

    public static void logException(Exception e) {
        logError(e);
    }
}
