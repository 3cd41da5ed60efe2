package com.ixrara.runfast.shop.activity;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Keeps every URL a WebView was asked to load (the bridge's calls into the page are loads too). */
@Implements(WebView.class)
public class WebLoads extends ShadowWebView {

    /**
     * The list is static and shared by every test, so a test must clear it before reading.
     */
    public static final List<String> urls = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        urls.add(url);
        super.loadUrl(url);
    }
}
