/*
 * Stand-in for ImmersionBar's FlymeOSStatusBarFontUtils (com.gyf.barlibrary), which no package
 * registry serves. Only the colour test the app calls.
 */
package com.gyf.barlibrary;

import android.graphics.Color;

public class FlymeOSStatusBarFontUtils {

    /**
     * True when the colour's perceived brightness (0-255) is below level, i.e. it is dark enough
     * that light status bar text stays readable.
     */
    public static boolean isBlackColor(int color, int level) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness < level;
    }
}
