/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: a small working replacement on
 * the platform's own permission check and request. Granted permissions answer at once; the others are
 * asked of the system, and the answer comes back when the activity receives it (see onRequestPermissionsResult).
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class XXPermissions {

    static final int REQUEST_CODE = 1025;
    private static OnPermissionCallback pending;
    private static List<String> pendingPermissions;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions unchecked() {
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (denied(context, permissions).isEmpty()) {
            callback.onGranted(permissions, true);
        } else {
            interceptor.requestPermissions((Activity) context, callback, permissions);
        }
    }

    static void startRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        pending = callback;
        pendingPermissions = permissions;
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
    }

    /** The activity hands the system's answer on here. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        OnPermissionCallback callback = pending;
        List<String> asked = pendingPermissions;
        pending = null;
        List<String> denied = denied(activity, asked);
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, false);
        }
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
