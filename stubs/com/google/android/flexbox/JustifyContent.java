/*
 * Stand-in for flexbox-layout's JustifyContent (com.google.android:flexbox), which no package
 * registry serves for the support library. Only the value the app uses.
 */
package com.google.android.flexbox;

public final class JustifyContent {
    /** Items are packed at the start of each line. */
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
