package com.ixrara.runfast.shop.application;

import java.lang.reflect.Field;

/**
 * The app under the test host (Robolectric uses a Test-prefixed application class for each test). Each test
 * starts a fresh device, but the JVM keeps the click guards' static state: ButterKnife's debounce may never
 * hear its posted re-enable (the host drops the main looper's queue between tests), and CheckDoubleClick
 * remembers the last test's click time on a clock that starts again near 0. Both start as on a fresh device.
 */
public class TestCustomApplication extends CustomApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field last = Class.forName("com.ixrara.runfast.shop.util.CheckDoubleClick").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // -500 puts the last click 500 ms before the clock's start, so a first click near 0 is
            // not taken as a double click.
            last.setLong(null, -500);
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // a renamed or missing field fails every test at startup rather than letting the
            // guards keep state.
            throw new IllegalStateException(e);
        }
    }
}
