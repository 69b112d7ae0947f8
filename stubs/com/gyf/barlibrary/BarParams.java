/*
 * Stand-in for ImmersionBar's BarParams (com.gyf.barlibrary), which no package registry serves.
 * Holds the options one ImmersionBar collects; the app reads statusBarAlpha.
 */
package com.gyf.barlibrary;

import android.graphics.Color;

public class BarParams {
    /**
     * How much the status bar colour is faded: 0 = opaque colour, 1 = fully transparent.
     */
    public float statusBarAlpha = 0.0F;

    int statusBarColor = Color.BLACK;
    boolean darkFont;
    boolean fitsSystemWindows;
}
