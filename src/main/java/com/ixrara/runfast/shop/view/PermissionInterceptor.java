package com.ixrara.runfast.shop.view;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrara.runfast.shop.util.ToastUtil;

import java.util.List;

/** Tells the user why a permission is asked before the system asks it. */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
        ToastUtil.showToast("需要授予权限才能继续");
        // The toast shows first, then the default interceptor starts the system request, so it
        // appears on every request.
        IPermissionInterceptor.super.requestPermissions(activity, callback, permissions);
    }
}
