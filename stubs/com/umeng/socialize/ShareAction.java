/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a share service that cannot run here: a share
 * reaches no platform. It is kept as UMShareAPI's last share and the listener hears that it could not be
 * sent.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

public class ShareAction {

    private final Activity activity;
    public Object media;
    public SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes only UMMin here, while the Umeng class also takes images and text.
     */
    public ShareAction withMedia(UMMin media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        UMShareAPI.lastShare = this;
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, new Throwable("分享服务不可用"));
        }
    }
}
