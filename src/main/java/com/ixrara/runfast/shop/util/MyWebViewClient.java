/*
 * Routes each link a bridge WebView navigates to. http and https links load in place, and anything
 * else is handed to an ACTION_VIEW intent started from the given Activity.
 */
package com.ixrara.runfast.shop.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/** The H5 pages' client: web links stay in the page, other schemes (tel:, weixin:, ...) go to the system. */
public class MyWebViewClient extends BridgeWebViewClient {

    private final Activity activity;

    public MyWebViewClient(BridgeWebView webView, Activity activity) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // False lets the WebView load the page itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.showToast("未安装可打开此链接的应用");
        }
        // True stops the WebView from trying to load the scheme itself, whether or not an app
        // opened it.
        return true;
    }
}
