/*
 * Covers FarmActivity logged out and logged in. Logged out, it starts the quick-login screen
 * marked as a relogin, then finishes when it resumes with no user. Logged in, it loads link_url
 * with the user's id added, as recorded by the WebLoads shadow. Its jsCall_go_back handler then
 * shares through WeChatApp or closes, depending on the type field.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.config.UserService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebLoads.class)
public class FarmActivityTest {

    /**
     * Both tests open the same link_url, and the URLs checked below add query parameters to it.
     */
    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmActivity.class).putExtra("link_url", "https://farm.example");

    @Test
    public void loggedOutTheFarmAsksForLoginAndClosesWhenNoneFollows() {
        UserService.clearUserInfo();
        ActivityController<FarmActivity> controller = Robolectric.buildActivity(FarmActivity.class, intent).setup();
        FarmActivity activity = controller.get();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginQucikActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isRelogin", false));

        // Pausing and resuming models coming back from the login screen; with no user saved, the
        // activity finishes.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInTheFarmPageLoadsForTheUserAndSharesToWeChat() {
        TestSupport.login(1, "token-user-1");
        // WebLoads.urls is static and keeps loads from earlier tests, so it is emptied first,
        // making index 0 this page's load.
        WebLoads.urls.clear();
        FarmActivity activity = Robolectric.buildActivity(FarmActivity.class, intent).setup().get();
        assertEquals("https://farm.example/?id=1&accessServerVersion=", WebLoads.urls.get(0));

        BridgeWebView web = activity.findViewById(R.id.bridgeWebView);
        // Type friend needs WeChatApp; before install() the handler only shows a toast.
        web.callHandlerFromPage("jsCall_go_back", "{\"type\":\"friend\"}", data -> { });
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        WeChatApp.install();
        // Type group shares to the timeline scene, as the intent sent to the com.tencent.mm
        // package shows.
        web.callHandlerFromPage("jsCall_go_back", "{\"type\":\"group\"}", data -> { });
        Intent toWeChat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The shared link carries name=1 in its query, where the loaded page carried id=1.
        assertEquals("https://farm.example/?name=1&accessServerVersion=", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // Type btnBack closes the page.
        web.callHandlerFromPage("jsCall_go_back", "{\"type\":\"btnBack\"}", data -> { });
        assertTrue(activity.isFinishing());
    }
}
