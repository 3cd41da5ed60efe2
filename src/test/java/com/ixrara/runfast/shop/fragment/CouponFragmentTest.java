/*
 * Tests for the coupon tab of MainActivity, against a StubServer started before each test. Each
 * test logs in with TestSupport.login, builds MainActivity, taps rb_coupon to show the coupon
 * page, and then polls until the RecyclerView, the SmartRefreshLayout paging, the count text or
 * the empty view reflect the server's data. The last test destroys the activity while requests are
 * still pending and then lets time pass, so any late answer lands on a gone screen.
 */
package com.ixrara.runfast.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.activity.BusinessNewActivity;
import com.ixrara.runfast.shop.activity.MainActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CouponFragmentTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @Test
    public void myCouponsListClaimedCouponsAndOpenTheirShop() {
        // User 2 is expected to have exactly one claimed coupon, from shop 201.
        TestSupport.login(2, "token-user-2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_coupon).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates row 0 so that it can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("海边烧烤", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the row's tv_get_coupon starts BusinessNewActivity with that coupon's
        // businessId, 201.
        row.findViewById(R.id.tv_get_coupon).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessNewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(201, shop.getIntExtra("businessId", 0));
    }

    @Test
    public void loadMoreAddsTheNextPageAndRefreshStartsOver() {
        JsonArray claims = StubServer.start().data.getAsJsonArray("couponClaims");
        for (int i = 0; i < 11; i++) {
            JsonObject claim = new JsonObject();
            claim.addProperty("userId", 1);
            // 301 + i % 3 cycles through coupons 301, 302 and 303 for i = 0 to 10, giving 11
            // claims for user 1.
            claim.addProperty("couponId", 301 + i % 3);
            claims.add(claim);
        }
        TestSupport.login(1, "token-user-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_coupon).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // A page holds 10 claims. One load-more adds the 11th, and the count text shows 11.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        TextView count = main.findViewById(R.id.tv_use_coupon_num);
        assertEquals("11", count.getText().toString());
        // the empty page after the last one; a load-more after it only says all is loaded
        TestSupport.waitFor(() -> {
            refresh.autoLoadMore();
            return ShadowToast.shownToastCount() > 0;
        });
        assertEquals("11", count.getText().toString());
        // A refresh reloads only the first page, so the list drops back to 10.
        refresh.autoRefresh();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aUserWithoutCouponsSeesTheEmptyView() {
        TestSupport.login(1, "token-user-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_coupon).performClick();
        // The empty view ll_no_coupon is looked up in the refresh layout's parent, the page that
        // holds both views.
        View page = (View) main.findViewById(R.id.refreshLayout).getParent();
        TestSupport.waitFor(() -> page.findViewById(R.id.ll_no_coupon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void leavingWhileCouponsLoadIsQuiet() {
        TestSupport.login(2, "token-user-2");
        StubServer server = StubServer.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The click, load-more, refresh and full destroy all happen while the server's monitor is
        // held.
        synchronized (server) {  // the stand-in answers after the screen is gone
            main.get().findViewById(R.id.rb_coupon).performClick();
            SmartRefreshLayout refresh = main.get().findViewById(R.id.refreshLayout);
            refresh.autoLoadMore();
            refresh.autoRefresh();
            main.pause().stop().destroy();
        }
        // After the monitor is released, the main looper runs two seconds of posted work and then
        // waits 500 ms of wall time. The test only passes if no late answer throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long until = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
    }
}
