/*
 * Stand-in for flexbox-layout's FlexDirection (com.google.android:flexbox), which no package
 * registry serves for the support library. Only the value the app uses.
 */
package com.google.android.flexbox;

public final class FlexDirection {
    /** Items are placed left to right in lines. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
