/*
 * A WebView whose constructors all pass the application context to the superclass instead of the
 * given one. The view therefore holds the application context, not the caller's context, such as
 * an Activity.
 */
package com.alnevex.zjy.alliance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends android.webkit.WebView {

    public MyWebView(Context context) {
        super(context.getApplicationContext());
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
    }
}
