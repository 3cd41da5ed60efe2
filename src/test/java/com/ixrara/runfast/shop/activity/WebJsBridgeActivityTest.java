/*
 * Drives the mall WebView's JS bridge as a page would, after storing a token and opening the
 * activity with a target url extra. The activity loads a fixed login-jump route rather than the
 * extra. It then answers three handlers with JSON built from the stored token, the url extra and
 * pay-app availability. A page loaded over http on the same host gets an answer without the token
 * key.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeActivityTest {

    private BridgeWebView web;
    /**
     * Collects each bridge answer in call order, so index 0 holds the answer to the first handler
     * called.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // Stored before the activity is built, so the token handler has a value to return.
        SharePreferenceUtil.getInstance().putStringValue("token", "token-user-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebJsBridgeActivity.class).putExtra("url", "https://m-shop.example/#/pages/shop/index?id=7");
        web = Robolectric.buildActivity(WebJsBridgeActivity.class, intent).setup().get().findViewById(R.id.bridge_web_view);
    }

    @Test
    public void mallPageGetsTokenItsUrlAndThePayApps() {
        // The url extra is not what gets loaded. It is held back and handed to the page through
        // web_getAppUrl.
        assertEquals("https://m-shop.example/#/pages/tiaozhuanlogin/tiaozhuanlogin", shadowOf(web).getLastLoadedUrl());
        web.callHandlerFromPage("web_getAppTokenInfo", "", answers::add);
        web.callHandlerFromPage("web_getAppUrl", "", answers::add);
        web.callHandlerFromPage("checkAliPayAndWxApp", "", answers::add);
        assertEquals("{\"token\":\"token-user-1\",\"isApp\":true}", answers.get(0));
        assertEquals("{\"url\":\"https://m-shop.example/#/pages/shop/index?id=7\"}", answers.get(1));
        // Both pay apps report false because neither app is installed in the Robolectric
        // environment.
        assertEquals("{\"isApp\":true,\"AliPay\":false,\"WxApp\":false}", answers.get(2));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoToken() {
        // Only the scheme differs from the page the activity loaded. Even so, the token key drops
        // out of the answer, so the token check depends on more than the host.
        web.loadUrl("http://m-shop.example/#/pages/tiaozhuanlogin/tiaozhuanlogin");
        web.callHandlerFromPage("web_getAppTokenInfo", "", answers::add);
        assertEquals("{\"isApp\":true}", answers.get(0));
    }
}
