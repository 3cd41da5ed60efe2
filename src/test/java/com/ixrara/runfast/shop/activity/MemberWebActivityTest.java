/*
 * Checks which member-centre page the member web screen loads for a logged-in user: type 5 loads
 * the renewal page and type 1 the more-package page. The second test then tears that screen down
 * and opens the main screen. The main screen's member tab must load the bare member home, not the
 * page the closed screen used.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MemberWebActivityTest {

    @Test
    public void aMemberWhoseRedPacketsAreUsedUpGetsTheRenewalPage() {
        TestSupport.login(1, "token-user-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberWebActivity.class).putExtra("avatarUrl", "").putExtra("type", 5);
        MemberWebActivity activity = Robolectric.buildActivity(MemberWebActivity.class, intent).setup().get();
        assertEquals("会员中心", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        BridgeWebView web = activity.findViewById(R.id.bridge_web_view);
        // The web view's shadow records the last URL loaded into it, which is how the chosen page
        // is read here.
        assertEquals("https://member.example/pages/renewMember/renewMember", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void afterThePackagePageClosedTheMemberTabStartsOnTheMemberHome() {
        TestSupport.login(1, "token-user-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberWebActivity.class).putExtra("type", 1);
        ActivityController<MemberWebActivity> member = Robolectric.buildActivity(MemberWebActivity.class, intent).setup();
        assertEquals("https://member.example/pages/morePackage/morePackage", shadowOf((BridgeWebView) member.get().findViewById(R.id.bridge_web_view)).getLastLoadedUrl());
        // The controller goes through pause, stop and destroy before the main screen is built.
        // This lets the next check show whether the page choice outlived the closed screen.
        member.pause().stop().destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen loads the member base URL with no page path appended.
        assertEquals("https://member.example", shadowOf((BridgeWebView) main.findViewById(R.id.bridge_web_view)).getLastLoadedUrl());
    }
}
