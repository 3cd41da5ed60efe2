/*
 * Shows short toasts through the application context, so callers need no Activity; the int
 * overload takes a string resource id.
 */
package com.ixrara.runfast.shop.util;

import android.widget.Toast;

import com.example.supportv1.app.BaseApplication;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.APP_CONTEXT, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(BaseApplication.APP_CONTEXT, resId, Toast.LENGTH_SHORT).show();
    }
}
