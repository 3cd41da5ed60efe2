/*
 * Exercises the one-key login screen against the stub server. The phone-number auth helper and the
 * share API are given a device number and a WeChat id through static setters, which tearDown
 * resets. authPage opens the screen and waits until its dialog view exists. find then locates the
 * agreement and login texts by prefix, and the agreement is tapped before any login. Outcomes are
 * read from the next started activity, the saved user and token, and the server's JSON data, which
 * userOf searches by mobile.
 */
package com.ixrara.runfast.shop.activity;

import static com.ixrara.runfast.shop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {

    /**
     * Kept so tests can read and edit the server's users array directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // The device number and WeChat id are static settings. Clearing them after each test keeps
        // one test's values out of the next.
        PhoneNumberAuthHelper.setPhoneNumber(null);
        UMShareAPI.setPlatformUid(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void theDevicesNumberLogsInAndOpensMain() {
        // Setting a device number makes one-key login available; withoutASimCardQuickLoginOpens
        // shows what happens without one.
        PhoneNumberAuthHelper.setPhoneNumber("13900000009");
        OneKeyLoginActivity activity = authPage();
        View root = activity.findViewById(android.R.id.content);
        // The agreement must be accepted first; privacyMustBeAgreedBeforeWeChatLogin shows that a
        // login tap without it is refused.
        find(root, "登录代表同意").performClick();
        find(root, "本机号码一键登录").performClick();
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", UserService.getUserInfo(activity).mobile);
        JsonObject user = userOf("13900000009");
        // The stored token must equal the one the server now holds for this mobile, read back
        // through userOf.
        assertEquals(user.get("token").getAsString(), SharePreferenceUtil.getInstance().getStringValue("token"));
    }

    @Test
    public void aSecondLoginOfTheSameNumberFindsTheSameUser() {
        PhoneNumberAuthHelper.setPhoneNumber("13800000002");
        // The users count is taken before two logins and compared after them, so a repeat login of
        // a known mobile must add no user.
        int users = server.data.getAsJsonArray("users").size();
        // Each pass builds a fresh screen, and both passes must resolve to user 2.
        for (int i = 0; i < 2; i++) {
            OneKeyLoginActivity activity = authPage();
            find(activity.findViewById(android.R.id.content), "登录代表同意").performClick();
            find(activity.findViewById(android.R.id.content), "本机号码一键登录").performClick();
            waitFor(activity::isFinishing);
            assertEquals(2, UserService.getUserInfo(activity).id);
        }
        assertEquals(users, server.data.getAsJsonArray("users").size());
    }

    @Test
    public void weChatLoginOfAnUnboundAccountBindsAMobileThenLogsIn() {
        PhoneNumberAuthHelper.setPhoneNumber("13900000009");
        // This WeChat id is not yet bound to any user, so the flow goes to the binding screen
        // instead of straight to the main screen.
        UMShareAPI.setPlatformUid(SHARE_MEDIA.WEIXIN, "wx-9");
        OneKeyLoginActivity activity = authPage();
        find(activity.findViewById(android.R.id.content), "登录代表同意").performClick();
        activity.findViewById(R.id.iv_other_login).performClick();
        waitFor(activity::isFinishing);
        Activity bind = TestSupport.next(activity);
        assertEquals("wx-9", bind.getIntent().getStringExtra("thirdLoginId"));
        // Tapping bind with the mobile field still empty only raises a toast. The real bind
        // follows once a number is typed.
        bind.findViewById(R.id.tv_bind).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_mobile)).setText("13800000002");
        bind.findViewById(R.id.tv_bind).performClick();
        waitFor(bind::isFinishing);
        assertTrue(TestSupport.next(bind) instanceof MainActivity);
        // Binding stored the WeChat id on user 2's record in the server data.
        assertEquals("wx-9", userOf("13800000002").get("weixinId").getAsString());

        // A second WeChat login with the same id now finds the bound user and goes straight to the
        // main screen as user 2.
        OneKeyLoginActivity again = authPage();
        find(again.findViewById(android.R.id.content), "登录代表同意").performClick();
        again.findViewById(R.id.iv_other_login).performClick();
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, UserService.getUserInfo(again).id);
    }

    @Test
    public void theLoginsDeviceFactsAreRecordedForTheUser() {
        PhoneNumberAuthHelper.setPhoneNumber("13900000009");
        UMShareAPI.setPlatformUid(SHARE_MEDIA.WEIXIN, "wx-2");
        // Writing the WeChat id onto user 2's record binds it without the bind screen, so this
        // login resolves to user 2.
        JsonObject user = userOf("13800000002");
        user.addProperty("weixinId", "wx-2");
        OneKeyLoginActivity activity = authPage();
        find(activity.findViewById(android.R.id.content), "登录代表同意").performClick();
        activity.findViewById(R.id.iv_other_login).performClick();
        // The device facts land on the live JSON record, so the test waits on that record rather
        // than on the screen.
        waitFor(() -> user.has("infoCollection"));
        String facts = user.get("infoCollection").toString();
        // These are substring matches on the serialized JSON, so they depend on the field order
        // userId, detailsType, details.
        assertTrue(facts, facts.contains("{\"userId\":2,\"detailsType\":4,\"details\":\"wx-2\"}"));
        assertTrue(facts, facts.contains("{\"userId\":2,\"detailsType\":3,\"details\":\"13800000002\"}"));
    }

    @Test
    public void withoutASimCardQuickLoginOpens() {
        // No device number is set in this test, so the screen skips one-key login and opens quick
        // login.
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals(LoginQucikActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyMustBeAgreedBeforeWeChatLogin() {
        PhoneNumberAuthHelper.setPhoneNumber("13900000009");
        OneKeyLoginActivity activity = authPage();
        // The WeChat icon is tapped without first tapping the agreement text, so the login is
        // refused with a toast and the screen stays open.
        activity.findViewById(R.id.iv_other_login).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    private OneKeyLoginActivity authPage() {
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        // Tests wait until the dialog view is in the hierarchy before searching it for the
        // agreement and login texts.
        waitFor(() -> activity.findViewById(R.id.rl_dialog) != null);
        return activity;
    }

    JsonObject userOf(String mobile) {
        // Scans the users in order and returns the first record whose mobile matches, or null if
        // none does. Each record needs a mobile string, since getAsString is called on it.
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** the view of the auth page that shows this text */
    static View find(View view, String text) {
        // Depth-first search that checks a view before its children and returns the first TextView
        // whose text starts with the given text, or null. The prefix match lets a long label, such
        // as the agreement sentence, be found by its opening words.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
