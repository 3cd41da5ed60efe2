/*
 * Runs the store coupon centre against the stub server, both on its own and reached from the main
 * screen's coupon tab. loaded waits for the centre's six items, row lays the list out and returns
 * a child, and pickText reads a row's claim label. Together they let tests tap claim buttons and
 * watch the labels change. The tests cover claiming and then seeing coupons in my coupons, a
 * repeated claim from a second screen, claiming while logged out, and how the share button and
 * list change with the user and agent.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.fragment.CouponFragment;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StoreCouponActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    private static View couponTab(MainActivity main) {
        // Searches the main screen's fragments for the coupon tab and returns its view. If the tab
        // has not been added yet, the test fails at once.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CouponFragment) return fragment.getView();
        }
        throw new AssertionError("no coupon tab");
    }

    /** the list's row at this position (0 is the header), laid out afresh */
    private static View row(RecyclerView list, int position) {
        // Laying out on every call picks up rows that were rebound after a claim changed their
        // label.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    private static String pickText(RecyclerView list, int position) {
        // Goes through row, so the label is read from a fresh layout that reflects the latest
        // adapter data.
        return ((TextView) row(list, position).findViewById(R.id.tv_store_coupon_pick)).getText().toString();
    }

    /** the coupon centre as it starts, its coupons loaded (header, 4 coupons, footer) */
    private static RecyclerView loaded(StoreCouponActivity centre) {
        RecyclerView list = centre.findViewById(R.id.view_coupon_list);
        // Six items are the header, four coupons and the footer, so coupons sit at positions 1 to
        // 4.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6);
        return list;
    }

    @Test
    public void claimedCouponsShowInMyCouponsAndOpenTheirShops() {
        TestSupport.login(1, "token-user-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The coupon tab is selected first so that its fragment and get-coupon button exist.
        main.findViewById(R.id.rb_coupon).performClick();
        couponTab(main).findViewById(R.id.tv_get_coupon).performClick();
        StoreCouponActivity centre = (StoreCouponActivity) TestSupport.next(main);
        RecyclerView list = loaded(centre);
        // Row 3 already shows "已抢光" before any claim, so the test claims rows 1 and 2 instead.
        assertEquals("已抢光", pickText(list, 3));
        row(list, 1).findViewById(R.id.tv_store_coupon_pick).performClick();
        // The label changes only after the claim reply is handled, so the test waits for it before
        // claiming the next coupon.
        TestSupport.waitFor(() -> "已领取".equals(pickText(list, 1)));
        row(list, 2).findViewById(R.id.tv_store_coupon_pick).performClick();
        TestSupport.waitFor(() -> "已领取".equals(pickText(list, 2)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // Switching to the member tab and back makes the coupon tab show its list again, now
        // expected to hold the claimed coupons.
        main.findViewById(R.id.rb_member).performClick();
        main.findViewById(R.id.rb_coupon).performClick();
        RecyclerView mine = couponTab(main).findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 2);
        assertEquals("老王面馆", ((TextView) row(mine, 1).findViewById(R.id.tv_name)).getText().toString());
        // The row's button opens the shop its coupon belongs to, here shop 101, without a result.
        row(mine, 1).findViewById(R.id.tv_get_coupon).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessNewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(101, shop.getIntExtra("businessId", 0));
    }

    @Test
    public void aSecondClaimIsRefusedWithTheReason() {
        TestSupport.login(1, "token-user-1");
        // Both centres load before either claim, so the second still shows the first coupon as
        // claimable when it is tapped.
        RecyclerView first = loaded(Robolectric.buildActivity(StoreCouponActivity.class).setup().get());
        RecyclerView second = loaded(Robolectric.buildActivity(StoreCouponActivity.class).setup().get());
        row(first, 1).findViewById(R.id.tv_store_coupon_pick).performClick();
        TestSupport.waitFor(() -> "已领取".equals(pickText(first, 1)));
        // The server refuses the second claim, yet the label still turns to "已领取" and the toast
        // carries the refusal reason.
        row(second, 1).findViewById(R.id.tv_store_coupon_pick).performClick();
        TestSupport.waitFor(() -> "已领取".equals(pickText(second, 1)));
        assertEquals("您已领取过该优惠券，每人限领一次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClaimWithoutAUserOpensOneKeyLogin() {
        // Only an agent id is set and nobody is logged in. The centre still loads its coupons, but
        // a claim needs a login.
        SharePreferenceUtil.getInstance().putStringValue("agentId", "1");
        StoreCouponActivity centre = Robolectric.buildActivity(StoreCouponActivity.class).setup().get();
        row(loaded(centre), 1).findViewById(R.id.tv_store_coupon_pick).performClick();
        Intent login = shadowOf(centre).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is started as a relogin, and the toast says the claim failed.
        assertTrue(login.getBooleanExtra("isRelogin", false));
        assertEquals("领取失败，请先登录再领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareButtonFollowsTheAgentsSetting() {
        TestSupport.login(1, "token-user-1");
        StoreCouponActivity centre = Robolectric.buildActivity(StoreCouponActivity.class).setup().get();
        // The share view is looked up before loading, but its text is checked only after the list
        // has loaded.
        TextView share = centre.findViewById(R.id.tv_store_share);
        loaded(centre);
        assertEquals("邀请好友一起享", share.getText().toString());
        share.performClick();
        // the host has no WeChat, as a phone without it
        TestSupport.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Switching to user 2 and agent 2 gives a centre with three list items and a hidden share
        // button.
        TestSupport.login(2, "token-user-2");
        SharePreferenceUtil.getInstance().putStringValue("agentId", "2");
        StoreCouponActivity other = Robolectric.buildActivity(StoreCouponActivity.class).setup().get();
        RecyclerView list = other.findViewById(R.id.view_coupon_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TestSupport.waitFor(() -> other.findViewById(R.id.tv_store_share).getVisibility() == View.GONE);
        // For this user, row 1 already reads "已领取" when the list first shows, before any tap.
        assertEquals("已领取", pickText(list, 1));
    }
}
