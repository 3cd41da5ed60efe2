/*
 * Tests for the member web page inside MainActivity's BridgeWebView. setUp stores a user, token,
 * agent id and location in preferences before building MainActivity, so the page and its JS bridge
 * handlers read them from the start. Each test calls a handler the way the page would, through
 * callHandlerFromPage, and collects replies in answers. It then checks the reply, the last url the
 * view loaded, or the activity that was started.
 */
package com.ixrara.runfast.shop.fragment;

import static com.ixrara.runfast.shop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.BusinessNewActivity;
import com.ixrara.runfast.shop.activity.MainActivity;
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
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    private MainActivity main;
    private BridgeWebView web;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        StubServer.start();
        UserInfo user = new UserInfo();
        user.id = 1;
        user.pic = "upload/u1.png";
        UserService.saveUserInfo(user);
        SharePreferenceUtil.getInstance().putStringValue("token", "token-user-1");
        SharePreferenceUtil.getInstance().putStringValue("agentId", "1");
        SharePreferenceUtil.getInstance().putStringValue("pointLat", "39.9");
        SharePreferenceUtil.getInstance().putStringValue("pointLon", "116.4");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = main.findViewById(R.id.bridge_web_view);
    }

    @Test
    public void memberPageGetsTheUsersData() {
        // The answer joins the agent id, the image host plus the user's pic path, the stored
        // longitude and latitude, isAPP "1" and the token.
        assertEquals("https://member.example", shadowOf(web).getLastLoadedUrl());
        web.callHandlerFromPage("getMemberInfo", "", answers::add);
        assertEquals("{\"agentId\":\"1\",\"avatarUrl\":\"https://image.example/upload/u1.png\",\"userLng\":\"116.4\","
                + "\"userLat\":\"39.9\",\"isAPP\":\"1\",\"token\":\"token-user-1\"}", answers.get(0));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoToken() {
        // The same host on port 8443 counts as another site, so the answer carries no token.
        web.loadUrl("https://member.example:8443/pages/renewMember/renewMember");
        web.callHandlerFromPage("getMemberInfo", "", answers::add);
        assertEquals(-1, answers.get(0).indexOf("token"));
    }

    @Test
    public void aShopOfThePageOpensTheShopPage() {
        // toBusinessDetail starts BusinessNewActivity for a result with request code 8888, passing
        // businessId 101 from the page's JSON.
        web.callHandlerFromPage("toBusinessDetail", "{\"businessId\":101}", answers::add);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BusinessNewActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(101, opened.intent.getIntExtra("businessId", 0));
        assertEquals(8888, opened.requestCode);
    }

    @Test
    public void anAlipayPaymentIsUnpaidAndThePageIsTold() {
        // payWay 2 takes the order string. The order number M1001 inside its url-encoded
        // biz_content is sent back to the page once the payment ends unpaid. The reply arrives
        // asynchronously, so the test polls the loaded url.
        String order = "app_id=1&biz_content=%7B%22out_trade_no%22%3A%22M1001%22%7D&sign=s";
        web.callHandlerFromPage("web_PayParams", "{\"params\":\"{\\\"payWay\\\":2,\\\"params\\\":\\\"" + order + "\\\"}\"}", answers::add);
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:backMemberDetail"));
        assertEquals("javascript:backMemberDetail('M1001')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aWeChatPaymentWithoutWeChatIsUnpaidAndThePageIsTold() {
        // payWay 1 carries WeChat fields. The weixinPay preference is set to 1, and the page is
        // told '-1' before the handler call returns, with no polling needed.
        web.callHandlerFromPage("web_PayParams", "{\"params\":\"{\\\"payWay\\\":1,\\\"appid\\\":\\\"wx1\\\",\\\"prepayid\\\":\\\"p1\\\","
                + "\\\"noncestr\\\":\\\"n1\\\",\\\"timestamp\\\":\\\"1\\\",\\\"sign\\\":\\\"s1\\\"}\"}", answers::add);
        assertEquals(1, SharePreferenceUtil.getInstance().getIntValue("weixinPay"));
        assertEquals("javascript:backMemberDetail('-1')", shadowOf(web).getLastLoadedUrl());
    }
}
