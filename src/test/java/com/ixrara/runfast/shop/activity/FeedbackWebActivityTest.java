/*
 * Saves user 1 with a mobile number and token, then opens FeedbackWebActivity. It checks that the
 * setNewcomer handler gives the phone and token to the app's own feedback page, but answers
 * nothing once the web view shows a page from another host.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackWebActivityTest {

    private BridgeWebView web;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // The phone in the answer comes from this user's mobile field, and the token comes from
        // the token preference.
        UserInfo user = new UserInfo();
        user.id = 1;
        user.mobile = "13800000001";
        UserService.saveUserInfo(user);
        SharePreferenceUtil.getInstance().putStringValue("token", "token-user-1");
        FeedbackWebActivity activity = Robolectric.buildActivity(FeedbackWebActivity.class).setup().get();
        web = activity.findViewById(R.id.bridge_web_view);
    }

    @Test
    public void feedbackPageGetsThePhoneAndToken() {
        assertEquals("https://redenvelopes.platform.example/pages/suggestionFeedback/index", shadowOf(web).getLastLoadedUrl());
        web.callHandlerFromPage("setNewcomer", "", answers::add);
        assertEquals("{\"phone\":\"13800000001\",\"token\":\"token-user-1\"}", answers.get(0));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoToken() {
        // The page is switched to another host before the call, so the handler is expected to send
        // no reply into answers.
        web.loadUrl("https://other.example/pages/suggestionFeedback/index");
        web.callHandlerFromPage("setNewcomer", "", answers::add);
        assertTrue(answers.isEmpty());
    }
}
