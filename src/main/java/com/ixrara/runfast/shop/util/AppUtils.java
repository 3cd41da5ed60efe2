/*
 * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 28 px.
 */
package com.ixrara.runfast.shop.util;

import android.content.Context;

public class AppUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
