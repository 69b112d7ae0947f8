/*
 * Converts dp to pixels with the display density, e.g. 3dp at density 1.5 gives 5px.
 */
package com.alnevex.zjy.alliance.widget.adrollpager;

import android.content.Context;

public class DensityUtil {

    /**
     * dp转px（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
