package com.ixrara.runfast.shop.util;

import android.content.Context;

/**
 * Colours parts of a text with the app's colours; the adapters keep one for their rows.
 */
public class StringColorUtil {

    /**
     * Held as long as this object lives, so the context stays reachable while its adapter is.
     */
    private Context context;

    public StringColorUtil(Context context) {
        this.context = context;
    }
}
