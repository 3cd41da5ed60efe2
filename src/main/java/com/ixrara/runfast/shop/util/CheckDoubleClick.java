package com.ixrara.runfast.shop.util;

import android.os.SystemClock;

public class CheckDoubleClick {

    private static long lastClickTime;

    /** true for a second click within 500 ms of the last one */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime < 500;
        // Updated on every call, fast ones included, so steady tapping stays blocked and every
        // caller shares one timer.
        lastClickTime = now;
        return fast;
    }
}
