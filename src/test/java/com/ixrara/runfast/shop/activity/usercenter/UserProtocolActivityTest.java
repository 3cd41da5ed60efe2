/*
 * Opens the agreement screen with WebLoads recording every load. It checks that the agreement page
 * loads first and the bridge script follows. It then checks that the page's go-back call gets one
 * answer and finishes the activity.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.WebLoads;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebLoads.class)
public class UserProtocolActivityTest {

    @Test
    public void showsTheAgreementAndClosesWhenThePageGoesBack() {
        // The url list is static and shared across tests, so it is cleared before the activity
        // loads anything.
        WebLoads.urls.clear();
        UserProtocolActivity activity = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        assertEquals("https://platform.example/rulesPlatform/index_2.html?uc=1", WebLoads.urls.get(0));
        // The second load is the bridge's own script call into the page, not a page navigation.
        assertTrue(WebLoads.urls.get(1).contains("testJavascriptHandler"));

        List<String> answers = new ArrayList<>();
        BridgeWebView web = activity.findViewById(R.id.bridgeWebView);
        // The answer arrives once through the callback before the activity is checked for
        // finishing.
        web.callHandlerFromPage("jsCall_go_back", "{}", answers::add);
        assertEquals(1, answers.size());
        assertTrue(activity.isFinishing());
    }
}
