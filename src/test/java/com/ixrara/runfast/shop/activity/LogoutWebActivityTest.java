/*
 * Checks the bridge handlers of the logout web page. With a user and token saved first, the page's
 * getLogoutList call answers with the phone and token. Its goLogin call then clears both, starts
 * one-key login as a relogin, and finishes the screen with RESULT_OK.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutWebActivityTest {

    @Test
    public void thePageGetsTheAccountThenGoLoginClearsItAndOpensOneKeyLogin() {
        UserInfo user = new UserInfo();
        user.id = 1;
        user.mobile = "13800000001";
        UserService.saveUserInfo(user);
        SharePreferenceUtil.getInstance().putStringValue("token", "token-user-1");
        LogoutWebActivity activity = Robolectric.buildActivity(LogoutWebActivity.class).setup().get();
        BridgeWebView page = activity.findViewById(R.id.bridge_web_view);
        // A one-element array lets the callback lambda, which may only capture effectively final
        // locals, hand the answer back to the test.
        String[] answer = new String[1];
        page.callHandlerFromPage("getLogoutList", "", data -> answer[0] = data);
        // The answer itself is the assertion message, so a failure prints the whole JSON that was
        // returned.
        assertTrue(answer[0], answer[0].contains("\"phone\":\"13800000001\",\"token\":\"token-user-1\""));

        page.callHandlerFromPage("goLogin", "", data -> { });
        assertNull(UserService.getUserInfo(activity));
        // After goLogin the token reads back as the empty string rather than the old value.
        assertEquals("", SharePreferenceUtil.getInstance().getStringValue("token"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRelogin", false));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
