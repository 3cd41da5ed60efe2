/* Stand-in for XXPermissions (com.hjq.permissions): a hook around the request. See XXPermissions. */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    /** asks the system for the permissions; the result comes back through the callback */
    default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
        XXPermissions.startRequest(activity, permissions, callback);
    }
}
