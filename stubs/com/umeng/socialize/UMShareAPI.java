/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a share and sign-in service that cannot run here.
 * Sign-in answers with the uid set for that platform (setPlatformUid, the device's signed-in account) or
 * fails when none is set; QQ only after the user's consent was given to com.tencent.tauth.Tencent. Shares
 * go nowhere (see ShareAction).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, String> platformUids = new EnumMap<>(SHARE_MEDIA.class);
    /** the last share the app made */
    public static ShareAction lastShare;
    public UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** the account signed in on this device for the platform; null for none */
    public static void setPlatformUid(SHARE_MEDIA platform, String uid) {
        if (uid == null) {
            platformUids.remove(platform);
        } else {
            platformUids.put(platform, uid);
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = platformUids.get(platform);
        if (uid == null || platform == SHARE_MEDIA.QQ && !Tencent.isPermissionGranted()) {
            listener.onError(platform, 2, new Throwable("未登录" + platform.name()));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        listener.onComplete(platform, 2, data);
    }

    /**
     * Does nothing here, while the Umeng SDK passes the platform app's result on to the waiting
     * listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
