/*
 * A lazily built singleton over the private preferences file "runfast". Getters fall back to "", 0
 * or the caller's default. Writes use apply, so they are visible in memory at once and reach disk
 * in the background.
 */
package com.ixrara.runfast.shop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.supportv1.app.BaseApplication;

public class SharePreferenceUtil {

    private static SharePreferenceUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    private SharePreferenceUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("runfast", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized SharePreferenceUtil getInstance() {
        // Rebuilt whenever APP_CONTEXT is a different object, so the cached instance never keeps
        // an old context. APP_CONTEXT must be set before the first call, or getSharedPreferences
        // is called on null.
        if (instance == null || instance.context != BaseApplication.APP_CONTEXT) {
            instance = new SharePreferenceUtil(BaseApplication.APP_CONTEXT);
        }
        return instance;
    }

    public String getStringValue(String key) {
        return sp.getString(key, "");
    }

    public void putStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return sp.getInt(key, 0);
    }

    public void putIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
