package com.alnevex.nutil.PermissionDispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests for an Activity, a support Fragment or an
 * android.app.Fragment.
 */
public class PermissionDispatcher {

    /**
     * True when every permission is granted (always before Android 6.0). A null context can't be
     * asked, so it counts as not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions; the answer reaches the caller's
     * onRequestPermissionsResult with requestCode. The rationale text is not shown (the tree
     * passes null).
     */
    public static void requestPermissions(Object caller, String rationale, int requestCode, String... permissions) {
        if (caller instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) caller, permissions, requestCode);
        } else if (caller instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) caller).requestPermissions(permissions, requestCode);
        } else if (caller instanceof android.app.Fragment && Build.VERSION.SDK_INT >= 23) {
            ((android.app.Fragment) caller).requestPermissions(permissions, requestCode);
        }
    }
}
