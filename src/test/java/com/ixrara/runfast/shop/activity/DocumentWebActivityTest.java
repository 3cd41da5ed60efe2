/*
 * Checks that DocumentWebActivity loads its rules page into the bridge web view, and that the
 * page's callbackHome call closes the activity with result code 999.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentWebActivityTest {

    @Test
    public void backToHomeClosesWithResult999() {
        DocumentWebActivity activity = Robolectric.buildActivity(DocumentWebActivity.class).setup().get();
        BridgeWebView web = activity.findViewById(R.id.bridge_web_view);
        assertEquals("https://nw.platform.example/rulesPlatform/informationId.html?uc=1", shadowOf(web).getLastLoadedUrl());

        // callHandlerFromPage runs the handler registered under callbackHome as if the loaded page
        // had called it; the reply callback does nothing.
        web.callHandlerFromPage("callbackHome", "", data -> { });
        assertTrue(activity.isFinishing());
        assertEquals(999, shadowOf(activity).getResultCode());
    }
}
