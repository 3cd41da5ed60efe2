package com.ixrara.runfast.shop.activity;

import static com.ixrara.runfast.shop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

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

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        PhoneNumberAuthHelper.setPhoneNumber(null);
    }

    @Test
    public void theDevicesNumberLogsInAndOpensMain() {
        PhoneNumberAuthHelper.setPhoneNumber("13900000009");
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.rl_dialog) != null);
        View root = activity.findViewById(android.R.id.content);
        find(root, "登录代表同意").performClick();
        find(root, "本机号码一键登录").performClick();
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", UserService.getUserInfo(activity).mobile);
        JsonObject user = userOf("13900000009");
        assertEquals(user.get("token").getAsString(), SharePreferenceUtil.getInstance().getStringValue("token"));
    }

    @Test
    public void withoutASimCardQuickLoginOpens() {
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals(LoginQucikActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyMustBeAgreedBeforeWeChatLogin() {
        PhoneNumberAuthHelper.setPhoneNumber("13900000009");
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.rl_dialog) != null);
        activity.findViewById(R.id.iv_other_login).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    JsonObject userOf(String mobile) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** the view of the auth page that shows this text */
    static View find(View view, String text) {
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
