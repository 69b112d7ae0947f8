/*
 * Loads the icon font from the app assets and sets it on the given TextView only when the flag is
 * true, otherwise leaving the typeface unchanged.
 */
package com.alnevex.zjy.alliance.widget;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Iconfont字体辅助
 */
public final class IconFontHelper {

    public static void applyIconFont(TextView textView, Boolean useIconFont) {
        if (useIconFont) {
            // A new Typeface is created from the asset on every call.
            Typeface iconFont = Typeface.createFromAsset(textView.getContext().getAssets(), "iconfont/iconfont.ttf");
            textView.setTypeface(iconFont);
        }
    }

}
