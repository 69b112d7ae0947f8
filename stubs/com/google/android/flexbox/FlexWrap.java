/*
 * Stand-in for flexbox-layout's FlexWrap (com.google.android:flexbox), which no package registry
 * serves for the support library. Only the values the layout manager understands.
 */
package com.google.android.flexbox;

public final class FlexWrap {
    /** All items stay on one line. */
    public static final int NOWRAP = 0;
    /** An item that doesn't fit on the current line starts the next one. */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
