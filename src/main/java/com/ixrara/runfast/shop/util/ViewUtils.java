/*
 * Converts dp to pixels with the same rounding as AppUtils.dp2px; TabLayoutHelper uses it for tab
 * margins.
 */
package com.ixrara.runfast.shop.util;

import android.content.Context;

public class ViewUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
